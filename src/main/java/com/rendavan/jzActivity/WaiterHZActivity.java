/*
 * Shows the contract list for one login. onCreate reads the phone extra, posts it as loginname
 * along with the base JSON to the contract endpoint, and loads the returned contracts into a list
 * the adapter already holds. A response whose code is not "0" shows its message as a toast and
 * closes the screen. The refresh layout serves only as a loading indicator. onDestroy cancels the
 * tagged request so no callback runs after the screen is gone.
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.adapter.WaiterHZAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.WaiterHZBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.Utilss;

import java.util.ArrayList;

public class WaiterHZActivity extends BaseActivity {
    private ArrayList<WaiterHZBean.ContractInfoBean> mContractInfoBeans;
    private WaiterHZAdapter mWaiterHZAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        ButterKnife.bind(this);
        title.setText("服务人员合同列表信息");

        String phone = getIntent().getStringExtra("phone");

        mContractInfoBeans = new ArrayList<>();
        recyclerViewHz.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));
        mWaiterHZAdapter = new WaiterHZAdapter(R.layout.item_recycler_hz, mContractInfoBeans);
        recyclerViewHz.setAdapter(mWaiterHZAdapter);

        JsonObject object = HttpVer.getBaseJsonObject();
        // The phone from the intent is added to the base object as loginname before the object is
        // serialized into the request body.
        object.addProperty("loginname", phone);

        PostRequest<String> getInfo = OkGo
                .<String>post(HttpVer.getRegisterContractInfoByLoginName)
                .upJson(object.toString())
                .tag(this);

        getInfo.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                // Code "0" means success: the body is parsed again as WaiterHZBean, and its
                // contractInfo replaces the list contents in place, so the adapter's list
                // reference stays valid.
                if (codeBean.code.equals("0")) {
                    WaiterHZBean data = new Gson().fromJson(response.body(), WaiterHZBean.class);
                    mContractInfoBeans.clear();
                    mContractInfoBeans.addAll(data.contractInfo);
                    mWaiterHZAdapter.notifyDataSetChanged();
                } else {
                    // For any other code, the body is parsed for its message, which is shown
                    // before the screen closes through onBackPressed.
                    CodeMessageBean data = new Gson().fromJson(response.body(), CodeMessageBean.class);
                    Utilss.showToast(MyApp.getContext(), data.message);
                    WaiterHZActivity.this.onBackPressed();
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

        // Only the pull gesture is disabled, since no refresh listener is set; the callbacks above
        // still show and hide the spinner through setRefreshing.
        refreshLayout.setEnabled(false);

    }


    /**
     * Bound to btn_back by the view binder; it acts the same as the system back key.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }


    TextView title;

    RecyclerView recyclerViewHz;
    SwipeRefreshLayout refreshLayout;
}
