/*
 * Shows the signed-in user's offers as a paged, pull-to-refresh list with an edit mode for
 * deleting selected rows. Loading runs in a fixed order: getOfferCount fetches the total, then
 * getOfferInfo replaces the list with page 1 and derives totalPageNum from that total, and the
 * adapter's load-more callback appends later pages. In edit mode, row check changes from the
 * adapter, the select-all box and the delete button all work on the isCheck flags of
 * offerInfoList. deleteOffer removes each row by uuid once the server confirms. Every request is
 * tagged with the activity so onDestroy can cancel whatever is still running.
 */
package com.rendavan.jzActivity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.adapter.MyOfferAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.MyOfferBean;
import com.rendavan.http.HttpVer;

import java.util.ArrayList;
import java.util.List;

public class MyofferActivity extends AppCompatActivity {

    private static final String TAG = MyofferActivity.class.getSimpleName();

    /**
     * True while rows show check boxes; toggled only by the tv_management click and passed to the
     * adapter there.
     */
    private boolean editMode = false;
    /**
     * These view fields are package-private because the generated MyofferActivity$$ViewBinder
     * assigns them directly; they are null until ButterKnife.bind has run.
     */
    TextView tvManagement;
    RelativeLayout layoutBottom;
    CheckBox checkAll;
    /**
     * Tracks whether every row is checked: flipped by check_all, recomputed on each row change,
     * and reset to false after any successful delete.
     */
    private boolean isCheckedAll = false;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private MyOfferAdapter myOfferAdapter;
    /**
     * Rows of the list handed to the adapter; the activity edits this list in place and then
     * notifies the adapter.
     */
    private List<MyOfferBean.MessageBean.OfferListBean> offerInfoList;
    /**
     * 1-based page to request next; reset to 1 on pull-to-refresh and advanced before each
     * load-more request.
     */
    private int currentNum = 1;
    private final static int PAGE_SIZE = 10;
    /**
     * Total offer count from the server; keeps its last value (0 at start) when the count request
     * returns a non-zero code.
     */
    private int offerCount;
    private int totalPageNum;
    /**
     * Set to "all" by a check_all press and consumed by the delete loop.
     */
    private String deleteAll = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myoffer);
        ButterKnife.bind(this);

        // The count request runs asynchronously, so its success callback reaches the adapter only
        // after onCreate returns, by which time initRecyclerView below has created it.
        getOfferCount();
        initRecyclerView();

        // Pull-to-refresh restarts from page 1 and refetches the count, so totalPageNum is
        // recomputed against fresh data.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentNum = 1;
                getOfferCount();
            }
        });
    }

    private void initRecyclerView() {
        offerInfoList = new ArrayList<>();
        myOfferAdapter = new MyOfferAdapter(R.layout.item_myoffer, offerInfoList, listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myOfferAdapter);
        // Binding the adapter to the RecyclerView lets it show the no-data layout when the list is
        // empty.
        myOfferAdapter.bindToRecyclerView(recyclerView);
        myOfferAdapter.setEmptyView(R.layout.view_no_data);

        myOfferAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request and lowered again in onError, so a
                // failed page is requested again on the next retry.
                currentNum++;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
                jsonObject.addProperty("pageNo", currentNum);
                jsonObject.addProperty("pageSize", PAGE_SIZE);
                OkGo.<String>post(HttpVer.getOfferInfo)
                        .tag(MyofferActivity.this)
                        .upJson(jsonObject.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String res = response.body();
                                CodeBean bean = new Gson().fromJson(res, CodeBean.class);
                                // Only code "0" counts as success; any other code ends load-more
                                // without adding rows.
                                if (bean.code.equals("0")) {
                                    MyOfferBean infoBean = new Gson().fromJson(res, MyOfferBean.class);

                                    myOfferAdapter.addData(infoBean.message.browseInfo);
                                    myOfferAdapter.loadMoreComplete();
                                    // Load-more stays open until the page just loaded is the last
                                    // page; for example, with 3 pages it ends once page 3 arrives.
                                    if (currentNum != totalPageNum) {
                                        myOfferAdapter.loadMoreComplete();
                                    } else {
                                        myOfferAdapter.loadMoreEnd();
                                    }
                                } else {
                                    myOfferAdapter.loadMoreEnd();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                currentNum--;
                                myOfferAdapter.loadMoreFail();
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
            }
        }, recyclerView);

    }

    /**
     * Fetches the total offer count, which getOfferInfo needs to compute totalPageNum. The list
     * request is sent from the success callback, so on a network error neither the count nor the
     * list changes.
     */
    private void getOfferCount() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getOfferCount)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        CodeBean bean = new Gson().fromJson(res, CodeBean.class);
                        // The count is read from message.recruitCount with fastjson, separately
                        // from the Gson code check.
                        if (bean.code.equals("0")) {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            offerCount = jsonObject.getJSONObject("message").getInteger("recruitCount");
                        }
                        // Called whatever the code, so the list still loads when the count request
                        // reports failure, using the previous offerCount.
                        getOfferInfo();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner is turned on here and off in onFinish, which runs after both
                        // success and error.
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Requests page currentNum and replaces the whole list with the result, so it serves the first
     * page and refreshes, not appending.
     */
    private void getOfferInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("pageNo", currentNum);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        OkGo.<String>post(HttpVer.getOfferInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        CodeBean bean = new Gson().fromJson(res, CodeBean.class);
                        if (bean.code.equals("0")) {
                            MyOfferBean infoBean = new Gson().fromJson(res, MyOfferBean.class);

                            offerInfoList.clear();
                            offerInfoList.addAll(infoBean.message.browseInfo);
                            // The management button is hidden when there is nothing to edit.
                            if (offerInfoList.size() == 0) {
                                tvManagement.setVisibility(View.GONE);
                            } else {
                                tvManagement.setVisibility(View.VISIBLE);
                            }

                            // number of pages, rounded up
                            if (offerCount < PAGE_SIZE) {
                                totalPageNum = 1;
                            } else {
                                // For example, offerCount 23 gives 23 / 10 = 2, plus 1 for the
                                // remainder, so 3 pages; 20 gives exactly 2; any count under 10,
                                // including 0, gives 1.
                                totalPageNum = offerCount % PAGE_SIZE == 0 ? offerCount / PAGE_SIZE : offerCount / PAGE_SIZE + 1;
                            }

                            // With a single page, load-more is ended at once, so scrolling to the
                            // bottom requests nothing more.
                            if (currentNum != totalPageNum) {
                                myOfferAdapter.loadMoreComplete();
                            } else {
                                myOfferAdapter.loadMoreEnd();
                            }

                            myOfferAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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

    /**
     * Shared click handler for tv_management, btn_delete and check_all, told apart by view id.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_management:
                // Each press flips edit mode, the button label and the bottom bar's visibility
                // together, then redraws all rows so their check boxes appear or hide.
                if (editMode) {
                    editMode = false;
                    tvManagement.setText("编辑");
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    editMode = true;
                    tvManagement.setText("完成");
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                myOfferAdapter.setEditMode(editMode);
                myOfferAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete: {
                int i = 0;
                // Counts unchecked rows; if that equals the list size, nothing is selected. This
                // also covers an empty list, where 0 equals 0.
                for (int j = 0; j < offerInfoList.size(); j++) {
                    if (!offerInfoList.get(j).isCheck) {
                        i++;
                    }
                }
                if (i == offerInfoList.size()) {
                    Toast.makeText(this, "请先选择要删除的招聘信息~", Toast.LENGTH_SHORT).show();
                } else {
                    // One delete request is sent per checked row. Rows are only removed later, in
                    // each success callback, matched by uuid, so the order in which responses
                    // arrive does not change which rows go.
                    for (int j = offerInfoList.size() - 1; j >= 0; j--) {
                        if (offerInfoList.get(j).isCheck) {
                            Log.d(TAG, "checkedId:" + j);
                            deleteOffer(offerInfoList.get(j).uuid, j);
                            // After a check_all press with every row checked, one request with an
                            // empty uuid is also sent.
                            if (deleteAll.equals("all") && isCheckedAll) {
                                deleteOffer("", j);
                                deleteAll = "";
                            }
                        }
                    }
                }
            }
            break;
            case R.id.check_all:
                // Flips the stored select-all state and copies it onto every row, so all rows end
                // checked or all unchecked regardless of their previous mix.
                isCheckedAll = !isCheckedAll;
                for (int j = 0; j < offerInfoList.size(); j++) {
                    offerInfoList.get(j).isCheck = isCheckedAll;
                }
                deleteAll = "all";
                myOfferAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called by the adapter when a single row's box changes; it stores the flag, then sets
     * isCheckedAll only if no row is left unchecked and shows that on the select-all box.
     */
    private MyOfferAdapter.OnItemCheckChangeListener listener = new MyOfferAdapter.OnItemCheckChangeListener() {
        @Override
        public void onItemCheckChange(int position, boolean isCheck) {
            offerInfoList.get(position).isCheck = isCheck;
            isCheckedAll = true;
            for (int i = 0; i < offerInfoList.size(); i++) {
                if (!offerInfoList.get(i).isCheck) {
                    isCheckedAll = false;
                    break;
                }
            }
            // setChecked changes the box without firing its click listener, so this does not run
            // the check_all branch of click.
            checkAll.setChecked(isCheckedAll);
        }
    };

    /**
     * Asks the server to delete the offer with this uuid; the row leaves the list only when the
     * reply has code "0", and other replies are only logged.
     */
    private void deleteOffer(final String uuid, final int currentIndex) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("uuid", uuid);
        OkGo.<String>post(HttpVer.deleteOfferInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeBean bean = new Gson().fromJson(response.body(), CodeBean.class);
                        if (bean.code.equals("0")) {
                            for (int i = 0; i < offerInfoList.size(); i++) {
                                if (offerInfoList.get(i).uuid.equals(uuid)) {
                                    offerInfoList.remove(i);
                                    break;
                                }
                            }
                            Log.d(TAG, "删除成功");
                            Toast.makeText(MyofferActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            myOfferAdapter.notifyDataSetChanged();
                            // Any successful delete clears select-all, both on the box and in
                            // isCheckedAll.
                            checkAll.setChecked(false);
                            isCheckedAll = false;
                            // Once the list is empty the edit controls are hidden, since nothing
                            // remains to select.
                            if (offerInfoList.size() == 0) {
                                layoutBottom.setVisibility(View.GONE);
                                tvManagement.setVisibility(View.GONE);
                            }
                        } else {
                            Log.d(TAG, "删除失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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

    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, including load-more pages, so no
        // callback touches views after the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
