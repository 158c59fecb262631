/*
 * Shows the user's contracts in a pull-to-refresh list and opens the evaluation or service log
 * screen for a tapped row. The "type" extra picks which list endpoint is called, and it is also
 * passed to the adapter and to the evaluation screen. initData reloads the whole list on every
 * onStart and every pull, refilling the mBeans list the adapter was given. initRecyclerView runs
 * in onCreate before any load, because the load callback uses mBeans and mAdapter.
 */
package com.rendavan.jzActivity.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.ContractAdapter;
import com.rendavan.bean.MyContractBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringCallback;
import com.rendavan.jzActivity.ServiceLogcatActivity;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.RedSwipeRefreshLayout;

import java.util.ArrayList;

/*
* 我的合同
* */
public class MyContractActivity extends BaseActivity {
    RecyclerView recyclerView;
    RedSwipeRefreshLayout refreshLayout;

    private ContractAdapter mAdapter;
    /**
     * Given to the adapter at creation; each load clears and refills this same instance instead of
     * replacing it.
     */
    private ArrayList<MyContractBean.ConstractJsonArrayBean> mBeans;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contract);
        ButterKnife.bind(this);

        mType = getIntent().getStringExtra("type");
        initRecyclerView();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * Reloading on every start means the list is fetched afresh when the evaluation screen closes
     * and this one shows again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    private void initData() {
        JsonObject baseJsonObject = HttpVer.getBaseJsonObject();
        baseJsonObject.addProperty("loginname", SPUtils.getInstance().getString("loginname"));

        // Type "0" selects the service contract list, and any other value the employer list; a
        // missing type fails at equals.
        PostRequest<String> postRequest = OkGo.<String>post(mType.equals("0") ? HttpVer.getMyServiceConstractList: HttpVer.getEmployerConstractList).tag(this);
        postRequest.upJson(baseJsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);

                        MyContractBean myContractBean = new Gson().fromJson(response.body(), MyContractBean.class);

                        // Success replaces all rows. A non-zero code toasts the message and keeps
                        // the previous rows.
                        if (myContractBean.code.equals("0")) {
                            mBeans.clear();
                            mBeans.addAll(myContractBean.constractJsonArray);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            UtilVer.showToast(myContractBean.message);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner shows when the request starts; onFinish hides it after
                        // success or error alike.
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void initRecyclerView() {
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContractAdapter(R.layout.item_mycontract, mBeans, mType);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn:
                        // Button is always "1", so with type "0" the evaluation screen opens
                        // read-only. For other types the row's evaluateStatus decides the mode.
                        startActivity(new Intent(MyContractActivity.this, ContractEvaluationActivity.class)
                                .putExtra("type", mType).putExtra("button", "1")
                                .putExtra("recordid", mBeans.get(position).recordid)
                                .putExtra("evaluateStatus", mBeans.get(position).evaluateStatus)
                                .putExtra("constractid", mBeans.get(position).constractid)
                                .putExtra("serviceid", mBeans.get(position).serviceid));
                        break;
                    case R.id.tv_logcat:
                        Intent intent = new Intent(MyContractActivity.this, ServiceLogcatActivity.class);
                        // The log screen gets fullCustomerContractCode under the "constractid"
                        // key, not the row's constractid field.
                        intent.putExtra("constractid",mBeans.get(position).fullCustomerContractCode);
                        startActivity(intent);
                        break;
                }
            }
        });

        // The adapter is bound to the recycler view before setEmptyView so the empty layout can be
        // inflated against it.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.view_no_data);
    }

    /**
     * Sends the bound back button through the normal back handling.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any list request still pending for this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
