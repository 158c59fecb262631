/*
 * Lists the available questionnaires in a two-column grid and opens the chosen one. onCreate sets
 * up the grid and adapter over mBeans, then posts the base JSON to getPsychicInfoList and refills
 * mBeans when the reply's code is "0". Tapping a tile starts MeasurementListActivity with that
 * questionnaire's id and name as extras.
 */
package com.rendavan.jzActivity.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.MeasurementMainRvAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.MeasurementMainBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;

import java.util.ArrayList;

public class MeasurementMainActivity extends BaseActivity {

    RecyclerView recyclerView;


    private MeasurementMainRvAdapter mAdapter;
    private ArrayList<MeasurementMainBean.MessageBean> mBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement_main);
        ButterKnife.bind(this);

        initRecyclerView();
        initData();
    }


    /**
     * The request carries only the base JSON object. It is tagged with this activity so onDestroy
     * can cancel it.
     */
    private void initData() {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        OkGo
                .<String>post(HttpVer.getPsychicInfoList).
                        upJson(jsonObject.toString())
                .tag(this)
                .execute(new StringDialogCallback(this, "正在加载") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            MeasurementMainBean bean = new Gson().fromJson(response.body(), MeasurementMainBean.class);
                            if (bean.code.equals("0")) {
                                // The shared list is cleared and refilled in place, because the
                                // adapter keeps a reference to this same list.
                                mBeans.clear();
                                mBeans.addAll(bean.message);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void initRecyclerView() {
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new MeasurementMainRvAdapter(R.layout.item_measurement_main, mBeans);
        recyclerView.setAdapter(mAdapter);

        // The "id" and "name" extras passed here are what MeasurementListActivity uses for its
        // request, its submit and its title.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(MeasurementMainActivity.this, MeasurementListActivity.class)
                        .putExtra("id", mBeans.get(position).quesflagid)
                        .putExtra("name", mBeans.get(position).questname));
            }
        });
    }

    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops a pending load from updating the grid after the activity is
        // gone.
        OkGo.getInstance().cancelTag(this);
    }
}
