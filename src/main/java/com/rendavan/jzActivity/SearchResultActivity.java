/*
 * Shows organisations that match a search term for the saved city, grouped into category tabs.
 * onCreate binds the views, registers with EventBus, takes the term from the searchContent extra,
 * builds the list adapter and calls getSearchOrgs. A successful search keeps the raw body, fills
 * hyflBeanList and rebuilds the tabs in initTabLayout. Selecting a tab calls getOrgList, which
 * fills orgBeanList from that category's array inside the stored body, while scrolling down pages
 * in more rows for the same category from getFrontOrgList using the page counter num. Row collect
 * buttons add or remove a favourite over the network and flip the row's isCollect flag, and an
 * EventBus event of type 2 reruns the search.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.rendavan.adapter.SearchResultAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.FrontOrgListBean;
import com.rendavan.bean.OrgBean;
import com.rendavan.bean.SearchOrgsBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.RedSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class SearchResultActivity extends AppCompatActivity {

    public static final String TAG = SearchResultActivity.class.getSimpleName();
    RecyclerView recyclerViewList;
    TabLayout tabLayout;
    TextView mainAddress;
    RedSwipeRefreshLayout refreshLayout;
    EditText editSearchOrgan;
    public String cityName;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Backing list given to searchResultAdapter; it is created once in initRecyclerViewList and
     * then changed in place (cleared, refilled, flags flipped), with the adapter notified after
     * each change.
     */
    private List<OrgBean> orgBeanList;
    /*标签位置*/
    private int curSelectPosition = 0;
    /**
     * Categories from the last successful search, one tab each; an entry's value is both the key
     * of its row array in body and the industry sent with load-more requests.
     */
    private List<SearchOrgsBean.HyflBean> hyflBeanList = new ArrayList<>();
    private AlertDialog mDialog;
    private String searchContent;
    /**
     * Page counter for load-more; each tab selection resets it to 1, so the first load-more asks
     * for page 2, and a failed request steps it back.
     */
    private int num = 1;
    /**
     * Raw body of the last search response, kept so a tab switch can rebuild the list from it
     * without a new request. It is set only when the response code is "0".
     */
    private String body;
    /**
     * For a logged-in user, an already collected row is removed through deleteCollection using its
     * stored uuid, and any other row is added through recordCollection; without login the user is
     * sent to Login2Activity with a toast and nothing changes.
     */
    private SearchResultAdapter.OnItemCollectClickListener listener = new SearchResultAdapter.OnItemCollectClickListener() {
        @Override
        public void onItemCollectClick(View v, int position) {
            if (SPUtils.getInstance().getBoolean("islogin")) {
                if (orgBeanList.get(position).isCollect) {
                    deleteCollection(orgBeanList.get(position).uuid, position);
                } else {
                    recordCollection(orgBeanList.get(position).orgid, orgBeanList.get(position).orgname, position);
                }
            } else {
                Intent intent1 = new Intent(SearchResultActivity.this, Login2Activity.class);
                startActivity(intent1);
                Toast.makeText(SearchResultActivity.this, "请先登录~", Toast.LENGTH_SHORT).show();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout; every later use of the view fields depends on it.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; mainQuit receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
        searchContent = getIntent().getStringExtra("searchContent");
        editSearchOrgan.setText(searchContent);
        mainAddress.setText(SPUtils.getInstance().getString("city_name"));
        mDialog = new AlertDialog.Builder(this).create();
        // Pull-to-refresh reruns the whole search, which rebuilds the tabs and reselects the
        // remembered tab.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSearchOrgs();
            }
        });
        // Adapter and list must exist before getSearchOrgs, because its response ends in
        // getOrgList writing to orgBeanList and searchResultAdapter.
        initRecyclerViewList();
        getSearchOrgs();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*初始化tab*/
    private void initTabLayout() {
        // The listener is attached before the tabs are rebuilt, so adding the remembered tab with
        // selection true fires onTabSelected, which loads that category's rows.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curSelectPosition = tab.getPosition();
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView title = (TextView) view;
                    title.setTextSize(12);
                    title.setTextColor(getResources().getColor(R.color.jn_red));
                    view.setBackgroundResource(R.drawable.bg_selected_type);
                }
                // A newly selected category starts paging again from page 1.
                num = 1;
                getOrgList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView title = (TextView) view;
                    title.setTextSize(12);
                    title.setTextColor(getResources().getColor(R.color.colorSubTextBlack));
                    view.setBackgroundResource(R.drawable.bg_normal_type);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.removeAllTabs();
        // Example: with curSelectPosition 3 and a new search that returns 2 categories, the
        // position falls back to 0 and the first tab is selected.
        if (curSelectPosition >= hyflBeanList.size()) {
            curSelectPosition = 0;
        }
        for (int i = 0; i < hyflBeanList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
            TextView textView = (TextView) itemView.findViewById(R.id.tvLabel);
            textView.setText(hyflBeanList.get(i).content);
            tab.setCustomView(itemView);
            // Keeps the previously chosen tab selected across refreshes. If curSelectPosition was
            // not below the new category count, it was reset to the first tab above.
            if (i == curSelectPosition) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }
        // With no categories no tab gets selected and onTabSelected never runs, so getOrgList is
        // called directly to clear the old rows and show the empty view.
        if (hyflBeanList.size() == 0) {
            getOrgList();
        }
    }

    /**
     * 记录收藏
     */
    private void recordCollection(String id, String name, int position) {
        // Request body carries the saved loginname as userid, typeid "10", and the organisation's
        // id and name.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("typeid", "10");
        jsonObject.addProperty("collectid", id);
        jsonObject.addProperty("collectname", name);
        OkGo.<String>post(HttpVer.recordCollection)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                        // On code "0" the response's message object carries a uuid; it is kept on
                        // the row so a later tap can remove this record through deleteCollection.
                        if (codeBean.code.equals("0")) {
                            JSONObject jsonObject1 = (JSONObject) JSON.parse(result);
                            JSONObject str = (JSONObject) jsonObject1.get("message");
                            String uuid = str.getString("uuid");
                            orgBeanList.get(position).isCollect = true;
                            orgBeanList.get(position).uuid = uuid;
                            Log.d(TAG, "收藏成功");
                            Toast.makeText(SearchResultActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            searchResultAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The refresh spinner serves as the busy indicator for this request and is
                        // cleared in onFinish whether it succeeds or fails.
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
     * 删除收藏
     */
    private void deleteCollection(String id, int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("uuid", id);
        OkGo.<String>post(HttpVer.deleteCollection)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                        // Only the flag is reset; the row keeps its old uuid until the item is
                        // collected again and a new uuid replaces it.
                        if (codeBean.code.equals("0")) {
                            orgBeanList.get(position).isCollect = false;
                            Log.d(TAG, "删除成功");
                            Toast.makeText(SearchResultActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            searchResultAdapter.notifyDataSetChanged();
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
     * 初始化RecyclerViewList
     */
    private void initRecyclerViewList() {
        // The adapter is built on this list, so later code changes this same list and then
        // notifies the adapter.
        orgBeanList = new ArrayList<>();
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new SearchResultAdapter(R.layout.item_list_integrity_store, orgBeanList, listener);
        recyclerViewList.setAdapter(searchResultAdapter);
        searchResultAdapter.bindToRecyclerView(recyclerViewList);
        searchResultAdapter.setEmptyView(R.layout.view_no_data);
        // Starts load-more two items before the end of the list is reached.
        searchResultAdapter.setPreLoadNumber(2);
        searchResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // num is advanced before the request is sent; onError steps it back so a retry
                // asks for the same page.
                num++;
                org.json.JSONObject jsonObject = null;
                try {
                    jsonObject = new org.json.JSONObject();
                    jsonObject.put("areacode", SPUtils.getInstance().getString("city_code", ""));
                    jsonObject.put("industry", hyflBeanList.get(curSelectPosition).value);
                    jsonObject.put("longitude", SPUtils.getInstance().getString("lng"));
                    jsonObject.put("latitude", SPUtils.getInstance().getString("lat"));
                    jsonObject.put("classify", 1);
                    // Example: right after a tab switch num is 1, so the first load-more sends
                    // pageno 2 with pagesize 5.
                    jsonObject.put("pageno", num);
                    jsonObject.put("pagesize", 5);
                    jsonObject.put("orgname", searchContent);
                    Log.d(TAG, "frontOrgList:" + jsonObject.toString());
                    OkGo.<String>post(HttpVer.getFrontOrgList)
                            .upJson(jsonObject.toString())
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String result = response.body();
                                    Log.d(TAG, "result:" + result);
                                    CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                                    if (codeBean.code.equals("0")) {
                                        FrontOrgListBean frontOrgListBean = new Gson().fromJson(result, FrontOrgListBean.class);
                                        List<OrgBean> list = frontOrgListBean.orglist;
                                        searchResultAdapter.addData(list);
                                        searchResultAdapter.loadMoreComplete();
                                        // A curPage of "last" marks the final page and stops
                                        // further load-more; any other value keeps paging open,
                                        // and a non-"0" code also ends paging.
                                        if ("last".equals(frontOrgListBean.curPage)) {
                                            searchResultAdapter.loadMoreEnd();
                                        } else {
                                            searchResultAdapter.loadMoreComplete();
                                        }
                                    } else {
                                        searchResultAdapter.loadMoreEnd();
                                    }
                                }

                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                    super.onStart(request);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // Undoes the increment so that the failed page is requested
                                    // again on retry.
                                    num--;
                                    searchResultAdapter.loadMoreFail();
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(SearchResultActivity.this, StoreDetailActivity.class)
                        .putExtra("orgid", orgBeanList.get(position).orgid)
                        .putExtra("orgname", orgBeanList.get(position).orgname)
                        .putExtra("credit_score", orgBeanList.get(position).creditscore));
            }
        });
    }

    /**
     * 搜索机构
     */

    private void getSearchOrgs() {
        // Posts the city code and search text. On code "0" the response replaces hyflBeanList with
        // its hyfl entries and the tabs are rebuilt, which in turn loads the selected category's
        // rows; any other code leaves the previous tabs and rows in place.
        org.json.JSONObject jsonObject = null;
        try {
            jsonObject = new org.json.JSONObject();
            jsonObject.put("areacode", SPUtils.getInstance().getString("city_code", ""));
            jsonObject.put("orgname", searchContent);
            Log.d(TAG, "searchContent:" + searchContent);
            String str = SPUtils.getInstance().getString("city_code", "");
            Log.d(TAG, "CITY_CODE:" + str);
            OkGo.<String>post(HttpVer.getSearchOrgs)
                    .upJson(jsonObject.toString())
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Stored only for code "0" so getOrgList can later read the
                            // category arrays from the same body.
                            String result = response.body();
                            Log.d(TAG, "result:" + result);
                            CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                            if (codeBean.code.equals("0")) {
                                body = result;
                                SearchOrgsBean searchOrgsBean = new Gson().fromJson(body, SearchOrgsBean.class);
                                hyflBeanList.clear();
                                hyflBeanList.addAll(searchOrgsBean.hyfl);
                                initTabLayout();
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // The spinner stays on for the request's lifetime: it is set in
                            // onStart and cleared in onFinish.
                            refreshLayout.setRefreshing(true);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            refreshLayout.setRefreshing(false);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds orgBeanList from the stored body without a network call. The selected category's
     * value names a JSON array in body, each element becomes an OrgBean, and the category's
     * curPage decides whether load-more stays open. Example: if the selected entry's value is "x"
     * and body holds "x": [a, b], the list becomes two rows.
     */
    private void getOrgList() {
        try {
            // Clearing first means any failure below leaves an empty list, which the catch block
            // still pushes to the adapter.
            orgBeanList.clear();
            JSONObject jsonObject = (JSONObject) JSON.parse(body);
            if (hyflBeanList.size() > 0) {
                JSONArray jsonArray = jsonObject.getJSONArray(hyflBeanList.get(curSelectPosition).value);
                for (int i = 0; i < jsonArray.size(); i++) {
                    OrgBean orgBean = new Gson().fromJson(jsonArray.get(i).toString(), OrgBean.class);
                    orgBeanList.add(orgBean);
                }
                // Same rule as load-more: a category that is already on its last page turns
                // further paging off.
                if ("last".equals(hyflBeanList.get(curSelectPosition).curPage)) {
                    searchResultAdapter.loadMoreEnd();
                } else {
                    searchResultAdapter.loadMoreComplete();
                }
            }
            searchResultAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            searchResultAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shared handler for the three bound click targets, chosen by view id.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.image_location:
                startActivity(new Intent(this, LocationActivity.class));
                break;
            case R.id.main_address:
                startActivity(new Intent(this, SelectorAddressActivity.class));
                break;
            case R.id.search_title_btn:
                // The text in the box becomes the term for this search and for later load-more
                // pages; an empty entry shows a toast and sends no request.
                searchContent = editSearchOrgan.getText().toString();
                if (!"".equals(searchContent)) {
                    getSearchOrgs();
                } else {
                    UtilVer.showToast("请输入需要搜索的内容！");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainQuit(Event event) {
        switch (event.type) {
            case 1:

                break;
            case 2:
                getSearchOrgs();
                mainAddress.setText(SPUtils.getInstance().getString("city_name"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
        if (mDialog != null)
            mDialog.dismiss();
    }
}
