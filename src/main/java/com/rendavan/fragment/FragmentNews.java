/*
 * Shows a pull-to-refresh list of notices fetched from the news endpoint, and opens a notice's url
 * in WebViewActivity when it is tapped. onCreateView binds the views, attaches the adapter to the
 * shared mBeans list and starts the first load, and a swipe reruns the same load. Each load posts
 * the base JSON body, shows the refresh spinner from start to finish, and on a response code of
 * "0" replaces the list contents in place. Requests carry this fragment as their tag, so onDestroy
 * can cancel any that are still pending.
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
import com.rendavan.adapter.NewsAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.NewsBean;
import com.rendavan.http.HttpVer;
import com.rendavan.jzActivity.WebViewActivity;

import java.util.ArrayList;

public class FragmentNews extends Fragment {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private ArrayList<NewsBean.MessageBean.NoticeListBean> mBeans;
    private NewsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        // Must run before recyclerView or refreshLayout are used, since it is what fills those two
        // fields.
        ButterKnife.bind(this, view);

        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewsAdapter(R.layout.item_news, mBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mBeans directly, so the tapped row's url is read from the same
                // list the adapter shows.
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", mBeans.get(position).url));
            }
        });
        // The first load starts here, so the list is empty until that response arrives.
        initData();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        return view;
    }

    /**
     * Each call sends a fresh request with nothing stopping an earlier one, so two swipes in a row
     * can have two loads in flight.
     */
    private void initData() {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        OkGo.<String>post(HttpVer.getNewsList)
                .tag(FragmentNews.this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner is turned on here and off in onFinish, which OkGo calls
                        // after success or error alike, so a failed load does not leave it
                        // spinning.
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                        // The body is parsed twice, first only for its code and then as NewsBean;
                        // any code other than "0" leaves the current list on screen unchanged.
                        if (codeBean.code.equals("0")) {
                            NewsBean newsBean = new Gson().fromJson(response.body(), NewsBean.class);
                            // Clearing before addAll makes a refresh replace rather than append:
                            // with 5 items shown and 3 received, the list ends with 3.
                            mBeans.clear();
                            mBeans.addAll(newsBean.message.noticeList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending load tagged with this fragment, so it does not complete after the
        // fragment is destroyed.
        OkGo.getInstance().cancelTag(FragmentNews.this);
    }
}
