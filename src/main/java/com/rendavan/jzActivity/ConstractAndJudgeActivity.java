/*
 * Lists the logged-in user's contracts and lets each entry open the rating form. onCreate reads
 * the type, binds the views, registers for EventBus events, builds the list and then loads it.
 * Pull-to-refresh and any MessageEvent whose success flag is set both reload through initData. The
 * list is one ArrayList shared with the adapter, so each load replaces its contents in place and
 * then notifies the adapter.
 */
package com.rendavan.jzActivity;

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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.JudgeAdapter;
import com.rendavan.bean.MessageEvent;
import com.rendavan.bean.myJudgeBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConstractAndJudgeActivity extends BaseActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private ArrayList<myJudgeBean.ContractListBean> mBeans;
    private JudgeAdapter mAdapter;
    private String mType;
    private String mAuthRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mType is read before super.onCreate and is only used later, when a row opens the rating
        // form.
        mType = getIntent().getStringExtra("type");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constract_and_judge);
        ButterKnife.bind(this);
        // The matching unregister is in onDestroy; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        // initRecyclerView must run before initData, because initData's callback clears and
        // refills mBeans and notifies mAdapter, and both are created there.
        initRecyclerView();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        initData();

    }

    private void initData() {
        JsonObject object = new JsonObject();
        // The only request field is the login name saved in SPUtils.
        object.addProperty("loginname", SPUtils.getInstance().getString("loginname"));

        OkGo.<String>post(HttpVer.getEmployerConstractAndRevisitList)
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        myJudgeBean bean = new Gson().fromJson(s, myJudgeBean.class);
                        if (bean.code.equals("0")) {
                            // Clearing and refilling the same list instance keeps the adapter's
                            // reference valid; assigning a new list to mBeans would leave the
                            // adapter showing the old one.
                            mBeans.clear();
                            mBeans.addAll(bean.constractlist);
                            mAdapter.notifyDataSetChanged();
                        } else UtilVer.showToast(bean.message);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner turns on for every load, including the first one from
                        // onCreate, and onFinish turns it off whether the request succeeded or
                        // failed.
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
        mAdapter = new JudgeAdapter(R.layout.item_judge, mBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.view_no_data);
        // Only the child view with id btn_tx reacts; it opens the rating form with the user type
        // and the contract id of the clicked row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_tx) {
                    startActivity(new Intent(ConstractAndJudgeActivity.this, ContractDetailActivity.class)
                            .putExtra("type", mType)
                            .putExtra("recordid", mBeans.get(position).constractiid));
                }
            }
        });

    }


    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so initData may touch views directly; events whose success flag is
     * false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void judgeSuccess(MessageEvent event) {
        if (event.success) {
            initData();
        }
    }
}
