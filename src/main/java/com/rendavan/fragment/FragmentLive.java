/*
 * Shows a refreshable list of items fetched from the server, and tapping an item opens
 * WebViewActivity on that item's url. The list is loaded once when the view is created and again
 * on every swipe refresh, both times through initData. initData refills mBeans in place, so the
 * adapter built on that same list only needs a notify.
 */
package com.rendavan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.adapter.LifeSenseRVAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.LifeSenseBean;
import com.rendavan.http.HttpVer;
import com.rendavan.jzActivity.WebViewActivity;

import java.util.ArrayList;

public class FragmentLive extends Fragment {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Shared with mAdapter. Within one view it is only cleared and refilled, never replaced.
     */
    private ArrayList<LifeSenseBean.MessageBean.LifeSenseListBean> mBeans;
    private LifeSenseRVAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, null);
        ButterKnife.bind(this,view);
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LifeSenseRVAdapter(R.layout.item_news,mBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mBeans directly, so the list and the adapter must stay in the
                // same order.
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url",mBeans.get(position).url));
            }
        });
        initData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        return view;
    }

    private void initData() {
        // The request body is just the shared base JSON from HttpVer, and the tag lets onDestroy
        // cancel the request.
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        OkGo.<String>post(HttpVer.getLifeSenseList)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first as CodeBean to read the status, then,
                        // only when the code is "0", as LifeSenseBean. Any other code leaves the
                        // current rows untouched.
                        CodeBean codeBean = new Gson().fromJson(response.body(),CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            LifeSenseBean bean = new Gson().fromJson(response.body(),LifeSenseBean.class);
                            // Clearing before addAll makes a refresh replace the rows instead of
                            // appending duplicates.
                            mBeans.clear();
                            mBeans.addAll(bean.message.lifeSenseList);
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and failure, so the spinner started in onStart
                        // is stopped either way.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load still running, whether it came from view creation or from a refresh.
        OkGo.getInstance().cancelTag(this);
    }
}
