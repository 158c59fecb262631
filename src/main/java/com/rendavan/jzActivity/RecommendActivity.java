/*
 * Shows a pull-to-refresh list of service workers whose ids arrive in the "userIdList" extra.
 * getUserIds joins the ids on a background thread into comma-separated batches of up to ten, and
 * sends one request per batch through getServicerList. Each successful reply appends its workers
 * to the list that backs the adapter. The first request to start turns the refresh spinner on, and
 * isLastTime lets a later finish turn it off. Tapping a row opens AuntDetailActivity with that
 * row's details.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.rendavan.adapter.ServicerAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.UserListBean;
import com.rendavan.http.HttpVer;
import com.rendavan.view.RedSwipeRefreshLayout;

import java.util.ArrayList;

public class RecommendActivity extends AppCompatActivity {

    private static final String TAG = RecommendActivity.class.getSimpleName();
    RecyclerView recyclerView;
    RedSwipeRefreshLayout refreshLayout;
    private ServicerAdapter servicerAdapter;
    /**
     * This is the list handed to ServicerAdapter. The code only clears it and appends to it, and
     * calls notifyDataSetChanged after each reply.
     */
    private ArrayList<UserListBean.MessageBean.UserInfoBean> userInfoBeans = new ArrayList<>();
    /**
     * Replaced in onCreate by the intent extra, which may be null; both getUserIds and the refresh
     * listener check for that.
     */
    private ArrayList<String> userIdList = new ArrayList<>();

    /**
     * Collects ids for the current batch and is reset to "" after each batch is sent.
     */
    private String userIds = "";
    /**
     * Set before a load; the first request's onStart turns the spinner on and clears it, so later
     * batches leave the spinner alone.
     */
    private boolean isFirstTime = true;
    /**
     * Set on the background thread just before the final batch is sent; a request finishing after
     * that stops the spinner and clears the flag.
     */
    private boolean isLastTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);

        // The adapter has to exist before any reply tries to notify it.
        initRecyclerViewServicer();
        userInfoBeans.clear();

        userIdList = getIntent().getStringArrayListExtra("userIdList");
        getUserIds();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstTime = true;
                isLastTime = false;
                // With no ids no request starts or finishes, so the spinner is stopped here or it
                // would keep spinning.
                if (userIdList == null || userIdList.isEmpty()) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                getUserIds();
            }
        });
    }

    private void getUserIds() {

        // Cancels in-flight batches first, so stale replies cannot append after the list is
        // cleared.
        OkGo.getInstance().cancelTag(this);
        userInfoBeans.clear();

        // Request the servicers in batches of ten ids
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (userIdList != null) {
                    // For example, with 23 ids: i=9 sends ids 1 to 10, i=19 sends 11 to 20, and
                    // i=22 sets isLastTime and sends 21 to 23. With exactly 10 ids, i=9 is also
                    // the last index, so only the first branch runs and only one request is sent.
                    // An empty list sends nothing.
                    for (int i = 0; i < userIdList.size(); i++) {
                        userIds += userIdList.get(i) + ",";

                        if (i == userIdList.size() - 1) {
                            Log.d("data_", "userIds:" + userIds);
                            isLastTime = true;
                            // The substring drops the trailing comma. Returning here stops the
                            // loop, which has reached its last index anyway.
                            getServicerList(userIds.substring(0, userIds.length() - 1));
                            userIds = "";
                            return;
                        } else if ((i + 1) % 10 == 0) {
                            Log.d("data_", (i + 1) + ": userIds:" + userIds);
                            getServicerList(userIds.substring(0, userIds.length() - 1));
                            userIds = "";
                        }
                    }
                }
            }
        }).start();
    }


    /**
     * Posts one batch of comma-joined ids as JSON with "iscompress" set to "0". A reply whose code
     * is not "0", and any error, leave the list unchanged but still refresh the adapter.
     */
    private void getServicerList(String userIds) {

        JsonObject object = new JsonObject();
        object.addProperty("userids", userIds);
        object.addProperty("iscompress", "0");

        Log.d(TAG, "getServicerList:" + object.toString());
        OkGo.<String>post(HttpVer.getRegisterServiceByIds)
                .tag(this)
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                        Log.d("getServicerList", response.body());
                        if (codeBean.code.equals("0")) {
                            UserListBean userListBean = new Gson().fromJson(response.body(), UserListBean.class);
                            userInfoBeans.addAll(userListBean.message.userInfo);
                            Log.d("data_", "userIds:.size():" + userInfoBeans.size());
                            servicerAdapter.notifyDataSetChanged();
                        } else {
                            servicerAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                        super.onError(response);
                        servicerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        // Only the first request to start after a load or refresh shows the
                        // spinner.
                        if (isFirstTime) {
                            refreshLayout.setRefreshing(true);
                            isFirstTime = false;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        if (isLastTime) {
                            refreshLayout.setRefreshing(false);
                            isLastTime = false;
                        }


                    }
                });
    }


    private void initRecyclerViewServicer() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        servicerAdapter = new ServicerAdapter(R.layout.item_list_aunt, userInfoBeans);
        recyclerView.setAdapter(servicerAdapter);

        recyclerView.setNestedScrollingEnabled(false);

        // setEmptyView with a layout id inflates against the bound RecyclerView, so the binding
        // has to come first.
        servicerAdapter.bindToRecyclerView(recyclerView);

        servicerAdapter.setEmptyView(R.layout.view_no_data);

        servicerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes userInfoBeans directly, and each extra carries the matching
                // field of that row.
                startActivity(new Intent(RecommendActivity.this, AuntDetailActivity.class)
                        .putExtra("orgId", userInfoBeans.get(position).orgid)
                        .putExtra("userId", userInfoBeans.get(position).userid)
                        .putExtra("orgname", userInfoBeans.get(position).orgname)
                        .putExtra("itemcode", userInfoBeans.get(position).serviceItemCode)
                        .putExtra("itemname", userInfoBeans.get(position).itemDesc)
                        .putExtra("username", userInfoBeans.get(position).idname)
                        .putExtra("image", userInfoBeans.get(position).photo)
                );
            }
        });
    }

    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending batch requests, so their callbacks do not touch the adapter after the
        // activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
