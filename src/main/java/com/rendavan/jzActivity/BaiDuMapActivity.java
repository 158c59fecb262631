/*
 * Shows one organisation's address on a Baidu map, along with the user's live position and
 * distance, and hands navigation off to an installed map app. The name, address and city come from
 * the launching Intent. onCreate binds the views and calls initMap, which starts an asynchronous
 * geocode of the address and then calls initLocation to start periodic location fixes. The geocode
 * callback stores the target point in mLocation and wires the address and go views. Each location
 * fix stores mNowLatLng, moves the my-location dot and rewrites the address text with the
 * distance. onDestroy stops both sources and the map.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.toolss.UtilVer;

public class BaiDuMapActivity extends BaseActivity {

    MapView mMapView;
    TextView mapTitle;
    TextView mapAddress;
    ImageView mapLocation;
    Button mapGo;
    private BaiduMap mBaiduMap;


    private GeoCoder mSearch;

    private String mAddress;
    private String mOrgname;
    private String mCity;
    private LocationClient mLocationClient;
    private LatLng mLocation;
    private LatLng mNowLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        // The extras are read before initMap because the geocode request and the later texts use
        // them.
        mAddress = getIntent().getStringExtra("address");
        mOrgname = getIntent().getStringExtra("orgname");
        mCity = getIntent().getStringExtra("city");
        // Binding must come before initMap, which dereferences the bound map and text views.
        ButterKnife.bind(this);
        initMap();
        mapTitle.setText(mOrgname);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    private void initMap() {
        // 获取地图控制器
        mBaiduMap = mMapView.getMap();
        mMapView.setLogoPosition(LogoPosition.logoPostionRightTop);
        // Places the scale control at pixel point 0,0, the top-left corner of the map view.
        mMapView.setScaleControlPosition(new Point(0, 0));
        mMapView.showZoomControls(false);
        // Starts at zoom level 18; the geocode result later recenters the map without changing the
        // zoom.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(final GeoCodeResult geoCodeResult) {

                // A null result or any error code counts as failure: only a toast is shown, no
                // marker is placed, and the address and go views get no click action.
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    UtilVer.showToast("地址解析失败");

                } else {
                    double lat = geoCodeResult.getLocation().latitude;
                    double lng = geoCodeResult.getLocation().longitude;
                    LatLng point = new LatLng(lat, lng);

// 构建Marker图标
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_gcoding2);
// 构建MarkerOption，用于在地图上添加Marker
                    MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
                    UtilVer.logStr("经纬度 = " + geoCodeResult.getLocation().latitude + "-" + geoCodeResult.getLocation().longitude);
                    mBaiduMap.addOverlay(option);
                    // Centers the map on the found point; tapping the address text recenters there
                    // again after the user pans away.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(geoCodeResult.getLocation()));
                    mapAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(geoCodeResult.getLocation()));
                        }
                    });
                    // Kept in a field for the distance computed on each location fix and for the
                    // navigation URIs below.
                    mLocation = geoCodeResult.getLocation();

                    mapGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String[] items = new String[]{"百度地图", "高德地图"};
                            new AlertDialog.Builder(BaiDuMapActivity.this).setTitle("请选择").setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Index 0 is the first item, Baidu Maps, and 1 is Amap; each
                                    // branch checks that its package is installed before launching
                                    // and otherwise shows a toast.
                                    switch (which) {


                                        case 0:
                                            if (checkApkExist("com.baidu.BaiduMap")) {
                                                Intent intent = new Intent();
                                                // Name and address pass through Uri.encode so spaces
                                                // and reserved characters keep the query string
                                                // intact; the src value is the app's process name
                                                // from UtilVer.
                                                intent.setData(Uri.parse("baidumap://map/marker?location=" +
                                                        mLocation.latitude + "," + mLocation.longitude +
                                                        "&title=" + Uri.encode(mOrgname) + "&content=" + Uri.encode(mAddress) +
                                                        "&traffic=on&coord_type=gcj02&src=" +
                                                        UtilVer.getAppProcessName(MyApp.getContext())));
                                                startActivity(intent);
                                            } else {
                                                UtilVer.showToast("没有安装百度地图");
                                            }
                                            break;
                                        case 1:
                                            if (checkApkExist("com.autonavi.minimap")) {
                                                Intent intent = new Intent();
                                                // Amap's viewMap scheme receives the app name as
                                                // source, the encoded organisation name, and the
                                                // latitude and longitude of mLocation.
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                // 将功能Scheme以URI的方式传入data

                                                Uri uri = Uri.parse("androidamap://viewMap?sourceApplication="
                                                        + MyApp.getContext().getString(com.chad.library.R.string.app_name)
                                                        + "&poiname=" + Uri.encode(mOrgname) + "&lat=" +
                                                        mLocation.latitude + "&lon=" +
                                                        mLocation.longitude + "&dev=0");
                                                intent.setData(uri);
                                                startActivity(intent);
                                            } else {
                                                UtilVer.showToast("没有安装高德地图");
                                            }
                                            break;
                                    }
                                }
                            }).show();
                        }
                    });
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });

        // The lookup is asynchronous and its answer arrives in the listener above, so location
        // updates may start before mLocation is set.
        mSearch.geocode(new GeoCodeOption().city(mCity).address(mAddress));
        initLocation();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType(CoordType.GCJ02.name());//设置返回的定位结果坐标系
        // Requests one fix every 1000 ms, so the callback below runs repeatedly while the client
        // is running.
        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms
        option.setOpenGps(true);//设置是否使用gps

        mLocationClient = new LocationClient(MyApp.getContext());
        mLocationClient.setLocOption(option);

        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                double locationLatitude = bdLocation.getLatitude();
                double locationLongitude = bdLocation.getLongitude();
                UtilVer.logStr(bdLocation.getLatitude() + "--" + bdLocation.getLongitude());
                // Each fix turns on the my-location layer and feeds it the position and accuracy
                // radius; NORMAL mode leaves the map center alone, and null keeps the default
                // marker.
                mBaiduMap.setMyLocationEnabled(true);
                MyLocationData data = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        // 设置定位数据的精度信息，单位：米
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                mBaiduMap.setMyLocationData(data);

                MyLocationConfiguration configuration = new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, false, null);
                mBaiduMap.setMyLocationConfiguration(configuration);
                mNowLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                // Distance in metres from the target to the user. Above 10000 it is shown as
                // truncated whole kilometres, so 12345 gives "12km". Above 0 and up to 10000 it is
                // shown as whole metres, so 850.7 gives "850m". At 0 or below, only the address is
                // shown.
                double distance = DistanceUtil.getDistance(mLocation, mNowLatLng);

                if (distance > 10000) {

                    mapAddress.setText(String.format("%s（距您%dkm）", mAddress, (int) (distance / 1000)));
                } else if (distance > 0) {
                    mapAddress.setText(String.format("%s（距您%dm）", mAddress, (int) distance));

                } else {
                    mapAddress.setText(String.format("%s", mAddress));
                }
            }
        });

        mLocationClient.start();

        // The locate icon recenters on the latest fix and does nothing before the first fix
        // arrives.
        mapLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNowLatLng != null) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mNowLatLng));
                }
            }
        });

    }

    /**
     * @return 返回值为true为存在，false 为没有安装
     */
    private boolean checkApkExist(String packageName) {

        // A null or empty name counts as not installed, without querying the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        // getApplicationInfo throws NameNotFoundException when no installed package has this name,
        // and that is caught as not installed.
        try {
            MyApp.getContext().getPackageManager().getApplicationInfo(packageName,
                    0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, stops the location updates and frees the geocoder; an exception
        // is printed rather than rethrown, and the steps after the failing one are skipped.
        try {
            mMapView.onDestroy();
            mLocationClient.stop();
            mSearch.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView keeps its own lifecycle, so resume and pause are forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
