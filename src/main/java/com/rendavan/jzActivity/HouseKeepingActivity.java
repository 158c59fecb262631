/*
 * Shows a paged list of organisations for one industry in the saved city, fetched by POST from the
 * org-list endpoint, with sort tabs in the list header, pull-to-refresh, a search box and
 * load-more paging. The shared `num` field is the page number: each fresh query resets it to 1 and
 * `getFrontOrgList` replaces the list, while the adapter's load-more callback increments it and
 * appends rows. Every request body is built from preference values (city code, lng, lat) plus
 * `currentPosition` and `searchContent`, so tabs, search and the location listener all shape the
 * same query. An EventBus event of type 2 reloads the list and restarts location.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.adapter.HouseKeepingAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.FrontOrgListBean;
import com.rendavan.bean.OrgBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseKeepingActivity extends AppCompatActivity {

    private static final String TAG = HouseKeepingActivity.class.getSimpleName();

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    EditText editSearchOrgan;
    TextView mainAddress;
    /**
     * This field is not set by the view binder. `initRecyclerView` takes it from the inflated list
     * header, so it stays null until that method runs.
     */
    TabLayout tabLayout;

    /**
     * The 1-based page number sent as pageno. It is reset to 1 for each new query and incremented
     * once per load-more page.
     */
    private int num = 1;

    /**
     * Sent as orgname. It stays null until the search button is first pressed. After that it holds
     * whatever the box held, even an empty string, and is sent with every later refresh, tab
     * change or load-more.
     */
    private String searchContent;
    private HouseKeepingAdapter houseKeepingAdapter;
    /**
     * This is the same list instance the adapter was built with. Clearing and refilling it, then
     * notifying the adapter, changes what is shown. Item clicks also index into it.
     */
    private List<OrgBean> orgListBeanList;
    private AlertDialog mDialog;
    private List<String> tabList;
    private String industry;
    public String cityName;
    /**
     * Kept so that a repeated `initAddress` can stop the previous client, and so that `onDestroy`
     * can stop the last one.
     */
    private LocationClient mLocationClient;
    /**
     * The index of the selected tab, sent as classify.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_keeping);
        // Must run before any view field is used below.
        ButterKnife.bind(this);
        industry = getIntent().getStringExtra("industry");

        // Paired with unregister in `onDestroy`. While registered, `mainQuit` receives events.
        EventBus.getDefault().register(this);

        // Must come before `initTabLayout`, because it assigns `tabLayout` from the list header.
        initRecyclerView();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page 1 for the current tab and search. It always skips the
                // distance check.
                num = 1;
                Log.d(TAG, "refreshLayout.setOnRefreshListener");
                getFrontOrgList(false);
            }
        });

        // `tabList` is filled here and iterated by `initTabLayout`, so this call must come first.
        initData();
        // The listener is attached before the tabs are added. Adding tab 0 as selected therefore
        // fires `onTabSelected`, which sends the first request.
        initTabLayout();
        mainAddress.setText(SPUtils.getInstance().getString("city_name"));
        // The distance tab needs lng/lat from a fix.
        initAddress();
    }

    private void initData() {
        tabList = new ArrayList<>();
        tabList.add("积分最多");
        tabList.add("服务员最多");
        tabList.add("距离最近");
    }

    private void initTabLayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {//设置TabItem选中样式
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        tv.setTextSize(12);
                        tv.setTextColor(getResources().getColor(R.color.jn_red));
                        view.setBackgroundResource(R.drawable.bg_selected_type);
                    }
                }
                // Any tab change restarts at page 1 with the new classify value.
                currentPosition = tab.getPosition();
                num = 1;
                Log.d(TAG, "onTabSelected");
                // The label is read back from the tab's custom view and compared with the third
                // `tabList` entry. Only that tab sets `isDistance`.
                boolean isDistance = "距离最近".equals(((TextView) tab.getCustomView()).getText().toString());
                getFrontOrgList(isDistance);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {//设置TabItem未选中样式
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        tv.setTextSize(12);
                        tv.setTextColor(getResources().getColor(R.color.colorSubTextBlack));
                        view.setBackgroundResource(R.drawable.bg_normal_type);
                    }
                }
            }

            // Reselecting the current tab does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Each label gets its own inflated custom view. Only index 0 is added as selected.
        for (int i = 0; i < tabList.size(); i ++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_type, null);
            TextView tvLabel = (TextView) tabView.findViewById(R.id.tvLabel);
            tvLabel.setText(tabList.get(i));
            tab.setCustomView(tabView);
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }
    }


    /**
     * Starts a fresh location client on each call, stopping any earlier one first. On a fix with
     * an address, it stores province, city, district, lng and lat in preferences and stops.
     * Without an address, it shows the saved city name, or writes a fixed default city code and
     * name if no code is saved. It does not reload the list itself; the stored lng and lat are
     * read by the next request.
     */
    private void initAddress() {
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("city_code"))) {
            mainAddress.setText(SPUtils.getInstance().getString("city_name"));
        }

        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        LocationClient locationClient = new LocationClient(MyApp.getContext());
        mLocationClient = locationClient;
        LocationClientOption option = new LocationClientOption();
        // Requests address fields so the callback can store province, city and district.
        option.setIsNeedAddress(true);

        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation.hasAddr()) {
                    SPUtils.getInstance().put("getProvince", bdLocation.getProvince());
                    SPUtils.getInstance().put("getCity", bdLocation.getCity());
                    SPUtils.getInstance().put("getCountry", bdLocation.getDistrict());

                    // Coordinates are stored as strings. `getFrontOrgList` treats an empty lng or
                    // lat as location being off when the distance tab is chosen.
                    SPUtils.getInstance().put("lng", bdLocation.getLongitude() + "");
                    SPUtils.getInstance().put("lat", bdLocation.getLatitude() + "");
                    // The client stops only after a fix that has an address. Otherwise it keeps
                    // running until a later `initAddress` or `onDestroy` stops it.
                    locationClient.stop();
                } else {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("city_code"))) {
                        Log.d(TAG, "CommonValuesForJz.CITYNAME:" + SPUtils.getInstance().getString("city_name"));
                        mainAddress.setText(SPUtils.getInstance().getString("city_name"));
                    } else {
                        // Used only when no city code was saved. The label and both city
                        // preferences get the same default.
                        mainAddress.setText("济南市");
                        SPUtils.getInstance().put("city_code", "370100");
                        SPUtils.getInstance().put("city_name", "济南市");
                    }
                }
            }

            @Override
            public void onLocDiagnosticMessage(int i, int i1, String s) {
                super.onLocDiagnosticMessage(i, i1, s);
                // Only logs the diagnostic codes and message.
                LogUtils.i(i + " -- " + i1 + " --- " + s);
            }
        });
        locationClient.start();
    }

    /**
     * Sets up the adapter over `orgListBeanList` with the tab header, load-more paging and item
     * clicks. Load-more builds the same body as `getFrontOrgList`, but with the next page number,
     * and appends its rows instead of replacing them.
     */
    private void initRecyclerView() {
        orgListBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        houseKeepingAdapter = new HouseKeepingAdapter(R.layout.item_list_integrity_store, orgListBeanList);
        recyclerView.setAdapter(houseKeepingAdapter);
        View viewHeader = LayoutInflater.from(this).inflate(R.layout.header_housekeeping, null, false);
        tabLayout = (TabLayout) viewHeader.findViewById(R.id.tab_layout);
        houseKeepingAdapter.addHeaderView(viewHeader);
        // Load-more is requested once the list is within two items of its end.
        houseKeepingAdapter.setPreLoadNumber(2);
        houseKeepingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.d("data_", "onLoadMoreRequested");
                // Incremented before the request. After a fresh load `num` is 1, so the first
                // load-more asks for pageno 2, the next for 3, and so on.
                num++;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("areacode", SPUtils.getInstance().getString("city_code", ""));
                    jsonObject.put("industry", industry);
                    jsonObject.put("longitude", SPUtils.getInstance().getString("lng"));
                    jsonObject.put("latitude", SPUtils.getInstance().getString("lat"));
                    jsonObject.put("classify", currentPosition + 1);  //当前 Tab 序号，从 1 开始
                    jsonObject.put("pageno", num);
                    jsonObject.put("pagesize", 5);
                    jsonObject.put("orgname", searchContent);
                    Log.d(TAG, "LoadMoreFrontOrgList:" + jsonObject.toString());
                    PostRequest<String> upData = OkGo.<String>post(HttpVer.getFrontOrgList)
                            .upJson(jsonObject.toString())
                            .tag(HouseKeepingActivity.this);
                    upData.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String loadMoreResult = response.body();
                            Log.d(TAG, "loadMoreResult:" + loadMoreResult);
                            Gson gsonCode = new Gson();
                            // A first parse reads only code. The body is parsed again as the full
                            // list bean only when code is "0".
                            CodeBean codeBean = gsonCode.fromJson(loadMoreResult, CodeBean.class);
                            if (codeBean.code.equals("0")) {
                                Gson gson = new Gson();
                                FrontOrgListBean flb = gson.fromJson(loadMoreResult, FrontOrgListBean.class);
                                houseKeepingAdapter.addData(flb.orglist);
                                houseKeepingAdapter.loadMoreComplete();
                                // A curPage of "last" ends paging. Any other value, including
                                // null, keeps load-more enabled.
                                if (!"last".equals(flb.curPage)) {
                                    houseKeepingAdapter.loadMoreComplete();
                                } else {
                                    houseKeepingAdapter.loadMoreEnd();
                                }
                            } else {
                                // A non-zero code also ends paging, without showing any message.
                                houseKeepingAdapter.loadMoreEnd();
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Shows the load-more failure state. num is stepped back so a retry
                            // requests the same page.
                            num--;
                            houseKeepingAdapter.loadMoreFail();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        houseKeepingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's orgid, orgname and creditscore are passed to the detail screen
                // as extras.
                Intent intent = new Intent(HouseKeepingActivity.this, StoreDetailActivity.class)
                        .putExtra("orgid", orgListBeanList.get(position).orgid)
                        .putExtra("orgname", orgListBeanList.get(position).orgname)
                        .putExtra("credit_score", orgListBeanList.get(position).creditscore);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads page `num`, normally 1, and replaces the whole list. When `isDistance` is set and lng
     * or lat is empty, it shows a toast and returns before any request, so the list keeps its
     * previous rows.
     */
    private void getFrontOrgList(boolean isDistance) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("areacode", SPUtils.getInstance().getString("city_code", ""));
            jsonObject.put("industry", industry);
            if (isDistance && (TextUtils.isEmpty(SPUtils.getInstance().getString("lng")) || TextUtils.isEmpty(SPUtils.getInstance().getString("lat")))) {
                UtilVer.showToast("请打开定位~");
                return;
            }
            jsonObject.put("longitude", SPUtils.getInstance().getString("lng"));
            jsonObject.put("latitude", SPUtils.getInstance().getString("lat"));
            jsonObject.put("classify", currentPosition + 1);  //当前 Tab 序号，从 1 开始
            jsonObject.put("pageno", num);
            jsonObject.put("pagesize", 5);
            jsonObject.put("orgname", searchContent);
            Log.d(TAG, "frontOrgList:" + jsonObject.toString());
            PostRequest<String> upData = OkGo.<String>post(HttpVer.getFrontOrgList)
                    .upJson(jsonObject.toString())
                    .tag(this);
            upData.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    Log.d(TAG, "result:" + result);
                    Gson gsonCode = new Gson();
                    CodeBean codeBean = gsonCode.fromJson(result, CodeBean.class);
                    if (codeBean.code.equals("0")) {
                        Gson gson = new Gson();
                        FrontOrgListBean frontOrgListBean = gson.fromJson(result, FrontOrgListBean.class);
                        // Clearing and then calling addAll keeps the adapter's own list instance,
                        // which `notifyDataSetChanged` then redraws.
                        orgListBeanList.clear();
                        orgListBeanList.addAll(frontOrgListBean.orglist);

                        houseKeepingAdapter.notifyDataSetChanged();

                        // An empty result shows the no-data footer. Removing all footers first
                        // keeps at most one footer on screen.
                        if (orgListBeanList.size() == 0) {
                            houseKeepingAdapter.removeAllFooterView();
                            View footerView = LayoutInflater.from(HouseKeepingActivity.this).inflate(R.layout.view_no_data, null, false);
                            houseKeepingAdapter.addFooterView(footerView);
                        } else {
                            houseKeepingAdapter.removeAllFooterView();
                        }

                        // Same paging rule as load-more: only curPage "last" disables further
                        // pages.
                        if (!"last".equals(frontOrgListBean.curPage)) {
                            houseKeepingAdapter.loadMoreComplete();
                        } else {
                            houseKeepingAdapter.loadMoreEnd();
                        }
                    } else {
                        // On a non-zero code, the body is parsed again for its message, which is
                        // shown as a toast. The no-data footer replaces any earlier footer, while
                        // the old rows stay in the list.
                        CodeMessageBean codeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        UtilVer.showToast(MyApp.getContext(), codeMessageBean.message);
                        houseKeepingAdapter.removeAllFooterView();
                        View footerView = LayoutInflater.from(HouseKeepingActivity.this).inflate(R.layout.view_no_data, null, false);
                        houseKeepingAdapter.addFooterView(footerView);
                    }
                }

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The spinner is shown for every request made here, not only for pulls.
                    // `onFinish` hides it again.
                    refreshLayout.setRefreshing(true);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A failed request empties the list and adds no footer.
                    orgListBeanList.clear();
                    houseKeepingAdapter.notifyDataSetChanged();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs on the main thread. Only type 2 is handled: it reloads page 1 for the current tab
     * without the distance check, updates the city label from preferences and restarts location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainQuit(Event event) {
        //type 2: 刷新列表
        if (event.type == 2) {
            Log.d(TAG, "Event.MAIN_REFRESH");
            num = 1;
            getFrontOrgList(false);
            mainAddress.setText(SPUtils.getInstance().getString("city_name"));
            initAddress();
        }
    }

    /**
     * Receives taps from the three views wired in the view binder.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.image_location:
                startActivity(new Intent(HouseKeepingActivity.this, LocationActivity.class));
                break;

            case R.id.main_address:
                startActivity(new Intent(HouseKeepingActivity.this, SelectorAddressActivity.class));
                break;

            case R.id.search_title_btn:
                // Stored before the empty check, so an empty box still changes the filter used by
                // later requests.
                searchContent = editSearchOrgan.getText().toString();
                // An empty search sends no request, so the list keeps its current rows.
                if (!"".equals(searchContent)) {
                    num = 1;
                    getFrontOrgList(false);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Cancels pending requests tagged with this activity, so their callbacks no longer run
        // against this screen.
        OkGo.getInstance().cancelTag(this);
        // Stops the client even if no fix with an address ever arrived.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
