/*
 * Lists cities to choose from: a header, a row for the device's located city, then the served
 * cities grouped under letter headers. One flat rows list backs the adapter and is rebuilt from
 * the cities list and the shared locationRow object. The located city is read from preferences, or
 * requested from the Baidu location client. The served cities come from cityListUrl, and a pull to
 * refresh fetches them again. Tapping a city, or a located city that is in the served list, stores
 * its name and code, posts Event.MAIN_REFRESH and closes the screen.
 */
package com.rendavan.jzActivity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.adapter.SelectorAddressRVAdapter;
import com.rendavan.bean.AddressBean;
import com.rendavan.bean.CityBean;
import com.rendavan.bean.Event;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.SideBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市: the located city on top, then the served cities grouped by the first letter of their
 * pinyin. A pick stores city_name/city_code and posts Event 2 (MAIN_REFRESH).
 */
public class SelectorAddressActivity extends BaseActivity {

    /** The served cities, as CityBean JSON. */
    public static String cityListUrl = HttpVer.IP + "/front_getCityList.action";

    /** First character of each pinyin letter in Chinese collation order. */
    private static final String BOUNDS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String BOUND_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * These four views are used in onCreate straight after ButterKnife.bind, so they must be set
     * before the adapter and side bar are wired.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    SideBar sideBar;
    TextView dialog;

    /**
     * Everything the adapter displays: header rows, the location row and city rows, in display
     * order. Only showRows rebuilds it.
     */
    private final List<AddressBean> rows = new ArrayList<>();
    /**
     * The served cities, sorted. They are kept apart from rows so showRows can rebuild the
     * grouping and onRowClicked can look up the located city.
     */
    private final List<AddressBean> cities = new ArrayList<>();
    /**
     * One object that is reused for the location row. locate and its listener change isSuccess and
     * name in place: 0 means locating, 1 means a city name is held, and -1 means locating failed.
     */
    private final AddressBean locationRow = new AddressBean(AddressBean.LOCATION);
    private SelectorAddressRVAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created lazily on the first locate. Later calls reuse it and its single registered listener.
     */
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector_address);
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectorAddressRVAdapter(rows);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                onRowClicked(rows.get(position));
            }
        });

        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // Scrolls so that the first header row whose name equals the touched letter sits
                // at the top. If no such header exists, the list stays where it is.
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).type == AddressBean.HEAD && letter.equals(rows.get(i).name)) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCityList();
            }
        });

        // A city saved by an earlier successful fix is used as is, with no new location request.
        // Only an empty value starts locating.
        String located = SPUtils.getInstance().getString("getCity");
        if (StringUtils.isEmpty(located)) {
            locate();
        } else {
            locationRow.isSuccess = 1;
            locationRow.name = located;
        }
        // Shows the header and location rows at once. The city groups appear when getCityList
        // returns.
        showRows();
        getCityList();
    }

    private void getCityList() {
        // The request is tagged with the activity so onDestroy can cancel it. onStart and onFinish
        // turn the refresh spinner on and off around every attempt, including failed ones.
        OkGo.<String>post(cityListUrl)
                .tag(this)
                .upJson(HttpVer.getBaseJsonObject().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CityBean cityBean = new Gson().fromJson(response.body(), CityBean.class);
                        // A reply that will not parse, or that has no citys list, only shows a
                        // toast. The cities already shown stay as they are.
                        if (cityBean == null || cityBean.citys == null) {
                            UtilVer.showToast("获取城市列表失败");
                            return;
                        }
                        setCities(cityBean.citys);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UtilVer.showToast("请检查网络连接！");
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

    private void setCities(List<CityBean.CitysBean> list) {
        // Each call replaces the whole city list, so repeated refreshes do not add duplicates.
        cities.clear();
        for (CityBean.CitysBean c : list) {
            cities.add(new AddressBean(AddressBean.TEXT, c.cityName, letterOf(c.cityName), c.cityCode, c.cityUrl));
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        // The first pass orders the cities by Chinese collation of their names. Collections.sort
        // is a stable merge sort, so the second pass, which uses AddressBean's own ordering, keeps
        // this name order among cities it treats as equal.
        Collections.sort(cities, new Comparator<AddressBean>() {
            @Override
            public int compare(AddressBean a, AddressBean b) {
                return collator.compare(a.name, b.name);
            }
        });
        // stable: keeps the name order inside each letter
        Collections.sort(cities);
        showRows();
    }

    /** Head, located city, then one letter head before each letter's cities. */
    private void showRows() {
        rows.clear();
        rows.add(new AddressBean(AddressBean.HEAD, "当前定位城市", "", "", ""));
        rows.add(locationRow);
        // Starts as null, so the first city always opens a group. For example, cities lettered B,
        // B, C give the rows header, location, header B, city, city, header C, city.
        String letter = null;
        for (AddressBean city : cities) {
            if (!city.letter.equals(letter)) {
                letter = city.letter;
                rows.add(new AddressBean(AddressBean.HEAD, letter, letter, "", ""));
            }
            rows.add(city);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives the letter for a city's group. An empty name gives "#". A first character from A to Z,
     * after upper-casing, gives that letter, so "beijing" gives "B". Any other first character is
     * compared with Chinese collation against each character in BOUNDS in turn. Each bound it
     * sorts at or after overwrites the result with the letter at the same index in BOUND_LETTERS,
     * so the last such bound wins. A character that sorts before every bound keeps "#".
     */
    private static String letterOf(String name) {
        if (StringUtils.isEmpty(name)) {
            return "#";
        }
        String first = name.substring(0, 1);
        char c = Character.toUpperCase(first.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        String letter = "#";
        for (int i = 0; i < BOUNDS.length(); i++) {
            if (collator.compare(first, BOUNDS.substring(i, i + 1)) >= 0) {
                letter = BOUND_LETTERS.substring(i, i + 1);
            }
        }
        return letter;
    }

    private void onRowClicked(AddressBean row) {
        if (row.type == AddressBean.TEXT) {
            pick(row.name, row.code);
        } else if (row.type == AddressBean.LOCATION) {
            // For a located city, the pick only succeeds when the located name matches a served
            // city exactly. If the list has not loaded yet, or the city is not served, a toast is
            // shown instead. A location row that is still locating or has failed starts a new
            // locate when tapped.
            if (row.isSuccess == 1) {
                for (AddressBean city : cities) {
                    if (city.name.equals(row.name)) {
                        pick(city.name, city.code);
                        return;
                    }
                }
                UtilVer.showToast("当前城市暂未开通服务");
            } else {
                locate();
            }
        }
    }

    /**
     * Saves the choice under city_name and city_code, tells other subscribers to refresh through
     * EventBus, and closes the screen.
     */
    private void pick(String name, String code) {
        SPUtils.getInstance().put("city_name", name);
        SPUtils.getInstance().put("city_code", code);
        EventBus.getDefault().post(new Event(Event.MAIN_REFRESH));
        finish();
    }

    /** Until a fix arrives the row has no name, which its adapter reports as a network fault. */
    private void locate() {
        // Clears the row before starting, so the row shows the locating state until the listener
        // fills it in.
        locationRow.isSuccess = 0;
        locationRow.name = "";
        refreshRows();
        if (locationClient == null) {
            locationClient = new LocationClient(MyApp.getContext());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Only a fix that has an address is kept, and it is also saved under getCity
                    // so the next visit skips locating. The client is stopped after every
                    // callback, so each locate call gives one result.
                    if (location.hasAddr()) {
                        SPUtils.getInstance().put("getCity", location.getCity());
                        locationRow.isSuccess = 1;
                        locationRow.name = location.getCity();
                    } else {
                        locationRow.isSuccess = -1;
                        locationRow.name = "定位失败";
                    }
                    locationClient.stop();
                    refreshRows();
                }
            });
        }
        locationClient.start();
    }

    private void refreshRows() {
        // locate can run from onCreate, so this guards against the adapter not being created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener no longer writes to this activity's row after the
        // activity is destroyed.
        if (locationClient != null) {
            locationClient.stop();
        }
        OkGo.getInstance().cancelTag(this);
    }
}
