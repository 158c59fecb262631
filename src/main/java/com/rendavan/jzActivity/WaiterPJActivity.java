/*
 * Lists the evaluations recorded for one login, taken from the "phone" extra, using a single
 * request made in onCreate. A response code of "0" fills the list; any other code shows the server
 * message and leaves the screen. The refresh layout serves only as a loading indicator, and
 * onDestroy cancels the request tagged with this activity.
 */
package com.rendavan.jzActivity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.adapter.WaiterPJAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.WaiterPJBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.Utilss;

import java.util.ArrayList;

public class WaiterPJActivity extends BaseActivity {

    RecyclerView recyclerViewPj;
    SwipeRefreshLayout refreshLayout;
    TextView title;
    private WaiterPJAdapter mWaiterPJAdapter;
    private ArrayList<WaiterPJBean.RevisitInfoBean> mRevisitInfoBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        ButterKnife.bind(this);
        title.setText("服务人员评价列表信息");
        String phone = getIntent().getStringExtra("phone");
        mRevisitInfoBeans = new ArrayList<>();
        recyclerViewPj.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));
        mWaiterPJAdapter = new WaiterPJAdapter(R.layout.item_recycler_pj, mRevisitInfoBeans);
        recyclerViewPj.setAdapter(mWaiterPJAdapter);
        JsonObject baseJsonObject = HttpVer.getBaseJsonObject();
        // The phone extra is sent as loginname on top of the shared base fields.
        baseJsonObject.addProperty("loginname", phone);
        OkGo.<String>post(HttpVer.getRegisterRevisitByLoginName).upJson(baseJsonObject.toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                if (codeBean.code.equals("0")) {
                    WaiterPJBean waiterPJBean = new Gson().fromJson(response.body(), WaiterPJBean.class);
                    mRevisitInfoBeans.clear();
                    mRevisitInfoBeans.addAll(waiterPJBean.revisitInfo);
                    mWaiterPJAdapter.notifyDataSetChanged();
                } else {
                    CodeMessageBean codeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                    Utilss.showToast(MyApp.getContext(), codeMessageBean.message);
                    // Leaving on failure means a rejected request never shows the user an empty
                    // list.
                    onBackPressed();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                refreshLayout.setRefreshing(true);
            }


            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.setRefreshing(false);
            }
        });

        // Pull-to-refresh is turned off, because no refresh listener is set and the list loads
        // only once.
        refreshLayout.setEnabled(false);

    }

    public void onViewClicked() {
        // The back button and system back share one exit path.
        onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged request stops its callbacks from touching the views of a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
    }
}
