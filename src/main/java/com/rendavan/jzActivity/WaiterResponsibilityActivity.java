/*
 * Lists eight job-responsibility entries, each with a title and a drawable, and opens
 * ImageViewActivity for whichever entry is tapped. onCreate inflates the layout, binds the views,
 * sets the header text and then builds the list. The back button, connected by the binder, calls
 * onViewClicked.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.adapter.WaiterWorkingStandardAdapter;
import com.rendavan.bean.WaiterWorkingStandardBean;

import java.util.ArrayList;
import java.util.List;

public class WaiterResponsibilityActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind, so it is null until that call.
     */
    TextView title;
    RecyclerView waiterWorkingRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter_working_standard);
        // This must come after setContentView so the views exist, and before title.setText, which
        // would otherwise hit a null field.
        ButterKnife.bind(this);
        title.setText("岗位职责");
        initRecyclerView();
    }


    private void initRecyclerView() {
        // The order of this list fixes the adapter positions. For example, tapping position 2
        // sends "家教型家政服务" with iv_responsibility_2. The list is final so that the click listener
        // can read it.
        final List<WaiterWorkingStandardBean> beans = new ArrayList<>();
        beans.add(new WaiterWorkingStandardBean("厨嫂服务", R.drawable.iv_responsibility_0));
        beans.add(new WaiterWorkingStandardBean("居家养老服务", R.drawable.iv_responsibility_1));
        beans.add(new WaiterWorkingStandardBean("家教型家政服务", R.drawable.iv_responsibility_2));
        beans.add(new WaiterWorkingStandardBean("家务服务", R.drawable.iv_responsibility_3));
        beans.add(new WaiterWorkingStandardBean("医院陪护服务", R.drawable.iv_responsibility_4));
        beans.add(new WaiterWorkingStandardBean("育婴服务", R.drawable.iv_responsibility_5));
        beans.add(new WaiterWorkingStandardBean("专业保洁服务", R.drawable.iv_responsibility_6));
        beans.add(new WaiterWorkingStandardBean("母婴生活护理服务（月嫂）", R.drawable.iv_responsibility_7));

        // The layout manager is built from the application context rather than this activity.
        waiterWorkingRv.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));
        WaiterWorkingStandardAdapter adapter = new WaiterWorkingStandardAdapter(R.layout.item_waiter_working_standard, beans);
        waiterWorkingRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The "image" extra carries a drawable resource id, not a bitmap. Both extras are
                // read from the same list entry the adapter showed at that position.
                startActivity(new Intent(WaiterResponsibilityActivity.this, ImageViewActivity.class).putExtra("title", beans.get(position).title).putExtra("image", beans.get(position).image));
            }
        });


    }

    /**
     * Runs when the binder's debounced listener on btn_back fires.
     */
    public void onViewClicked() {
        this.onBackPressed();
    }
}
