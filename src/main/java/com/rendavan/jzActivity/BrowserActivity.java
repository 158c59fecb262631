/*
 * Shows the signed-in user's browsing history as a paged list with pull-to-refresh, load-more,
 * item detail screens and multi-select delete. Loading is a chain: the count request runs first,
 * its success handler calls the first-page request, and that total count sets the page limit that
 * load-more checks. After any page arrives, the ids in it are split by type and sent to one of two
 * lookup endpoints, whose replies fill extra fields into matching entries of the shared list.
 * Every request is tagged with this activity so onDestroy can cancel all of them. The list, page
 * counter and check flags are shared mutable state touched by many network callbacks.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.adapter.BrowserAdapter;
import com.rendavan.bean.BrowserBean;
import com.rendavan.bean.CodeBean;
import com.rendavan.http.HttpVer;

import java.util.ArrayList;
import java.util.List;

public class BrowserActivity extends AppCompatActivity {

    private static final String TAG = BrowserActivity.class.getSimpleName();
    /**
     * Toggled only by the management label; the value is handed to the adapter and also decides
     * whether the bottom delete bar is shown.
     */
    private boolean editMode = false;

    /**
     * These five views are assigned by the binder during ButterKnife.bind and nulled by its
     * unbind; they must stay package-visible for that.
     */
    TextView tvManagement;
    RelativeLayout layoutBottom;
    CheckBox checkAll;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private BrowserAdapter browserAdapter;
    /**
     * The same instance is handed to the adapter in initRecyclerView and is refilled in place
     * later, so positions the adapter reports index straight into it.
     */
    private List<BrowserBean.MessageBean.BrowserInfoBean> browserInfoList = new ArrayList<>();
    /**
     * Set by the check-all click, recomputed by the per-item listener and reset to false after
     * each successful delete.
     */
    private boolean isCheckedAll = false;
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page number; it goes back to 1 on pull-to-refresh, is raised before each load-more
     * request and lowered again if that request fails.
     */
    private int currentNum = 1;
    /**
     * Total entry count from the count endpoint, kept only to derive totalPageNum in
     * getBrowserInfo.
     */
    private int browserCount;
    private int totalPageNum;
    /**
     * Starts as "1" and is "all" only while the check-all box has checked every entry; it goes
     * back to "1" when an entry is unchecked or after a delete.
     */
    private String deleteAll = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // Binding must come before initRecyclerView and the refresh listener, since both
        // dereference view fields that are null until this call.
        ButterKnife.bind(this);
        initRecyclerView();
        // Starts the count-then-first-page chain; the spinner is shown by each request's onStart.
        getBrowserCount();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page makes getBrowserInfo replace the list with page one instead
                // of stacking results.
                currentNum = 1;
                getBrowserCount();
            }
        });
    }

    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Builds the adapter around a fresh list and installs the load-more and item-click behavior.
     */
    private void initRecyclerView() {
        browserInfoList = new ArrayList<>();
        browserAdapter = new BrowserAdapter(R.layout.item_collection, browserInfoList,listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(browserAdapter);
        // The adapter is bound to the RecyclerView before the empty-view layout id is set, because
        // that layout is inflated against the bound view.
        browserAdapter.bindToRecyclerView(recyclerView);
        browserAdapter.setEmptyView(R.layout.view_no_data);
        browserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.d(TAG, "setOnLoadMoreListener");
                // The page is advanced before the request; onError steps it back so a retry asks
                // for the same page.
                currentNum++;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
                jsonObject.addProperty("pageNo", currentNum);
                jsonObject.addProperty("pageSize", PAGE_SIZE);
                OkGo.<String>post(HttpVer.getBrowserInfo)
                        .tag(BrowserActivity.this)
                        .upJson(jsonObject.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                String json = response.body();
                                CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                                if (codeBean.code.equals("0")) {
                                    BrowserBean browserBean = new Gson().fromJson(json, BrowserBean.class);
                                    // Appends this page after the rows already shown rather than
                                    // replacing them.
                                    browserAdapter.addData(browserBean.message.browseInfo);

                                    // Store ids (type "10") and staff ids are looked up separately
                                    String ids01 = "";
                                    String ids02 = "";
                                    // Ids are joined with a trailing comma, so "5" and "7" become
                                    // "5,7," and the substring below trims it to "5,7"; only this
                                    // page's ids are sent, but replies are matched against the
                                    // whole list.
                                    for (int i = 0; i < browserBean.message.browseInfo.size(); i++) {
                                        if ("10".equals(browserBean.message.browseInfo.get(i).typeid)) {
                                            ids01 += browserBean.message.browseInfo.get(i).browseid + ",";
                                        } else {
                                            ids02 += browserBean.message.browseInfo.get(i).browseid + ",";
                                        }
                                    }
                                    if (!TextUtils.isEmpty(ids01)) {
                                        getOrgListByIds(ids01.substring(0, ids01.length() - 1));
                                    }
                                    if (!TextUtils.isEmpty(ids02)) {
                                        getRegisterServiceByIds(ids02.substring(0, ids02.length() - 1));
                                    }
                                    browserAdapter.loadMoreComplete();
                                    // With 25 entries there are three pages, so after page 3 loads
                                    // currentNum equals totalPageNum and loadMoreEnd stops further
                                    // requests.
                                    if (currentNum != totalPageNum) {
                                        browserAdapter.loadMoreComplete();
                                    } else {
                                        browserAdapter.loadMoreEnd();
                                    }
                                } else {
                                    // A non-"0" code is treated as no more data, ending load-more
                                    // instead of offering a retry.
                                    browserAdapter.loadMoreEnd();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Undoes the increment above and shows the adapter's retry state.
                                currentNum--;
                                browserAdapter.loadMoreFail();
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
        browserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries with typeid "01" open the person detail screen; every other type opens
                // the store detail screen with the store id, name and score.
                if ("01".equals(browserInfoList.get(position).typeid)){
                    Intent intent = new Intent(BrowserActivity.this, AuntDetailActivity.class);
                    intent.putExtra("userId", browserInfoList.get(position).browseid);
                    // These fields are filled only when the lookup reply has arrived, so null is
                    // replaced by an empty string; name and photo are passed as they are.
                    intent.putExtra("orgId", browserInfoList.get(position).orgid == null ? "" : browserInfoList.get(position).orgid);
                    intent.putExtra("orgname", browserInfoList.get(position).orgname == null ? "" : browserInfoList.get(position).orgname);
                    intent.putExtra("itemcode", browserInfoList.get(position).itemCode == null ? "" : browserInfoList.get(position).itemCode);
                    intent.putExtra("itemname", browserInfoList.get(position).itemDesc != null ? browserInfoList.get(position).itemDesc : "");
                    intent.putExtra("username", browserInfoList.get(position).browsename);
                    intent.putExtra("image", browserInfoList.get(position).photo);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(BrowserActivity.this, StoreDetailActivity.class);
                    intent.putExtra("orgid", browserInfoList.get(position).browseid);
                    intent.putExtra("orgname", browserInfoList.get(position).browsename);
                    intent.putExtra("credit_score", browserInfoList.get(position).creditscore);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Posts the user id to the count endpoint. On success it stores browseCount when the code is
     * "0" and then always calls getBrowserInfo, so a non-"0" reply still loads page one using the
     * previous count; on a network error the chain stops there.
     */
    private void getBrowserCount() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getBrowserCount)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            JSONObject jsonInfo = JSON.parseObject(response.body());
                            browserCount = jsonInfo.getJSONObject("message").getInteger("browseCount");
                        }
                        // The first page must be requested only after the count is known, because
                        // totalPageNum is computed from browserCount when that page arrives.
                        getBrowserInfo();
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
     * Called by the adapter when a row's box changes. It stores the new state, then scans every
     * entry, and isCheckedAll stays true only if none is unchecked; an empty list therefore counts
     * as all checked. It can reset deleteAll to "1" but never sets it to "all".
     */
    private BrowserAdapter.OnItemCheckChangeListener listener = new BrowserAdapter.OnItemCheckChangeListener() {
        @Override
        public void onItemCheckChange(int position, boolean isCheck) {
            browserInfoList.get(position).isCheck = isCheck;
            isCheckedAll = true;
            for (int i = 0; i < browserInfoList.size(); i++) {
                if (!browserInfoList.get(i).isCheck) {
                    isCheckedAll = false;
                    break;
                }
            }
            if (!isCheckedAll) {
                deleteAll = "1";
            }
            // Mirrors the computed state onto the header box without going through click, so
            // deleteAll is left unchanged.
            checkAll.setChecked(isCheckedAll);
        }
    };

    /**
     * Shared click handler for the management label, delete button and check-all box.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_management:
                if (editMode) {
                    editMode = false;
                    tvManagement.setText("编辑");
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    editMode = true;
                    tvManagement.setText("完成");
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                // The adapter gets the new mode and a full refresh so every row redraws with or
                // without its checkbox.
                browserAdapter.setEditMode(editMode);
                browserAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                // If no entry is checked, which includes an empty list where 0 equals 0, only a
                // prompt is shown and nothing is sent.
                int uncheckCount = 0;
                for (int i = 0; i < browserInfoList.size(); i++) {
                    if (!browserInfoList.get(i).isCheck) {
                        uncheckCount++;
                    }
                }
                if (uncheckCount == browserInfoList.size()) {
                    Toast.makeText(this, "请先选择浏览项~", Toast.LENGTH_SHORT).show();
                } else {
                    // One delete request is sent per checked entry; the replies can arrive in any
                    // order, so each callback finds its entry by uuid, not by index.
                    for (int i = browserInfoList.size() - 1; i >= 0; i--) {
                        if (browserInfoList.get(i).isCheck) {
                            Log.d(TAG, "checkedId:" + i);
                            deleteBrowser(browserInfoList.get(i).uuid, i);
                        }
                    }
                    // After the per-item requests, the check-all state adds one more request with
                    // an empty uuid, and the flag is cleared right away.
                    if (deleteAll.equals("all")) {
                        deleteBrowser("", 0);
                        deleteAll = "1";
                    }
                }
                break;
            case R.id.check_all:
                // The flag is toggled rather than read from the box, then copied onto every entry
                // so the adapter redraws all rows checked or all unchecked.
                isCheckedAll = !isCheckedAll;
                for (int i = 0; i < browserInfoList.size(); i++) {
                    browserInfoList.get(i).isCheck = isCheckedAll;
                }
                deleteAll = isCheckedAll ? "all" : "1";
                browserAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Requests page currentNum and, on a "0" code, replaces the whole list with it, so it serves
     * both the first load and pull-to-refresh.
     */
    private void getBrowserInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("pageNo", currentNum);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        OkGo.<String>post(HttpVer.getBrowserInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            BrowserBean browserBean = new Gson().fromJson(json, BrowserBean.class);
                            // Clearing and refilling keeps the list instance the adapter already
                            // holds.
                            browserInfoList.clear();
                            browserInfoList.addAll(browserBean.message.browseInfo);
                            String ids01 = "";
                            String ids02 = "";
                            for (BrowserBean.MessageBean.BrowserInfoBean collectionInfoBean:browserInfoList) {
                                if ("10".equals(collectionInfoBean.typeid)) {
                                    ids01 += collectionInfoBean.browseid + ",";
                                } else {
                                    ids02 += collectionInfoBean.browseid + ",";
                                }
                            }

                            if (!TextUtils.isEmpty(ids01)) {
                                getOrgListByIds(ids01.substring(0, ids01.length() - 1));
                            }
                            if (!TextUtils.isEmpty(ids02)) {
                                getRegisterServiceByIds(ids02.substring(0, ids02.length() - 1));
                            }
                            // The management label is hidden while there is nothing to edit.
                            if (browserInfoList.size() == 0) {
                                tvManagement.setVisibility(View.GONE);
                            } else {
                                tvManagement.setVisibility(View.VISIBLE);
                            }

                            // Pages are rounded up: 25 entries give 25 / 10 + 1 = 3, 20 give
                            // exactly 2, and any count under 10, including 0, gives 1.
                            if (browserCount < PAGE_SIZE) {
                                totalPageNum = 1;
                            } else {
                                totalPageNum = browserCount % PAGE_SIZE == 0 ? (browserCount / PAGE_SIZE) : (browserCount / PAGE_SIZE + 1);
                            }
                            // On a refresh currentNum is 1, so a single-page history ends
                            // load-more at once.
                            if (currentNum != totalPageNum) {
                                browserAdapter.loadMoreComplete();
                            } else {
                                browserAdapter.loadMoreEnd();
                            }
                            browserAdapter.notifyDataSetChanged();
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
     * Asks the server to drop one history entry for this user by uuid. On a "0" code it removes
     * the first entry with that uuid, clears the check-all state and hides the bottom bar and
     * management label once the list is empty; any other code is only logged.
     */
    private void deleteBrowser(String uuid, final int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("uuid", uuid);

        OkGo.<String>post(HttpVer.deleteBrowser)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            for (int index = 0; index < browserInfoList.size(); index++){
                                // The loop stops at the first match, so a duplicate uuid removes
                                // just one entry per reply.
                                if ((browserInfoList.get(index).uuid).equals(uuid)){
                                    browserInfoList.remove(index);
                                    break;
                                }
                            }
                            Log.d(TAG, "删除成功");
                            Toast.makeText(BrowserActivity.this, "取消浏览成功", Toast.LENGTH_SHORT).show();
                            browserAdapter.notifyDataSetChanged();
                            // This runs once per successful reply, so a multi-delete resets the
                            // check state several times.
                            checkAll.setChecked(false);
                            isCheckedAll = false;
                            if (browserInfoList.size() == 0) {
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

    /**
     * Sends a comma-separated org id list and copies store fields from each orgInfo element into
     * every list entry whose browseid equals its orgid. Entries with no matching element and
     * elements with no matching entry are left alone; each element is compared with all entries,
     * so the cost grows as replies times list size.
     */
    private void getOrgListByIds(String orgIds) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orgids", orgIds);
        OkGo.<String>post(HttpVer.getOrgListByIds)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            JSONObject jsonObject = (JSONObject) JSON.parse(response.body());
                            JSONArray jsonArray = jsonObject.getJSONObject("message").getJSONArray("orgInfo");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                for (int j = 0; j < browserInfoList.size(); j++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    if (object.getString("orgid").equals(browserInfoList.get(j).browseid)) {
                                        browserInfoList.get(j).creditscore = object.getString("creditscore");
                                        browserInfoList.get(j).lat = object.getString("lat");
                                        browserInfoList.get(j).lng = object.getString("lng");
                                        browserInfoList.get(j).storeappearance = object.getString("storeappearance");
                                        browserInfoList.get(j).serviceitem = object.getString("serviceitem");
                                        browserInfoList.get(j).address = object.getString("address");
                                        browserInfoList.get(j).hotline = object.getString("hotline");
                                        browserInfoList.get(j).industry = object.getString("industry");
                                        browserInfoList.get(j).orgname = object.getString("orgname");
                                    }
                                }
                            }
                            // Rows are redrawn once after all matches are copied in.
                            browserAdapter.notifyDataSetChanged();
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
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Same matching as getOrgListByIds but keyed on userid against browseid, filling person fields
     * from userInfo elements.
     */
    private void getRegisterServiceByIds(String userIds) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userids", userIds);
        OkGo.<String>post(HttpVer.getRegisterServiceByIds)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            JSONObject jsonObject = (JSONObject) JSON.parse(response.body());
                            JSONArray jsonArray = jsonObject.getJSONObject("message").getJSONArray("userInfo");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                for (int j = 0; j < browserInfoList.size(); j++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    if (object.getString("userid").equals(browserInfoList.get(j).browseid)) {
                                        browserInfoList.get(j).idname = object.getString("idname");
                                        browserInfoList.get(j).photo = object.getString("photo");
                                        browserInfoList.get(j).grade = object.getString("grade");
                                        browserInfoList.get(j).birthday = object.getString("birthday");
                                        browserInfoList.get(j).nowAddress = object.getString("nowAddress");
                                        browserInfoList.get(j).hiredate = object.getString("hiredate");
                                        browserInfoList.get(j).loginname = object.getString("loginname");
                                        browserInfoList.get(j).storeId = object.getString("storeId");
                                        // The person's score goes into creditscoreAunt, so it does
                                        // not overwrite the store score field that getOrgListByIds
                                        // fills.
                                        browserInfoList.get(j).creditscoreAunt = object.getString("creditscore");
                                        browserInfoList.get(j).itemDesc = object.getString("itemDesc");
                                        browserInfoList.get(j).itemCode = object.getString("itemCode");
                                        browserInfoList.get(j).levelCode = object.getString("levelCode");
                                        browserInfoList.get(j).orgid = object.getString("orgid");
                                        browserInfoList.get(j).orgname = object.getString("orgname");
                                        browserInfoList.get(j).serviceItemCode = object.getString("serviceItemCode");
                                    }
                                }
                            }
                            browserAdapter.notifyDataSetChanged();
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
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still in flight that carries this activity as its tag; each
        // request in this class is tagged that way, including load-more ones.
        OkGo.getInstance().cancelTag(this);
    }
}
