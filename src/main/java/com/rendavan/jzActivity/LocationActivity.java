/*
 * Shows saved organisations as labelled markers on a map and, when one is tapped, fills a card
 * with its details and a live distance from the user. onCreate restores the saved city and
 * organisation list from shared preferences and binds the views. It then draws markers through
 * generateMarker and fits the camera through setMapData. A marker tap leads to initAddress, which
 * geocodes the store address within the saved city and passes the point to initLocation, whose
 * repeating location updates rewrite the distance text. The map view, location client, geocoder
 * and dialog are kept in fields so that later taps and lifecycle callbacks can stop or release
 * them.
 */
package com.rendavan.jzActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.bean.HomePageInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends AppCompatActivity {

    private static final String TAG = LocationActivity.class.getSimpleName();
    private  BaiduMap mBaiduMap;

    /*
     * 定位
     * */
    private LocationClient mLocationClient;

    /*
     * 跳转界面的地址
     * */

    private String city;
    /**
     * Replaced in onCreate, where the fallback keeps it non-null. generateMarker and setMapData
     * both read it.
     */
    private ArrayList<HomePageInfoBean.InitOrgBean> initOrgBeanList=new ArrayList<>();

    MapView mMapView;
    CardView cardView;
    TextView tvStoreAddress;
    TextView tvStoreName;
    TextView tvStoreBusiness;
    TextView tvStoreDistance;
    ImageView imagePhone;
    TextView tvCreditScore;

    /**
     * Details of the last tapped marker. They are null until a marker is tapped, and click and
     * showPhoneDialog pass them on.
     */
    private String storeName;
    private String storeAddress;
    private String storePhone;

    /**
     * Held as a field so the cancel button and onDestroy can dismiss the current phone dialog.
     * Each showPhoneDialog call replaces it.
     */
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised before the layout containing the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_location);
        // Binding fills mMapView and the other view fields through LocationActivity$$ViewBinder.
        // mMapView is used right after this, so binding must come first.
        ButterKnife.bind(this);
        //获取到当前的城市
        city = SPUtils.getInstance().getString("city","");

        String org_list = SPUtils.getInstance().getString("org_list", "");
        // With no saved list the empty default parses to null, which the check below turns into an
        // empty list. Malformed JSON makes Gson throw instead.
        initOrgBeanList = new Gson().fromJson(org_list,new TypeToken<List<HomePageInfoBean.InitOrgBean>>(){}.getType());
        if (initOrgBeanList == null) {
            initOrgBeanList = new ArrayList<>();
        }

        /*
        * 添加地图工作
        * */
        mBaiduMap = mMapView.getMap();

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The bundle is the extraInfo set in generateMarker, which stores the organisation
                // under the key INITORG.
                Bundle bundle = marker.getExtraInfo();
                HomePageInfoBean.InitOrgBean initOrgBean = bundle.getParcelable("INITORG");
                storeName = initOrgBean.orgname;
                storeAddress = initOrgBean.address;
                storePhone = initOrgBean.hotline;
                tvStoreName.setText(storeName);
                tvStoreAddress.setText(initOrgBean.address);
                tvStoreBusiness.setText(initOrgBean.serviceitem);
                tvCreditScore.setText(initOrgBean.creditscore);
                /*
                * 计算距离
                * */
                initAddress(initOrgBean);
                // The card becomes visible once its text is set. The distance field is filled
                // later, asynchronously, by the location listener started from initAddress.
                cardView.setVisibility(View.VISIBLE);
                // Returning true consumes the tap.
                return true;
            }
        });
        // Markers are drawn before setMapData registers the map-loaded callback. Both read the
        // same list.
        generateMarker();

        setMapData(initOrgBeanList);

    }
    /**
     * Shared handler for the phone icon and the address row, wired in the view binder. Before any
     * marker tap the address, name and phone are null, so the map screen receives null extras.
     */
    void click(View view){
        switch (view.getId()){
            case R.id.image_phone:
                showPhoneDialog();
                break;

            case R.id.layout_address:
                startActivity(new Intent(this,BaiDuMapActivity.class)
                .putExtra("address",storeAddress)
                .putExtra("orgname",storeName)
                .putExtra("city",city));
                break;
        }
    }
    /**
     * Builds a new dialog from dialog_dial on every call, shown at full width along the bottom of
     * the screen.
     */
    private void showPhoneDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_dial, null);
        dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        // The window exists only after create(), so its size and gravity are set between create
        // and show.
        Window window = dialog.getWindow();
        if (window != null){
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        // This local hides the field of the same name and refers to the phone text inside the
        // dialog.
        TextView tvStoreName = (TextView) dialogView.findViewById(R.id.tv_store_phone);
        tvStoreName.setText(storePhone);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog !=  null){
                    dialog.dismiss();
                }

            }
        });
    }
    /**
     * 将视图绘制为bitmap
     */
    private Bitmap getViewBitmap(View view) {
        // Measuring with UNSPECIFIED lets the detached view take its natural size, and laying it
        // out at that size gives it bounds to draw into. Without both steps it has no size when
        // the drawing cache is built.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }
    /**
     * For each organisation with non-empty lat and lng, renders custom_marker with its name and
     * head count into a bitmap. It adds that bitmap as a marker whose bundle carries the
     * organisation for the tap handler. A value that is not a number makes parseFloat throw. For
     * example, total 12 is shown as （12人）.
     */
    public void generateMarker() {

        for (HomePageInfoBean.InitOrgBean initOrgBean : initOrgBeanList) {

            String lat =initOrgBean.lat;
            String lng = initOrgBean.lng;
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
                LatLng latLng = new LatLng(Float.parseFloat(lat), Float.parseFloat(lng));
                View markerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_marker, null);
                TextView tvStoreName = (TextView) markerView.findViewById(R.id.tv_store_name);
                TextView tvStoreCounts = (TextView) markerView.findViewById(R.id.tv_store_counts);
                tvStoreName.setText(initOrgBean.orgname);
                tvStoreCounts.setText("（" + initOrgBean.total + "人" + "）");
                Bitmap bitmap = getViewBitmap(markerView);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                Bundle bundle = new Bundle();
                bundle.putParcelable("INITORG", initOrgBean);
                OverlayOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(bitmapDescriptor)
                        .zIndex(9)
                        .draggable(true)
                        .extraInfo(bundle);
                // Markers use zIndex 9 and are draggable.
                mBaiduMap.addOverlay(option);

            }
        }

    }
    @Override
    protected void onPause() {
        // The MapView is told of pause and resume so its rendering follows the activity's
        // lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Stops the location client and geocoder from the last marker tap before the map is torn
        // down, since their callbacks write to this activity's views.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // mBaiduMap belongs to this view, so it is switched off first. The field is nulled after
        // onDestroy.
        mMapView.onDestroy();
        mMapView = null;
        if (dialog != null){
            dialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Keeps only organisations with a non-empty lat and lng and collects their
     * points. Once the map loads, the camera is fitted to them.
     */
    public void setMapData(List<HomePageInfoBean.InitOrgBean> initOrgBeanList) {
        List<HomePageInfoBean.InitOrgBean> initOrgBeans = new ArrayList<>();
        for (HomePageInfoBean.InitOrgBean initOrgBean :initOrgBeanList ) {
            if (!TextUtils.isEmpty(initOrgBean.lat) && !TextUtils.isEmpty(initOrgBean.lng)){
                initOrgBeans.add(initOrgBean);
            }
        }
        Log.d(TAG, "initOrgBeanList.size:"+initOrgBeans.size());
        // add marker overlay
        final List<LatLng> ll = new ArrayList<>();
        List<MarkerOptions> ol = new ArrayList<>();
        ArrayList<OverlayOptions> ool = new ArrayList<>();
        // With no organisation that has coordinates, ll stays empty.
        if (initOrgBeans.size() > 0) {
            for (int i = 0; i < initOrgBeans.size(); i++) {
               // Parsed as doubles here, while generateMarker uses floats. A value that is not a
               // number throws.
               LatLng llMarker =  new LatLng(Double.parseDouble(initOrgBeans.get(i).lat),
                        Double.parseDouble(initOrgBeans.get(i).lng));
                ll.add(llMarker);
                MarkerOptions oo = new MarkerOptions().position(llMarker);
                ol.add(oo);
                mBaiduMap.addOverlays(ool);
            }
        }

        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                //定义地图状态
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng lln : ll) {
                    builder.include(lln);
                }
                MapStatusUpdate msU = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                mBaiduMap.setMapStatus(msU);
                // After the bounds fit, a negative zoomBy zooms out by 0.8 of a level from that
                // view.
                MapStatusUpdate msB = MapStatusUpdateFactory.zoomBy((float) -0.8);
                mBaiduMap.setMapStatus(msB);
            }
        });

    }
    /**
     * Both belong to the current marker selection. mNowLatLng holds the latest device position
     * from the location listener.
     */
    private GeoCoder mSearch;
    private LatLng mNowLatLng;
    /**
     * Releases the previous selection's location client and geocoder, then geocodes the store
     * address within the saved city. A successful result passes the store's point to initLocation.
     * With a null address nothing is requested and the distance text keeps its old value. The
     * point comes from the address, not from the lat and lng used for the markers.
     */
    private void initAddress(final HomePageInfoBean.InitOrgBean initOrgBean) {

        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Failed or empty results are dropped, which leaves the distance text unchanged.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    LatLng latLng = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
                    initLocation(latLng,initOrgBean);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            }
        });
        if (city != null &&initOrgBean.address != null) {
            mSearch.geocode(new GeoCodeOption().city(city).address(initOrgBean.address));
        }
    }
    /**
     * Starts a location client that reports every 1000 ms in GCJ02 with GPS enabled, and rewrites
     * the distance from the device to latLng on each fix. It then asks for the location permission
     * group. A grant restarts the client, and a denial offers the app's settings page.
     */
    private void initLocation(final LatLng latLng,final HomePageInfoBean.InitOrgBean initOrgBean) {
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型为gcj02（国测局坐标）
        option.setCoorType(CoordType.GCJ02.name());
        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(1000);
        //使用gps
        option.setOpenGps(true);

        // 停止上一次选中门店的定位，避免旧的距离覆盖当前结果
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(MyApp.getContext());
        mLocationClient.setLocOption(option);
        // 设置定位监听
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // DistanceUtil returns metres. Above 10000 the text shows whole kilometres,
                // truncated, so 12345 m gives 12km. From just above 0 up to 10000 it shows whole
                // metres, so 850.7 m gives 850m. A distance of 0 or less shows the store address
                // instead.
                mNowLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                //计算距离
                double distance = DistanceUtil.getDistance(latLng, mNowLatLng);
                if (distance > 10000){
                    tvStoreDistance.setText(String.format("距您%dkm", (int) (distance / 1000)));
                }else if (distance > 0){
                    tvStoreDistance.setText(String.format("距您%dm",(int)distance));
                }else {
                    tvStoreDistance.setText(String.format("%s",initOrgBean.address));
                }

            }
        });
        // The client starts before the permission answer arrives. onGranted restarts it so that
        // updates begin once access is given.
        mLocationClient.start();

        //动态适配权限
        PermissionUtils.permission("android.permission-group.LOCATION")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // When a rationale is due, the request is repeated without showing any
                        // explanation.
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
                        new android.support.v7.app.AlertDialog.Builder(LocationActivity.this)
                                .setTitle("提示")
                                .setMessage("请在设置-应用-" + getApplicationContext().getString(com.chad.library.R.string.app_name) + "-权限管理中开启以下权限:"+"\n"+ "- 位置信息"
                                        + "\n" +"否则无法正常使用该功能。")
                                .setPositiveButton("应用设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        // Opens this app's details page in system settings,
                                        // identified by a package URI built from the app's package
                                        // name.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                }).request();
    }
}
