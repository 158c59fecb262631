/*
 * Shows an organization's summary screen. onCreate reads the orgid extra and posts it to the
 * summary endpoint. On a "0" code, the response fills the text views, the image banner and the tap
 * handlers, then geocodes the organization's city and address. A location client then compares
 * each position fix with that geocoded point and appends the distance to the address line.
 * mOrganSummaryBean is set only by that successful response, so the banner, the address tap, the
 * geocoding and the location callback all depend on it. onDestroy stops location updates, destroys
 * the geocoder, clears the static image list and cancels the tagged summary request.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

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
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.OrgApplicationPicBean;
import com.rendavan.bean.OrganSummaryBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构简介
 */
public class OrganSummaryActivity extends BaseActivity {
    /**
     * Spinner is shown when the summary request starts and hidden on success or error; it is also
     * disabled after a successful load.
     */
    SwipeRefreshLayout refreshLayout;
    TextView textTitle;
    TextView textName; //负责人
    TextView textPhone1;//负责人电话
    TextView textPhone2;//服务热线
    TextView textAddress;//地址
    /**
     * Public static, so it outlives the instance; initBanner rebuilds it and onDestroy sets it to
     * null.
     */
    public static List<String> mImgs;
    BGABanner mBanner;
    TextView textOpen;
    Button goList;
    Button goApply;
    Button goExpenses;
    /**
     * Comes from the "orgid" intent extra; it is sent with both requests and passed on to
     * WaiterInfoListActivity.
     */
    private String mOrgid;
    /**
     * Stays null until the summary request returns code "0".
     */
    private OrganSummaryBean mOrganSummaryBean;
    private GeoCoder mSearch;
    /**
     * Overwritten on every location fix.
     */
    private LatLng mNowLatLng;
    /**
     * Created only after geocoding succeeds, so it can still be null in onDestroy, which is why it
     * is checked there.
     */
    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_summary);
        // Binding must come before initData, because that request's callbacks write to the bound
        // views.
        ButterKnife.bind(this);
        mOrgid = getIntent().getStringExtra("orgid");
        initData();
        // setFlags replaces every paint flag, which clears anti-aliasing; the next line turns it
        // back on.
        textAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textAddress.getPaint().setAntiAlias(true);//抗锯齿
        // Works without waiting for the summary: it posts orgid and, on code "0", opens
        // ImageViewActivity with the returned picture URL.
        goApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonObject jsonObject = HttpVer.getBaseJsonObject();
                jsonObject.addProperty("orgid",mOrgid);
                OkGo.<String>post(HttpVer.getOrgApplicationPic)
                        .upJson(jsonObject.toString())
                        .execute(new StringDialogCallback(OrganSummaryActivity.this,"正在获取培训指南") {
                            @Override
                            public void onSuccess(Response<String> response) {
                                OrgApplicationPicBean bean=new Gson().fromJson(response.body(),OrgApplicationPicBean.class);
                                // Any code other than "0" shows the server's message as a toast
                                // and opens nothing.
                                if (bean.code.equals("0")){
                                    startActivity(new Intent(OrganSummaryActivity.this,ImageViewActivity.class).putExtra("url",bean.orgApplicationPicUrl).putExtra("title","培训指南"));
                                }else {
                                    ToastUtils.showShort(bean.message);
                                }
                            }
                        });
            }
        });
        // Opens ImageActivity with no extras, using a fade transition in both directions.
        goExpenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrganSummaryActivity.this,ImageActivity.class));
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
    }

    /**
     * Runs only after mOrganSummaryBean is set. It adds up to three images in the order trainPic,
     * buisnessPic, storeAppearance and skips empty strings. For example, if only buisnessPic is
     * non-empty, the list holds one entry at position 0 and the banner is visible.
     */
    private void initBanner(){
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                itemView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                itemView.setAdjustViewBounds(true);
                // Each model is a Base64 string whose decoded bytes are turned into the bitmap
                // shown.
                byte[] decode = Base64.decode(model, Base64.DEFAULT);
                itemView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
            }
        });
        mImgs = new ArrayList<>();
        if (!mOrganSummaryBean.message.trainPic.isEmpty()){
            mImgs.add(mOrganSummaryBean.message.trainPic);
        }
        if (!mOrganSummaryBean.message.buisnessPic.isEmpty()){
            mImgs.add(mOrganSummaryBean.message.buisnessPic);
        }
        if (!mOrganSummaryBean.message.storeAppearance.isEmpty()){
            mImgs.add(mOrganSummaryBean.message.storeAppearance);
        }
        if (mImgs.size() == 0) {
            mBanner.setVisibility(View.GONE);
        }else {
            mBanner.setVisibility(View.VISIBLE);
        }
        // One empty string per image, so the second list passed to setData matches mImgs in
        // length.
        ArrayList<String> strs = new ArrayList<>();
        for (String key : mImgs) {
            strs.add("");
        }
        // Images change only when the user swipes.
        mBanner.setAutoPlayAble(false);
        mBanner.setData(mImgs, strs);
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Passes only the position to BigImageViewActivity, not the image itself.
                if (!mImgs.get(position).isEmpty()){
                    startActivity(new Intent(OrganSummaryActivity.this,BigImageViewActivity.class).putExtra("image",position));
                    overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                }
            }
        });

    }

    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Tagged with this activity so that cancelTag in onDestroy drops the request if the screen
     * closes first.
     */
    private void initData(){
        JsonObject jsonObject= HttpVer.getBaseJsonObject();
        jsonObject.addProperty("orgid",mOrgid);
        OkGo.<String>post(HttpVer.getOrganSummary)
                .upJson(jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The body is parsed twice. The small CodeBean checks the code first, and
                        // the full OrganSummaryBean is built only when the code is "0".
                        CodeBean bean= new Gson().fromJson(body,CodeBean.class);
                        if (bean.code.equals("0")){
                            mOrganSummaryBean=new Gson().fromJson(body,OrganSummaryBean.class);
                            textTitle.setText(mOrganSummaryBean.message.orgname);
                            textName.setText(mOrganSummaryBean.message.businessName);
                            textPhone1.setText(mOrganSummaryBean.message.businessTel);
                            textPhone2.setText(mOrganSummaryBean.message.hotline);
                            textAddress.setText(mOrganSummaryBean.message.address);
                            // Disabling stops further pulls because the data loads only once;
                            // setRefreshing(false) hides the spinner that onStart showed.
                            refreshLayout.setEnabled(false);
                            refreshLayout.setRefreshing(false);
                            textOpen.setText(mOrganSummaryBean.message.serviceItem);
                            initBanner();
                            textAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(OrganSummaryActivity.this,BaiDuMapActivity.class).putExtra("address",mOrganSummaryBean.message.address).putExtra("orgname",mOrganSummaryBean.message.orgname).putExtra("city",mOrganSummaryBean.message.city));
                                }
                            });
                            // Must run after textAddress gets the plain address, because the
                            // location callback later rewrites that text from the bean.
                            initAddress();//计算到机构距离
                            goList.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(OrganSummaryActivity.this,WaiterInfoListActivity.class).putExtra("orgid",mOrgid));
                                }
                            });
                        }else {
                            // A non-"0" code is sent down the same path as a network failure: the
                            // spinner is hidden and a failure toast appears.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshLayout.setRefreshing(false);
                        UtilVer.showToast("获取机构信息失败");
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shows the spinner as soon as the request begins.
                        refreshLayout.setRefreshing(true);
                    }
                });
    }

    /**
     * Geocoding is asynchronous. A successful result passes the organization's coordinates to
     * initLocation. A null or failed result returns quietly, so the address stays without a
     * distance and no location client is created.
     */
    private void initAddress() {
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                final LatLng point = new LatLng(result.getLocation().latitude,result.getLocation().longitude);
                initLocation(point);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

            }
        });
        //按城市和地址解析机构坐标
        mSearch.geocode(new GeoCodeOption().city(mOrganSummaryBean.message.city).address(mOrganSummaryBean.message.address));
    }
    /**
     * The client is set to report a fix every 1000 ms, so the distance text is refreshed about
     * once a second while the screen lives.
     */
    private void initLocation(final LatLng point) {
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回的定位结果坐标系
        option.setCoorType(CoordType.GCJ02.name());
        // 设置发起定位请求的间隔
        option.setScanSpan(1000);
        option.setOpenGps(true);
        // 创建LocationClient类，实现定位
        mLocationClient = new LocationClient(MyApp.getContext());
        // 设置定位参数
        mLocationClient.setLocOption(option);
        // 注册定位结果的监听函数
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mNowLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                // Distance in metres. For example, 12,345 m is over 10000 and shows "12km" because
                // the integer cast truncates. A distance of 850.7 m shows "850m", exactly 10000
                // shows "10000m", and 0 shows the bare address.
                double distance = DistanceUtil.getDistance(point,mNowLatLng);
                if (distance > 10000) {
                    textAddress.setText(String.format("%s（距您%dkm）",mOrganSummaryBean.message.address,(int)(distance / 1000)));
                } else if (distance > 0) {
                    textAddress.setText(String.format("%s（距您%dm）",mOrganSummaryBean.message.address,(int)(distance)));
                } else {
                    textAddress.setText(String.format("%s",mOrganSummaryBean.message.address));
                }
            }
        });
        // Starts before the permission request. After permission is granted, the client is
        // restarted so it can get fixes it could not get before.
        mLocationClient.start();
        PermissionUtils
                .permission("android.permission-group.LOCATION")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // Goes on with the permission request after the rationale step without
                        // showing any explanation of its own.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        mLocationClient.restart();
                    }

                    @Override
                    public void onDenied() {
                        // On denial, a dialog that cannot be cancelled offers the app's system
                        // settings page; only its two buttons close it.
                        new AlertDialog.Builder(OrganSummaryActivity.this)
                                .setTitle("提示")
                                .setMessage("请在设置-应用-" + getApplicationContext().getString(com.chad.library.R.string.app_name) + "-权限管理中开启以下权限:\n- 位置信息\n否则无法正常使用该功能。")
                                .setPositiveButton("应用设置", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface di, int i) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        // The "package" URI with this app's package name points
                                        // the settings action at this app's details page.
                                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                })
                .request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try wraps stopping and destroying, so an exception there is printed and cancelTag
        // still runs afterwards.
        try {
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
            if (mSearch != null) {
                mSearch.destroy();
            }
            // Clears the static list so it no longer holds the decoded-image strings once this
            // screen is gone.
            mImgs = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancels only requests tagged with this activity, which is the summary request from
        // initData.
        OkGo.getInstance().cancelTag(this);

    }
}
