/*
 * Loads a list of entries from the server and opens each one's url in WebViewActivity. onCreate
 * binds views, attaches the adapter over mBeans and calls initData, which pull-to-refresh also
 * calls. Each request is tagged with the activity so that onDestroy can cancel it.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.LifeSenseRVAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.LifeSenseBean;
import com.rendavan.http.HttpVer;

import java.util.ArrayList;

public class LifeSenseActivity extends BaseActivity {

    /**
     * These fields are package-private so LifeSenseActivity$$ViewBinder can assign them.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    private LifeSenseRVAdapter mAdapter;
    /**
     * Read by both the adapter and the click handler, and refilled in place after each successful
     * load.
     */
    private ArrayList<LifeSenseBean.MessageBean.LifeSenseListBean> mBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_sense);
        ButterKnife.bind(this);
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LifeSenseRVAdapter(R.layout.item_life_sense, mBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's url to WebViewActivity under the key "url".
                startActivity(new Intent(LifeSenseActivity.this, WebViewActivity.class)
                        .putExtra("url", mBeans.get(position).url));
            }
        });

        // The first load starts before the refresh listener is set; both paths go through the same
        // initData.
        initData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

    }

    private void initData() {
        // No fields are added, so the request carries only what getBaseJsonObject supplies.
        JsonObject object = HttpVer.getBaseJsonObject();
        // tag(this) ties the request to this activity for cancelTag in onDestroy.
        OkGo.<String>post(HttpVer.getLifeSenseList).tag(this)
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                        // Any code other than "0" leaves the current rows unchanged and shows
                        // nothing to the user.
                        if (codeBean.code.equals("0")) {
                            LifeSenseBean lifeBean = new Gson().fromJson(response.body(), LifeSenseBean.class);
                            mBeans.clear();
                            mBeans.addAll(lifeBean.message.lifeSenseList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The spinner is cleared when the request ends, whether or not the reply
                        // was usable.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under this activity's tag once the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
