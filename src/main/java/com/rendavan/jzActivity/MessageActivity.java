/*
 * News list screen: it fetches the list from the news endpoint on open and on each pull-to-refresh
 * and shows it in a RecyclerView. Tapping an item opens its url in WebViewActivity. mBeans is the
 * same list object the adapter holds, so replacing its contents and notifying the adapter redraws
 * the rows.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.rendavan.adapter.NewsInfoRVAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.NewsInfoBean;
import com.rendavan.http.HttpVer;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView tvMainTitle;


    private ArrayList<NewsInfoBean.MessageBean.NewsInfoListBean> mBeans;


    private NewsInfoRVAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_sense);
        // Binding comes before every field use below; recyclerView, refreshLayout and tvMainTitle
        // are null until then.
        ButterKnife.bind(this);
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new NewsInfoRVAdapter(R.layout.item_life_sense,mBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mBeans directly, which stays in step with the adapter because
                // both share one list.
                startActivity(new Intent(MessageActivity.this,WebViewActivity.class).putExtra("url",mBeans.get(position).url));
            }
        });
        initData();
        tvMainTitle.setText("资讯");
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void initData() {
        JsonObject object = HttpVer.getBaseJsonObject();
        // No fields are added to the base object, so every call sends the same body and the whole
        // list is reloaded.
        OkGo.<String>post(HttpVer.getNewsInfoList)
                .tag(this)
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner shows at request start and is hidden in onFinish, whatever
                        // the outcome.
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first only for code, then in full when code is
                        // "0"; with any other code the list on screen stays as it was.
                        if (new Gson().fromJson(response.body(), CodeBean.class).code.equals("0")) {
                            NewsInfoBean newsInfoBean = new Gson().fromJson(response.body(), NewsInfoBean.class);
                            // Clearing before addAll replaces rather than appends, so repeated
                            // refreshes do not duplicate items.
                            mBeans.clear();
                            mBeans.addAll(newsInfoBean.message.newsInfoList);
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

    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any still-running request that initData tagged with this activity once the
        // screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
