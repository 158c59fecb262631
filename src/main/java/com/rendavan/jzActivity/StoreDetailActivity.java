/*
 * Shows one organization's detail page: a header with its name, address, distance, hotline and
 * license, above a paged list of its registered workers that can be filtered by service type and
 * level. onCreate reads orgid and orgname from the Intent, then starts the summary request, the
 * first worker page and a browse record, all asynchronous. The summary response fills the header,
 * the collection state and the filter types, then geocodes the address, whose point drives
 * location updates that refresh the distance text. Pull-to-refresh, load-more and the filter
 * confirm share num, itemcode and serviceGrade, which every worker-list request sends.
 */
package com.rendavan.jzActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.adapter.AuntAdapter;
import com.rendavan.adapter.AuntLevelAdapter;
import com.rendavan.adapter.AuntTypeAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.OrganSummaryBean;
import com.rendavan.bean.RegisterServiceByOrgidBean;
import com.rendavan.bean.WaiterGradeBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.SSUtil;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情
 */
public class StoreDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = StoreDetailActivity.class.getSimpleName();
    /**
     * Filled by the view binder, not by findViewById.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ImageView imageCollection;
    private AuntTypeAdapter auntTypeAdapter;
    private BottomSheetDialog mSheetDialog;
    //筛选的适配器
    private AuntLevelAdapter auntLevelAdapter;
    //listAdapter details
    private AuntAdapter auntAdapter;
    private String mOrgId;//存储详情列表获取的orgId
    /**
     * Id of this user's collection record for the store, taken from the summary or from the
     * add-collection response; deleteCollection sends it, and an empty value in the summary means
     * not collected.
     */
    private String uuid;
    /**
     * Page number of the worker list; starts at 1, is reset to 1 by pull-to-refresh and by the
     * filter confirm button, and is raised by one before each load-more request.
     */
    private int num = 1;
    private String serviceType = "";//服务类型
    /**
     * Service item code sent with every worker-list request; set from the first filter type when
     * the sheet is built and from each type the user taps.
     */
    private String itemcode = "";
    private String serviceName = "";
    /**
     * Level codes of the checked levels, rebuilt on filter confirm; an empty array is sent until
     * then.
     */
    private JsonArray serviceGrade = new JsonArray();

    /**
     * Backing list handed to auntAdapter, so clearing or filling it and then notifying the adapter
     * changes what the list shows; the item click handler reads workers from it by position.
     */
    private ArrayList<RegisterServiceByOrgidBean.ServiceInfoBean> mBeans = new ArrayList<>();
    private String serviceItemCode = "";//进入详情的服务类型itemcode
    private String itemName;//服务的名字：月嫂，育儿嫂
    /**
     * Header widgets, looked up from the header view in initRecyclerView rather than bound by the
     * view binder.
     */
    TextView tvStoreName;
    TextView tvCreditScore;
    TextView tvJoinTime;
    TextView tvIntegrityCertificate;
    TextView tvMainBusiness;
    TextView auntCount;
    TextView tvStoreAddress;
    TextView tvStoreDistance;

    ImageView imagePhone;
    ImageView imageStorePhoto;
    LinearLayout linearLayout;
    private String hotLine;//拨打电话的号码
    private String orgName;
    /**
     * Filter service types from the summary response; empty until that response arrives.
     */
    private ArrayList<OrganSummaryBean.ItemListBean> itemList = new ArrayList<>();
    private ArrayList<WaiterGradeBean.GradeInfoBean> mWaiterGradeBeans;
    /**
     * Levels of the selected type plus one extra entry appended last, named 全部; the checkbox
     * handler and the confirm button both treat the last index as that entry.
     */
    private List<OrganSummaryBean.ItemListBean.LevelArrayBean> levelArrayList = new ArrayList<>();
    /**
     * Null until a summary request succeeds; the header click handlers check it before using
     * summary data.
     */
    private OrganSummaryBean mOrganSummaryBean;
    private LocationClient mLocationClient;
    private LatLng mNowLatLng;//现在的维度经度
    /**
     * Geocoder that turns the store address into a point; created in initAddress and destroyed in
     * onDestroy.
     */
    private GeoCoder mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        ButterKnife.bind(this);
        // Must run before the credit score line below, because the header TextViews, tvCreditScore
        // included, are only looked up inside initRecyclerView.
        initRecyclerView();
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                num = 1;
                getOrganSummary();
                getRegisterServiceByOrgid();
            }
        });
        // Every request needs the orgid extra; without it getRegisterServiceByOrgid only shows a
        // toast and sends nothing.
        mOrgId = getIntent().getStringExtra("orgid");
        orgName = getIntent().getStringExtra("orgname");
        String creditScore = getIntent().getStringExtra("credit_score");
        tvCreditScore.setText(creditScore);
        Log.d(TAG, "orgid:" + mOrgId);
        getOrganSummary();
        getRegisterServiceByOrgid();
        // The summary callback cannot run before onCreate returns, so the sheet is first built
        // with an empty itemList; the filter click rebuilds it once the summary has loaded.
        initBottomSheetDialog();
        recordBrowser();//记录浏览历史
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sets up the worker list with the store header as its adapter header view, binds the header
     * widgets into fields, and installs load-more and item-click handling.
     */
    private void initRecyclerView() {
        mWaiterGradeBeans = new ArrayList<>();
        auntAdapter = new AuntAdapter(R.layout.item_list_aunt, mBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);//解决嵌套滑动和焦点的问题
        recyclerView.setAdapter(auntAdapter);
        recyclerView.setNestedScrollingEnabled(false);//解决嵌套滑动和焦点的问题
        // The header belongs to the adapter rather than the layout, so it scrolls with the list,
        // and every header widget must be looked up from headView.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_store_detail, null, false);
        auntAdapter.addHeaderView(headView);
        imageStorePhoto = headView.findViewById(R.id.image_store_photo);
        linearLayout = headView.findViewById(R.id.license);
        tvStoreName = headView.findViewById(R.id.tv_store_name);
        tvCreditScore = headView.findViewById(R.id.tv_credit_score);
        tvJoinTime = headView.findViewById(R.id.tv_join_time);
        tvIntegrityCertificate = headView.findViewById(R.id.tv_integrity_certificate);
        tvStoreAddress = headView.findViewById(R.id.tv_store_address);
        tvStoreDistance = headView.findViewById(R.id.tv_store_distance);
        imagePhone = headView.findViewById(R.id.image_phone);
        tvMainBusiness = headView.findViewById(R.id.tv_main_business);
        auntCount = headView.findViewById(R.id.auntCount);


        // The phone icon, filter area and license area all go to this activity's onClick(View),
        // which switches on the view id.
        imagePhone.setOnClickListener(this);
        headView.findViewById(R.id.layout_filter).setOnClickListener(this);
        headView.findViewById(R.id.license).setOnClickListener(this);
        // Load-more asks for the next page with the same orgid, itemcode and serviceGrade as the
        // first page and appends the result to the list instead of replacing it.
        auntAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.d(TAG, "onLoadMoreListener");
                // Raised before the request so the body carries the next page; after the first
                // page, num becomes 2.
                num = num + 1;
                JsonObject jsonObject = HttpVer.getBaseJsonObject();
                jsonObject.addProperty("orgid", mOrgId);
                jsonObject.addProperty("pageNo", "" + num);
                jsonObject.addProperty("serviceName", "");
                jsonObject.addProperty("serviceType", "");
                jsonObject.addProperty("itemcode", itemcode);
                jsonObject.add("serviceGrade", serviceGrade);

                PostRequest<String> stringPostRequest = OkGo.<String>post(HttpVer.getRegisterServiceByOrgid)
                        .tag(this).upJson(jsonObject.toString());
                stringPostRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first as CodeBean to read the code, then, only
                        // when the code is "0", as the full list response.
                        CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            RegisterServiceByOrgidBean registerServiceByOrgidBean = new Gson().fromJson(response.body(), RegisterServiceByOrgidBean.class);
                            registerServiceByOrgidBean.serviceType = serviceType;
                            //获得护理员数据
                            auntAdapter.addData(registerServiceByOrgidBean.serviceInfo);
                            auntAdapter.loadMoreComplete();
                            // A curPage of "last" tells the adapter there are no more pages, which
                            // stops further load-more calls; any other value lets the next scroll
                            // request another page.
                            if (!registerServiceByOrgidBean.curPage.equals("last")) {
                                auntAdapter.loadMoreComplete();
                            } else {
                                auntAdapter.loadMoreEnd();
                            }

                        } else {
                            // A non-zero code is handled like the last page, ending load-more
                            // rather than marking it failed.
                            auntAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Leaves load-more in its failed state so the user can retry; num steps
                        // back so the retry asks for the same page.
                        num = num - 1;
                        auntAdapter.loadMoreFail();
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
        // Opens the worker detail screen with the store id and name, the worker's userid, name and
        // photo from mBeans, serviceItemCode as of the last filter confirm, and itemName.
        auntAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(StoreDetailActivity.this, AuntDetailActivity.class);//月嫂详情
                intent.putExtra("orgId", mOrgId);
                intent.putExtra("userId", mBeans.get(position).userid);
                intent.putExtra("orgname", orgName);
                intent.putExtra("itemcode", serviceItemCode);
                intent.putExtra("itemname", itemName);
                intent.putExtra("username", mBeans.get(position).idname);
                intent.putExtra("image", mBeans.get(position).photo);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the organization summary for mOrgId and, on code "0", fills the header, the
     * collection state and the filter types, then starts geocoding; the refresh spinner shows
     * while the request runs.
     */
    private void getOrganSummary() {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        jsonObject.addProperty("orgid", mOrgId);
        PostRequest<String> stringPostRequest = OkGo.<String>post(HttpVer.getOrganSummary).
                upJson(jsonObject.toString()).tag(this);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                Log.d(TAG, "getOrganSummary:" + s);
                CodeBean code = new Gson().fromJson(s, CodeBean.class);
                if (code.code.equals("0")) {
                    mOrganSummaryBean = new Gson().fromJson(s, OrganSummaryBean.class);//机构详情
                    // The license row is shown only when the summary carries a non-empty license,
                    // which the license click later passes to the image viewer.
                    if (!TextUtils.isEmpty(mOrganSummaryBean.message.license)) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                    uuid = mOrganSummaryBean.message.uuid;
                    // A non-empty uuid means this user already has a collection record for the
                    // store, so the icon starts filled.
                    if (TextUtils.isEmpty(uuid)) {
                        isCollect = false;
                    } else {
                        isCollect = true;
                    }
                    // Made visible together with the icon that matches isCollect.
                    imageCollection.setVisibility(View.VISIBLE);
                    imageCollection.setImageResource(isCollect ? R.drawable.collect_on : R.drawable.collect_default);
                    Log.d(TAG, "getOrganSummary:" + mOrganSummaryBean.message.uuid);
                    tvStoreName.setText(mOrganSummaryBean.message.orgname);
                    hotLine = mOrganSummaryBean.message.hotline;
                    tvStoreAddress.setText(mOrganSummaryBean.message.address);
                    // Shows the registered worker count in parentheses, for example "(12)", or
                    // nothing when the field is null.
                    auntCount.setText(mOrganSummaryBean.message.regservicenums == null ? "" : "(" + mOrganSummaryBean.message.regservicenums + ")");
                    // After the first successful summary, pull-to-refresh is disabled, so the
                    // refresh listener set in onCreate can only fire before that.
                    refreshLayout.setEnabled(false);
                    refreshLayout.setRefreshing(false);
                    tvMainBusiness.setText(mOrganSummaryBean.message.serviceItem);
                    Bitmap bitmap = SSUtil.base64ToBitmap(mOrganSummaryBean.message.trainPic);
                    imageStorePhoto.setImageBitmap(bitmap);
                    // Replaces the list reference; the filter sheet built earlier still holds the
                    // old list until onClick rebuilds it.
                    itemList = mOrganSummaryBean.itemlist;//筛选项

                    tvStoreAddress.setOnClickListener(new View.OnClickListener() {//去到百度地图
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(StoreDetailActivity.this, BaiDuMapActivity.class)
                                    .putExtra("address", mOrganSummaryBean.message.address)
                                    .putExtra("orgname", mOrganSummaryBean.message.orgname)
                                    .putExtra("city", mOrganSummaryBean.message.city));
                        }
                    });
                    // Runs last because geocoding reads city and address from mOrganSummaryBean,
                    // which is set above.
                    initAddress();
                } else {
                    onError(response);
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
     * Loads page num of the worker list and replaces the current list with it, with a no-data
     * footer for an empty or rejected result and an empty list on request failure.
     */
    private void getRegisterServiceByOrgid() {
        // Without an orgid no request is made; the user sees a loading toast instead.
        if (TextUtils.isEmpty(mOrgId)) {
            UtilVer.showToast("正在加载中");
        } else {
            JsonObject jsonObject = HttpVer.getBaseJsonObject();
            jsonObject.addProperty("orgid", mOrgId);
            jsonObject.addProperty("pageNo", "" + num);
            jsonObject.addProperty("serviceName", "");
            jsonObject.addProperty("serviceType", "");
            jsonObject.addProperty("itemcode", itemcode);
            jsonObject.add("serviceGrade", serviceGrade);
            PostRequest<String> stringPostRequest = OkGo.<String>post(HttpVer.getRegisterServiceByOrgid).
                    tag(this).upJson(jsonObject.toString());
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.d(TAG, "getRegisterServiceByOrgid:" + response.body());
                    //没有数据时显示空视图
                    CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                    if (codeBean.code.equals("0")) {
                        RegisterServiceByOrgidBean registerServiceByOrgidBean = new Gson().fromJson(response.body(), RegisterServiceByOrgidBean.class);
                        registerServiceByOrgidBean.serviceType = serviceType;
                        // Replaces rather than appends, which is why pull-to-refresh and the
                        // filter confirm reset num to 1 before calling this.
                        mBeans.clear();
                        mBeans.addAll(registerServiceByOrgidBean.serviceInfo);
                        // An empty page swaps in the no-data footer; a non-empty one removes any
                        // footer left from an earlier empty result.
                        if (mBeans.size() == 0) {
                            auntAdapter.removeAllFooterView();
                            auntAdapter.addFooterView(LayoutInflater.from(StoreDetailActivity.this).inflate(R.layout.view_no_data, null, false));
                        } else {
                            auntAdapter.removeAllFooterView();
                        }
                        auntAdapter.notifyDataSetChanged();
                        // Same paging rule as load-more: curPage "last" ends paging, any other
                        // value leaves it open.
                        if (!registerServiceByOrgidBean.curPage.equals("last")) {
                            auntAdapter.loadMoreComplete();
                        } else {
                            auntAdapter.loadMoreEnd();
                        }
                    } else {
                        // A non-zero code clears the list and shows the no-data footer.
                        mBeans.clear();
                        auntAdapter.notifyDataSetChanged();
                        auntAdapter.removeAllFooterView();
                        auntAdapter.addFooterView(LayoutInflater.from(StoreDetailActivity.this).inflate(R.layout.view_no_data, null, false));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A failed request also empties the list, but adds no footer.
                    mBeans.clear();
                    auntAdapter.notifyDataSetChanged();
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
    }

    /**
     * Kept in a field so the cancel button and onDestroy can dismiss the phone dialog.
     */
    private Dialog dialog;

    /**
     * Shows a bottom-anchored dialog with the store hotline; onClick only calls this after the
     * summary has set hotLine.
     */
    private void showPhoneDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_dial, null);
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // The window is resized after create so the dialog spans the full screen width.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        TextView tvPhone = view.findViewById(R.id.tv_store_phone);
        tvPhone.setText(hotLine);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Click target bound by the view binder for the collection icon and the back button.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.image_collection:
                // Users who are not logged in are sent to the login screen with a toast, and
                // nothing is sent to the server.
                if (!SPUtils.getInstance().getBoolean("islogin")) {//如果没有登录，就去登录页面
                    startActivity(new Intent(this, Login2Activity.class));
                    UtilVer.showToast(getApplicationContext(), "请先登录");
                } else {
                    // The flag and the icon change only when the server answers with code "0".
                    if (isCollect) {
                        deleteCollection(uuid);
                    } else {
                        recordCollection(mOrgId, orgName);
                    }
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * True when the store is in this user's collection; set from the summary's uuid and flipped by
     * the collection requests on a "0" code.
     */
    private boolean isCollect;

    /**
     * 添加收藏
     */
    private void recordCollection(final String collectId, final String collectName) {
        // Adds the store to the user's collection and, on code "0", stores the returned uuid so a
        // later delete can name this record.
        JsonObject params = new JsonObject();
        // The user id comes from the stored login name; collectId receives mOrgId and collectName
        // the orgname extra.
        params.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        params.addProperty("typeid", "10");
        params.addProperty("collectid", collectId);
        params.addProperty("collectname", collectName);
        PostRequest<String> stringPostRequest = OkGo.<String>post(HttpVer.recordCollection).tag(this).upJson(params.toString());
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                CodeBean codeBean = new Gson().fromJson(s, CodeBean.class);
                if (codeBean.code.equals("0")) {
                    JSONObject jsonObject = (JSONObject) JSON.parse(s);
                    JSONObject message = (JSONObject) jsonObject.get("message");
                    // The new record id is read from the message object of the same response.
                    uuid = message.getString("uuid");

                    Log.d(TAG, "收藏成功");
                    Toast.makeText(StoreDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    imageCollection.setImageResource(R.drawable.collect_on);
                    isCollect = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The refresh spinner doubles as the progress indicator while the collection
                // request runs.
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
     * 取消收藏
     */

    private void deleteCollection(final String collectUuid) {
        JsonObject params = new JsonObject();
        params.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        params.addProperty("uuid", collectUuid);
        PostRequest<String> stringPostRequest = OkGo.<String>post(HttpVer.deleteCollection).tag(this).upJson(params.toString());
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                CodeBean codeBean = new Gson().fromJson(s, CodeBean.class);
                if (codeBean.code.equals("0")) {
                    Log.d(TAG, "取消收藏成功");
                    Toast.makeText(StoreDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    imageCollection.setImageResource(R.drawable.collect_default);
                    isCollect = false;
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
     * 记录浏览列表
     */

    private void recordBrowser() {
        JsonObject params = new JsonObject();
        params.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        params.addProperty("typeid", "10");
        params.addProperty("browseid", mOrgId);
        params.addProperty("browsename", orgName);
        PostRequest<String> stringPostRequest = OkGo.<String>post(HttpVer.recordBrowser).tag(this).upJson(params.toString());
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                CodeBean codeBean = new Gson().fromJson(s, CodeBean.class);
                if (codeBean.code.equals("0")) {
                    Log.d(TAG, "浏览成功");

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
     * Builds the filter bottom sheet: a type list over itemList, a level list for the chosen type
     * with an extra all entry, and confirm and cancel buttons; it also preselects the first type
     * when itemList is not empty.
     */
    private void initBottomSheetDialog() {
        mSheetDialog = new BottomSheetDialog(this);
        View contentView = View.inflate(this, R.layout.dialog_aunt_filter, null);
        mSheetDialog.setContentView(contentView);

        RecyclerView recyclerViewType = contentView.findViewById(R.id.rv_aunt_type);
        RecyclerView recyclerViewlevel = contentView.findViewById(R.id.rv_aunt_level);
        //筛选月嫂类型
        auntTypeAdapter = new AuntTypeAdapter(this, itemList, new AuntTypeAdapter.AuntTypeClickListener() {
            @Override
            public void onItemClick(View itemView, int position, OrganSummaryBean.ItemListBean bean) {
                // Tapping a type checks it and refills the level list with that type's levels plus
                // a fresh all entry, keeping that entry last.
                auntTypeAdapter.setCheckedPosition(position);
                levelArrayList.clear();
                levelArrayList.addAll(itemList.get(position).levelarray);
                OrganSummaryBean.ItemListBean.LevelArrayBean levelArrayBean = new OrganSummaryBean.ItemListBean.LevelArrayBean();
                levelArrayBean.levelname = "全部";
                levelArrayList.add(levelArrayBean);
                auntLevelAdapter.notifyDataSetChanged();
                // Only itemcode and itemName change here; serviceItemCode and serviceGrade wait
                // for the confirm button.
                itemcode = itemList.get(position).itemcode;
                itemName = itemList.get(position).itemname;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewType.setLayoutManager(linearLayoutManager);
        recyclerViewType.setAdapter(auntTypeAdapter);
        //筛选等级
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerViewlevel.setLayoutManager(layoutManager);
        // The level adapter shares levelArrayList, so the handlers below change its items in place
        // and then notify.
        auntLevelAdapter = new AuntLevelAdapter(R.layout.item_aunt_level, levelArrayList);
        recyclerViewlevel.setAdapter(auntLevelAdapter);
        auntLevelAdapter.setCheckBoxChangeListener(new AuntLevelAdapter.CheckBoxChangeListener() {
            @Override
            public void onChange(boolean isCheck, int position) {
                //最后一项为“全部”
                if (position == levelArrayList.size() - 1) {
                    // Tapping the all entry sets every item to the opposite of the all entry's
                    // current state; with levels A, B and all, all unchecked, one tap checks all
                    // three and a second tap clears them.
                    if (!levelArrayList.get(position).isCheck) {
                        for (int i = 0; i < levelArrayList.size(); i++) {
                            levelArrayList.get(i).isCheck = true;
                        }
                    } else {
                        for (int i = 0; i < levelArrayList.size(); i++) {
                            levelArrayList.get(i).isCheck = false;
                        }
                    }
                } else {
                    // Changing a single level clears the all entry first, then stores that level's
                    // new state.
                    levelArrayList.get(levelArrayList.size() - 1).isCheck = false;
                    levelArrayList.get(position).isCheck = isCheck;
                }
                // Counts checked levels, skipping the last entry; when every real level is checked
                // the all entry turns on again. With A and B, checking A gives 1, then checking B
                // gives 2, which equals size minus one.
                int isCheckCount = 0;
                for (int i = 0; i < levelArrayList.size() - 1; i++) {
                    if (levelArrayList.get(i).isCheck) {
                        isCheckCount++;
                    }
                }

                if (isCheckCount == levelArrayList.size() - 1) {
                    levelArrayList.get(levelArrayList.size() - 1).isCheck = true;
                }
                auntLevelAdapter.notifyDataSetChanged();

            }
        });
        // Preselects the first type, as a tap on it would, so the sheet opens with its levels
        // shown and itemcode set.
        if (itemList.size() > 0) {
            levelArrayList.clear();
            levelArrayList.addAll(itemList.get(0).levelarray);
            OrganSummaryBean.ItemListBean.LevelArrayBean levelArrayBean = new OrganSummaryBean.ItemListBean.LevelArrayBean();
            levelArrayBean.levelname = "全部";
            levelArrayList.add(levelArrayBean);
            auntLevelAdapter.notifyDataSetChanged();
            itemcode = itemList.get(0).itemcode;
            itemName = itemList.get(0).itemname;
        }
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm builds serviceGrade from the checked levels, leaving out the last all
                // entry, copies itemcode to serviceItemCode, and reloads the first page with the
                // new filters.
                serviceGrade = new JsonArray();
                for (int i = 0; i < levelArrayList.size() - 1; i++) {
                    if (levelArrayList.get(i).isCheck) {
                        serviceGrade.add(levelArrayList.get(i).levelcode);
                    }
                }
                serviceItemCode = itemcode;
                Log.d(TAG, "serviceGrade:" + serviceGrade.size());
                //这是完成按钮的点击事件,即判断选择的是哪个部分之后，回到最初的界面
                num = 1;
                // num was reset to 1 just above, so this reload replaces the list.
                getRegisterServiceByOrgid();
                mSheetDialog.dismiss();
            }
        });
        // Cancel only closes the sheet; taps on types or levels stay in itemcode, itemName and the
        // level flags.
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这是点击取消的点击事件
                mSheetDialog.dismiss();
            }
        });
    }

    /**
     * Geocodes the store's city and address and, when the lookup succeeds, hands the resulting
     * point to initLocation; a null or failed result leaves the distance text unchanged.
     */
    private void initAddress() {
        //得到地址的
        // 维度和经度
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null
                        && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    LatLng point = new LatLng(geoCodeResult.getLocation().latitude,
                            geoCodeResult.getLocation().longitude);
                    initLocation(point);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                //获取反向解析结果
            }
        });
        // Asynchronous; the result arrives in the listener above.
        mSearch.geocode(new GeoCodeOption().city(mOrganSummaryBean.message.city).address(mOrganSummaryBean.message.address));

    }

    /**
     * Starts repeated location updates, shows the distance from each one to the store point, then
     * asks for location permission.
     */
    private void initLocation(final LatLng point) {
        //定位:定位的类型，定位的时间间隔，定位的参数，监听者
        LocationClientOption option = new com.baidu.location.LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType(CoordType.GCJ02.name());//可选，默认gcj02，GPS / 百度 / 高德
        // 1000 ms, so a new location and a fresh distance text arrive about once a second while
        // the client runs.
        int span = 1000 * 1;
        option.setScanSpan(span);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        //实例化定位服务,LocationClient类必须在主线程中声明。需要Context类型的参数。
        mLocationClient = new LocationClient(MyApp.getContext());
        mLocationClient.setLocOption(option); //LocationClientOption类，LocationClient类配置定位SDK的各种参数，其中这些配置必须在开启定位前配置才会生效
        //注册定位响应监听函数 BDLocationListener是接口，有onReceiveLocation接口
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            /**
             * @param bdLocation 定位相关信息
             */
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mNowLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());//得到经纬度
                // Straight-line distance in metres between the store point and the current
                // location.
                double distance = DistanceUtil.getDistance(point, mNowLatLng);
                // Above 10000 m the text shows whole kilometres, so 12500 gives 12km; above 0 up
                // to 10000 it shows whole metres, so 850.7 gives 850m; a distance of 0 or less
                // shows the store address instead.
                if (distance > 10000) {
                    tvStoreDistance.setText(String.format("距您%dkm", (int) (distance / 1000)));
                } else if (distance > 0) {
                    tvStoreDistance.setText(String.format("距您%dm", (int) distance));
                } else {
                    tvStoreDistance.setText(String.format("%s", mOrganSummaryBean.message.address));
                }
            }
        });

        // The client starts before permission is asked; on grant it is restarted so updates can
        // begin with the new permission.
        mLocationClient.start();
        // When a rationale is due, the permission request is simply repeated.
        PermissionUtils.permission("android.permission-group.LOCATION").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                mLocationClient.restart();
            }

            @Override
            public void onDenied() {
                // On denial a non-cancelable dialog explains that location must be enabled and
                // offers to open this app's settings page.
                new AlertDialog.Builder(StoreDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("请在设置-应用-" +
                                getApplicationContext().getString(com.chad.library.R.string.app_name) +
                                "-权限管理中开启以下权限:\n- 位置信息\n否则无法正常使用该功能。")
                        .setPositiveButton("应用设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Builds the system app-details intent for this package name.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).show();
            }
        }).request();

    }

    /**
     * Releases what this screen started: the phone dialog, the geocoder and the location client,
     * whose once-a-second updates keep arriving until stop is called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * Handles the header's phone icon, filter area and license area; the phone and license actions
     * do nothing until the summary has loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_phone://拨打电话
                if (mOrganSummaryBean != null) {
                    showPhoneDialog();
                }
                break;
            case R.id.layout_filter:
                // Rebuilds the sheet from the loaded itemList each time the filter opens, which
                // also resets itemcode and itemName to the first type; before the summary loads,
                // the sheet built in onCreate is shown.
                if (mOrganSummaryBean != null) {
                    initBottomSheetDialog();
                }
                mSheetDialog.show();
                break;
            case R.id.license:
                // Passes the summary's license string to the image viewer under the image extra.
                if (mOrganSummaryBean != null) {
                    startActivity(new Intent(StoreDetailActivity.this, BigImageView2Activity.class).putExtra("image", mOrganSummaryBean.message.license));
                }
                break;
            default:
                break;
        }
    }

}
