/*
 * Shows the logged-in user's collected entries in a paged, pull-to-refresh list and lets the user
 * remove them. Loading runs as a chain: getCollectionCount fetches the total, and on any
 * successful reply starts getCollectionInfo for page currentNum. That page's rows are split by
 * typeid into store ids and other ids, which go to getOrgListByIds and getRegisterServiceByIds to
 * fill extra fields into the same rows. collectInfoList is the state shared by every callback, the
 * item-click handler and the edit controls. In edit mode, btn_delete sends one deleteCollection
 * request per checked row, and each successful reply removes its row.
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
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.adapter.CollectionAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CollectionBean;
import com.rendavan.http.HttpVer;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends AppCompatActivity {
    private static final String TAG = CollectionActivity.class.getSimpleName();
    /**
     * Used as pageSize in the first-page request and to derive totalPageNum; the load-more request
     * sends the literal 10 rather than this constant.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * These five view fields are assigned by the generated binder during ButterKnife.bind in
     * onCreate, so they are null before that call and after unbind.
     */
    TextView tvManagement;
    RelativeLayout layoutBottom;
    CheckBox checkAll;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * True while the bottom bar is shown; it is passed to the adapter through setEditMode and
     * toggled only by the tv_management branch of click.
     */
    private boolean editMode = false;
    /**
     * Rows backing the list. The same list object is handed to CollectionAdapter, refilled in
     * place by getCollectionInfo and updated field by field by the two lookup callbacks. Adapter
     * positions index straight into it.
     */
    private List<CollectionBean.MessageBean.CollectInfoBean> collectInfoList = new ArrayList<>();
    private List<CollectionBean.MessageBean.CollectInfoBean> collectExtraInfoList = new ArrayList<>();
    private List<CollectionBean.MessageBean.CollectInfoBean> storeList = new ArrayList<>();
    private List<CollectionBean.MessageBean.CollectInfoBean> auntList = new ArrayList<>();
    /**
     * Total taken from the last count reply with code "0"; it keeps its previous value, initially
     * 0, when the code differs.
     */
    private int collectCount;
    private String collectids;
    private CollectionAdapter collectionAdapter;
    /**
     * Whether every row is checked. The item check listener recomputes it, check_all flips it, and
     * each successful delete resets it to false.
     */
    private boolean isCheckedAll = false;
    /**
     * One-based number of the last page requested; reset to 1 on refresh and incremented before
     * each load-more request.
     */
    private int currentNum = 1;
    /**
     * Page count derived from collectCount in getCollectionInfo and compared with currentNum to
     * decide whether the adapter may ask for more.
     */
    private int totalPageNum;
    /**
     * A check_all click sets this to "all". btn_delete sets it back after sending the empty-uuid request.
     */
    private String deleteAll="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Binding must come before initRecyclerView and the refresh listener below, because both
        // dereference the bound view fields.
        ButterKnife.bind(this);
        initRecyclerView();
        // First load; the count request chains into the page request.
        getCollectionCount();
        // Pull-to-refresh reruns the whole chain starting from the count.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page first makes the chained getCollectionInfo fetch page 1 and
                // replace the rows instead of continuing to page.
                currentNum=1;
                getCollectionCount();
            }
        });
    }

    /**
     * Bound to btn_back by the view binder; behaves like the system back key.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request in this activity is tagged with the activity instance, so this cancels all
        // that are still pending, including lookups and deletes.
        OkGo.getInstance().cancelTag(this);
    }

    private void initRecyclerView() {
        // A fresh list is created and handed to the adapter; later code clears and refills this
        // same object instead of assigning a new one.
        collectInfoList = new ArrayList<>();
        collectionAdapter = new CollectionAdapter(R.layout.item_collection, collectInfoList, listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(collectionAdapter);
        collectionAdapter.bindToRecyclerView(recyclerView);
        collectionAdapter.setEmptyView(R.layout.view_no_data);
        // The adapter calls this when the user scrolls to the end while loading is not marked
        // ended; it requests the page after currentNum.
        collectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.d(TAG, "setOnLoadMoreListener");
                // Incremented before sending so pageNo names the next page, e.g. 1 becomes 2 for
                // the second request.
                currentNum++;
                JsonObject jo = new JsonObject();
                // The user is identified by the login name stored in SPUtils, as in every request
                // here that names a user.
                jo.addProperty("userid", SPUtils.getInstance().getString("loginname"));
                jo.addProperty("pageNo", currentNum);
                jo.addProperty("pageSize", 10);
                OkGo.<String>post(HttpVer.getCollectionInfo)
                        .tag(CollectionActivity.this)//
                        .upJson(jo.toString())//
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body();
                                CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                                // Only code "0" counts as success; the new page's rows are then
                                // appended through the adapter rather than replacing the list as
                                // the first-page load does.
                                if (codeBean.code.equals("0")) {
                                    //解析json字符串
                                    CollectionBean bean = new Gson().fromJson(json, CollectionBean.class);
                                    collectionAdapter.addData(bean.message.collectInfo);
                                    String orgIds = "";
                                    String userIds = "";
                                    // Same split as in getCollectionInfo: collectids of typeid
                                    // "10" rows go to orgIds, all others to userIds, each followed
                                    // by a comma.
                                    for (int i = 0; i < bean.message.collectInfo.size(); i++) {

                                        if ("10".equals(bean.message.collectInfo.get(i).typeid)) {                //门店
                                            orgIds += bean.message.collectInfo.get(i).collectid + ",";
                                        } else {
                                            userIds += bean.message.collectInfo.get(i).collectid + ",";   //阿姨
                                        }
                                    }
                                    // The trailing comma is cut before sending, e.g. "a,b,"
                                    // becomes "a,b"; a lookup is skipped when no row of that kind
                                    // arrived.
                                    if (!TextUtils.isEmpty(orgIds)) {
                                        getOrgListByIds(orgIds.substring(0, orgIds.length() - 1));
                                    }
                                    if (!TextUtils.isEmpty(userIds)) {
                                        getRegisterServiceByIds(userIds.substring(0, userIds.length() - 1));
                                    }
                                    collectionAdapter.loadMoreComplete();
                                    // Loading stops on the last page, e.g. with totalPageNum 3 the
                                    // footer ends once page 3 arrives, while page 2 still allows
                                    // another request.
                                    if (currentNum != totalPageNum) {
                                        collectionAdapter.loadMoreComplete();
                                    } else {
                                        collectionAdapter.loadMoreEnd();
                                    }
                                } else {
                                    // A reply with a code other than "0" is treated like reaching
                                    // the last page.
                                    collectionAdapter.loadMoreEnd();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // loadMoreFail shows the adapter's retry footer. currentNum steps
                                // back so the retry requests the same page again.
                                currentNum--;
                                collectionAdapter.loadMoreFail();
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
        // typeid "01" opens AuntDetailActivity using fields filled by getRegisterServiceByIds. Any
        // other typeid opens StoreDetailActivity with the collectid as orgid and the credit score
        // filled by getOrgListByIds. Until those lookup replies arrive, the looked-up extras are
        // whatever the row held before.
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes collectInfoList directly, so that list must stay in the same
                // order as the adapter's rows.
                if ("01".equals(collectInfoList.get(position).typeid)) {
                    Intent i = new Intent(CollectionActivity.this, AuntDetailActivity.class);
                    // The aunt's own id is the collectid, while orgId, orgname, item code and
                    // photo come from the user lookup.
                    i.putExtra("userId", collectInfoList.get(position).collectid);
                    i.putExtra("orgId", collectInfoList.get(position).orgid);
                    i.putExtra("orgname", collectInfoList.get(position).orgname);
                    i.putExtra("itemcode", collectInfoList.get(position).itemCode);
                    i.putExtra("itemname", collectInfoList.get(position).itemDesc);
                    i.putExtra("username", collectInfoList.get(position).collectname);
                    i.putExtra("image", collectInfoList.get(position).photo);
                    startActivity(i);
                } else {
                    Intent i = new Intent(CollectionActivity.this, StoreDetailActivity.class);
                    i.putExtra("orgname", collectInfoList.get(position).collectname);
                    i.putExtra("orgid", collectInfoList.get(position).collectid);
                    i.putExtra("credit_score", collectInfoList.get(position).creditscore);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Called by CollectionAdapter when a row's check box changes. It stores the state on the row
     * and rescans all rows, so check_all is ticked exactly when every row is checked. For example,
     * three rows with one unchecked leave it cleared.
     */
    private CollectionAdapter.OnItemCheckChangeListener listener = new CollectionAdapter.OnItemCheckChangeListener() {
        @Override
        public void onItemCheckChange(int position, boolean isCheck) {
            collectInfoList.get(position).isCheck = isCheck;
            // Starts by assuming all rows are checked; the first unchecked row clears the flag and
            // ends the scan.
            isCheckedAll=true;
            for (int i = 0; i < collectInfoList.size(); i++) {
                if (!collectInfoList.get(i).isCheck){
                    isCheckedAll=false;
                    break;
                }
            }
            checkAll.setChecked(isCheckedAll);
        }
    };

    /**
     * 获取用户的收藏的数量
     */
    private void getCollectionCount() {
        // Sends only the stored login name; the reply's message.collectCount is read into
        // collectCount.
        JsonObject jo = new JsonObject();
        jo.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getCollectionCount)
                .tag(this)//
                .upJson(jo.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        // The body is parsed twice: Gson reads the code into CodeBean, then
                        // fastjson reads the nested count from the same text.
                        CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            //解析json字符串
                            JSONObject object = JSON.parseObject(response.body());
                            collectCount = object.getJSONObject("message").getInteger("collectCount");
                        }
                        // The page request starts for any successful HTTP reply, even when the
                        // code is not "0", and then uses the previous collectCount. On a network
                        // error neither the count nor the list is loaded.
                        getCollectionInfo();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner shows while the count is requested and hides in onFinish;
                        // getCollectionInfo drives it again for the page request.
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
     * 获取收藏列表
     */
    private void getCollectionInfo() {
        JsonObject jo = new JsonObject();
        jo.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        // currentNum is 1 on first load and after a refresh.
        jo.addProperty("pageNo", currentNum);
        jo.addProperty("pageSize", PAGE_SIZE);
        OkGo.<String>post(HttpVer.getCollectionInfo)
                .tag(this)//
                .upJson(jo.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            //解析json字符串
                            CollectionBean bean = new Gson().fromJson(json, CollectionBean.class);
                            // Replaces the rows in place with this page's rows.
                            collectInfoList.clear();
                            collectInfoList.addAll(bean.message.collectInfo);
                            storeList.clear();
                            String orgIds = "";
                            String userIds = "";
                            for (CollectionBean.MessageBean.CollectInfoBean bean1 : collectInfoList) {
                                if ("10".equals(bean1.typeid)) {                //门店
                                    orgIds += bean1.collectid + ",";
                                } else {
                                    userIds += bean1.collectid + ",";   //阿姨
                                }
                            }
                            // The two lookups run as separate asynchronous requests, and each
                            // refreshes the adapter when it finishes. Rows therefore first appear
                            // with only the fields from the collection reply.
                            if (!TextUtils.isEmpty(orgIds)) {
                                getOrgListByIds(orgIds.substring(0, orgIds.length() - 1));
                            }
                            if (!TextUtils.isEmpty(userIds)) {
                                getRegisterServiceByIds(userIds.substring(0, userIds.length() - 1));
                            }
                            // The management toggle is hidden when there is nothing to edit.
                            if (collectInfoList.size() == 0) {
                                tvManagement.setVisibility(View.GONE);
                            }else {
                                tvManagement.setVisibility(View.VISIBLE);
                            }
                            //这里如果总的条数小于10条，页数一定就是1页，否则，如果能被10整除，页数就是collectCount / 10，如果不能被整除，页数就是collectCount / 10 + 1
                            if (collectCount < PAGE_SIZE) {
                                totalPageNum = 1;
                            } else {
                                totalPageNum = collectCount % PAGE_SIZE == 0 ? collectCount / PAGE_SIZE : collectCount / PAGE_SIZE + 1;
                            }

                            // With currentNum 1 and totalPageNum 1 paging ends at once; otherwise
                            // the adapter may request page 2.
                            if (currentNum != totalPageNum) {
                                collectionAdapter.loadMoreComplete();
                            } else {
                                collectionAdapter.loadMoreEnd();
                            }
                            collectionAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On error the rows keep their previous contents.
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

    private void deleteCollection(String uuid, int index) {
        // Sends the login name together with the row's uuid.
        JsonObject jo = new JsonObject();
        jo.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jo.addProperty("uuid", uuid);
        OkGo.<String>post(HttpVer.deleteCollection)
                .tag(this)//
                .upJson(jo.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            // The row is found again by uuid rather than by position, because
                            // earlier replies may have removed rows while this one was pending;
                            // only the first match is removed.
                            for (int j = 0; j < collectInfoList.size(); j++) {
                                if (collectInfoList.get(j).uuid.equals(uuid)) {    //相同就删除
                                    collectInfoList.remove(j);
                                    break;
                                }
                            }
                            Log.d(TAG, "删除成功");
                            Toast.makeText(CollectionActivity.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                            collectionAdapter.notifyDataSetChanged();
                            // Select-all state is cleared after every successful delete, including
                            // each one in a batch.
                            checkAll.setChecked(false);
                            isCheckedAll = false;
                            // When the last row goes, the bottom bar and the management toggle are
                            // hidden; editMode itself keeps its value.
                            if (collectInfoList.size() == 0) {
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
     * 获取机构
     */
    private void getOrgListByIds(String orgIds) {
        JsonObject jo = new JsonObject();
        // orgIds is the comma-separated list of store collectids built by the caller.
        jo.addProperty("orgids", orgIds);
        OkGo.<String>post(HttpVer.getOrgListByIds)
                .tag(this)//
                .upJson(jo.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            JSONObject jsonObject = (JSONObject) JSON.parse(response.body());
                            JSONArray jsonArray = jsonObject.getJSONObject("message").getJSONArray("orgInfo");
                            // Each returned org is compared with every row. All rows whose
                            // collectid equals its orgid receive its fields, and unmatched rows
                            // keep what they had. The work grows with returned orgs times rows.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                for (int j = 0; j < collectInfoList.size(); j++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    if (object.getString("orgid").equals(collectInfoList.get(j).collectid)) {    //相同就添加内容
                                        collectInfoList.get(j).creditscore = object.getString("creditscore");
                                        collectInfoList.get(j).lat = object.getString("lat");
                                        collectInfoList.get(j).lng = object.getString("lng");
                                        collectInfoList.get(j).storeappearance = object.getString("storeappearance");
                                        collectInfoList.get(j).serviceitem = object.getString("serviceitem");
                                        collectInfoList.get(j).address = object.getString("address");
                                        collectInfoList.get(j).hotline = object.getString("hotline");
                                        collectInfoList.get(j).industry = object.getString("industry");
                                        collectInfoList.get(j).orgname = object.getString("orgname");
                                    }
                                }
                            }
                            // A single refresh after all matches, so the list redraws once per
                            // reply.
                            collectionAdapter.notifyDataSetChanged();
                        } else {
                            // A code other than "0" is only logged, and the rows keep their
                            // earlier fields.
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
     * 获取阿姨
     */
    private void getRegisterServiceByIds(String registerIds) {
        JsonObject jo = new JsonObject();
        jo.addProperty("userids", registerIds);
        OkGo.<String>post(HttpVer.getRegisterServiceByIds)
                .tag(this)//
                .upJson(jo.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parsing and matching run inside a try here, so an exception from the
                        // reply is only printed and the adapter is not refreshed.
                        try {
                            CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                            if (codeBean.code.equals("0")) {
                                JSONObject jsonObject = (JSONObject) JSON.parse(response.body());
                                JSONArray jsonArray = jsonObject.getJSONObject("message").getJSONArray("userInfo");
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    for (int j = 0; j < collectInfoList.size(); j++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // Matches each returned userid against collectid, the ids
                                        // collected from rows whose typeid is not "10".
                                        if (object.getString("userid").equals(collectInfoList.get(j).collectid)) {    //相同就添加内容
                                            collectInfoList.get(j).idname = object.getString("idname");
                                            collectInfoList.get(j).photo = object.getString("photo");
                                            collectInfoList.get(j).grade = object.getString("grade");
                                            collectInfoList.get(j).birthday = object.getString("birthday");
                                            collectInfoList.get(j).nowAddress = object.getString("nowAddress");
                                            collectInfoList.get(j).hiredate = object.getString("hiredate");
                                            collectInfoList.get(j).loginname = object.getString("loginname");
                                            collectInfoList.get(j).storeId = object.getString("storeId");
                                            // The aunt's credit score goes into creditscoreAunt,
                                            // keeping it apart from the store creditscore filled
                                            // by getOrgListByIds.
                                            collectInfoList.get(j).creditscoreAunt = object.getString("creditscore");
                                            collectInfoList.get(j).itemDesc = object.getString("itemDesc");
                                            collectInfoList.get(j).itemCode = object.getString("itemCode");
                                            collectInfoList.get(j).levelCode = object.getString("levelCode");
                                            collectInfoList.get(j).orgid = object.getString("orgid");
                                            // orgname is set to the aunt's organisation, which the
                                            // item click passes on to AuntDetailActivity.
                                            collectInfoList.get(j).orgname = object.getString("orgname");
                                            collectInfoList.get(j).serviceItemCode = object.getString("serviceItemCode");
                                        }
                                    }
                                }
                                collectionAdapter.notifyDataSetChanged();
                            } else {
                                Log.d(TAG, "删除失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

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
     * Handles the three views the binder routes here, told apart by id.
     */
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_management:    //编辑管理
                // Toggles between editing and viewing; the bottom bar is visible only while
                // editing.
                if (editMode) {
                    editMode = false;
                    tvManagement.setText("编辑");
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    editMode = true;
                    tvManagement.setText("完成");
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                // The adapter receives the new mode and every row is redrawn.
                collectionAdapter.setEditMode(editMode);
                collectionAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                // Counts unchecked rows. If every row is unchecked, nothing is sent; this includes
                // an empty list, where 0 equals 0.
                int count = 0;
                for (int i = 0; i < collectInfoList.size(); i++) {
                    if (!collectInfoList.get(i).isCheck) {
                        count++;
                    }
                }
                if (count == collectInfoList.size()) {
                    Toast.makeText(this, "请先选择收藏项~", Toast.LENGTH_SHORT).show();
                } else {
                    // Walks from the last row to the first and sends one delete per checked row.
                    // For example, with rows 0 and 2 checked, row 2's request goes first, then row
                    // 0's. Rows are removed only as each reply succeeds.
                    for (int i = collectInfoList.size() - 1; i >= 0; i--) {
                        if (collectInfoList.get(i).isCheck) {
                            Log.d(TAG, "checkedId:" + i);
                            deleteCollection(collectInfoList.get(i).uuid, i);
                            // After a check_all click with every row checked, one request with
                            // an empty uuid is also sent.
                            if (deleteAll.equals("all") && isCheckedAll){
                                deleteCollection("",i);
                                deleteAll="1";
                            }
                        }
                    }

                }
                break;
            case R.id.check_all:
                // Flips the stored flag rather than reading the check box, so it depends on
                // isCheckedAll matching the rows, which the item listener maintains. For example,
                // with two of three rows checked the flag is false, and a click checks all three.
                isCheckedAll = !isCheckedAll;
                for (int i = 0; i < collectInfoList.size(); i++) {
                    collectInfoList.get(i).isCheck = isCheckedAll;
                }
                deleteAll="all";
                collectionAdapter.notifyDataSetChanged();
                break;

        }
    }
}
