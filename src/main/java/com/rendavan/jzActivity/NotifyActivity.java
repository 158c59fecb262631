/*
 * Shows the notice list and opens a notice's url in WebViewActivity when its row is tapped.
 * initData posts the base request body, and gsonData replaces the list with the reply on code "0"
 * or shows the server message otherwise. Pull-to-refresh simply repeats initData. onDestroy
 * cancels any requests still tagged with the activity.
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
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.NotifyListRVAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.NotifyBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;

public class NotifyActivity extends BaseActivity {

    /**
     * Assigned by the generated NotifyActivity$$ViewBinder, hence package-private.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    private ArrayList<NotifyBean.MessageBean.NoticeListBean> mBeans;
    private NotifyListRVAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        ButterKnife.bind(this);
        // The adapter is created before the first request so gsonData always has mBeans and
        // mAdapter to fill.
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
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        OkGo.<String>post(HttpVer.getNoticeList)
                .upJson(jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    // Only the success path is handled; on error the list keeps its rows and
                    // onFinish still stops the spinner.
                    @Override
                    public void onSuccess(Response<String> response) {
                        gsonData(response.body());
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
    }

    private void initRecyclerView() {
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NotifyListRVAdapter(R.layout.item_notify, mBeans);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mBeans, which gsonData keeps in step with the adapter by
                // notifying after each change.
                startActivity(new Intent(NotifyActivity.this, WebViewActivity.class)
                        .putExtra("url", mBeans.get(position).url));
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Parses the reply twice: first as CodeBean to read only the code, then as the full NotifyBean
     * or CodeMessageBean depending on that code.
     */
    private void gsonData(final String data) {
        try {
            CodeBean bean = new Gson().fromJson(data, CodeBean.class);
            if (bean.code.equals("0")) {
                NotifyBean messageBean = new Gson().fromJson(data, NotifyBean.class);
                // Each successful reply replaces every row rather than appending.
                mBeans.clear();
                mBeans.addAll(messageBean.message.noticeList);
                mAdapter.notifyDataSetChanged();
            } else {
                UtilVer.showToast(this, new Gson().fromJson(data, CodeMessageBean.class).message);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests so their callbacks don't reach released views.
        OkGo.getInstance().cancelTag(this);
    }
}
