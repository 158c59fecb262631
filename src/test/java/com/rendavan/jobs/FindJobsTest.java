/*
 * Exercises the user's home page and the screens reached from it: the city selector, organisation
 * search, industry lists and their sort tabs, store detail with a filtered and paged worker list,
 * the two map screens, and a worker's profile. Device position and geocoder answers come from the
 * system properties jz.location and jz.geocode, which clearHistory-style cleanup in clearSettings
 * removes after every test so no later test inherits a location. What the server stored
 * (collections, browse visits) is read back with post, which calls the server's actions directly
 * over OkHttp. texts and collect gather the text of every TextView with a given id depth-first, so
 * list order is layout order.
 */
package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.rendavan.AppRun;
import com.rendavan.jzActivity.AuntDetailActivity;
import com.rendavan.jzActivity.BaiDuMapActivity;
import com.rendavan.jzActivity.HouseKeepingActivity;
import com.rendavan.jzActivity.IdentityActivity;
import com.rendavan.jzActivity.LocationActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.SearchResultActivity;
import com.rendavan.jzActivity.SelectorAddressActivity;
import com.rendavan.jzActivity.StoreDetailActivity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.UserMainActivity;
import com.sdses.jz.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 11-18: the user's home page, choosing a city, finding organisations (by name, by industry,
 * on the map), a store's detail, an address on the map and a worker's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FindJobsTest extends AppRun {

    /**
     * The plain user account used for logins, collections and browse checks.
     */
    private static final String USER = "13800000014";
    /**
     * A second account; the store-collection and store-visit checks read its records.
     */
    private static final String VERIFIED = "13800000022";

    @After
    public void clearSettings() {
        // Both properties are process-wide, so they would leak into the next test if not cleared
        // here.
        System.clearProperty("jz.location");
        System.clearProperty("jz.geocode");
    }

    @Test
    public void homePageShowsTheCityOfTheServerAndGatesTheServiceTiles() {
        UserActivity user = startAsUser();
        // Waiting for the six recommended workers first means the later reads of counts and lists
        // all run after loading.
        waitFor(() -> texts(user.findViewById(R.id.recycler_view_integrity_store_servicer), R.id.tv_aunt_name).size() == 6);
        assertEquals("济南市", text(user, R.id.main_address));
        assertEquals("4", text(user, R.id.tv_store_num_show));
        assertEquals("6", text(user, R.id.tv_waiters_num_show));
        assertEquals(Arrays.asList("家政服务", "搬家服务"), texts(user.findViewById(R.id.tab_layout), R.id.tvLabel));
        assertEquals("济南安心家政服务有限公司", texts(user.findViewById(R.id.recycler_view_integrity_store), R.id.tv_store_name).get(0));
        // recommended workers, best credit first
        assertEquals(Arrays.asList("王秀兰", "刘红霞", "李桂芳", "赵志强", "张玉梅", "陈淑珍"),
                texts(user.findViewById(R.id.recycler_view_integrity_store_servicer), R.id.tv_aunt_name));
        assertEquals(Arrays.asList("月嫂", "育儿嫂", "保姆", "钟点工", "居民搬家", "长途搬运"), texts(user.findViewById(R.id.viewPager), R.id.proName));
        // The chosen city and the organisation list are also kept in SPUtils preferences.
        assertEquals("济南市", SPUtils.getInstance().getString("city"));
        assertTrue(SPUtils.getInstance().getString("org_list").contains("济南福嫂母婴护理中心"));

        // A service tile needs a login: without one it toasts and opens Login2Activity.
        tap(user.findViewById(R.id.viewPager), "月嫂");
        assertEquals("请先登录~", toast());
        next(user, Login2Activity.class);
    }

    @Test
    public void aChosenCityReloadsHomeAndSearch() {
        UserActivity user = startAsUser();
        waitFor(() -> "4".equals(text(user, R.id.tv_store_num_show)));
        click(user, R.id.main_address);
        SelectorAddressActivity cities = next(user, SelectorAddressActivity.class);
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        // There are eight rows: a header, the located-city row (still empty), then each letter
        // followed by its city.
        waitFor(() -> texts(list, R.id.text).size() == 8);
        // With no location available, opening the selector shows the network toast.
        assertEquals("请检查网络连接！", toast());
        assertEquals(Arrays.asList("当前定位城市", "", "J", "济南市", "Q", "青岛市", "Z", "淄博市"), texts(list, R.id.text));
        // The toast record is reset so the next check sees only a toast raised by the following
        // tap.
        ShadowToast.reset();
        // Tapping the empty located-city row without a location shows the same toast again.
        list.getChildAt(1).performClick();
        settle();
        assertEquals("请检查网络连接！", toast());

        System.setProperty("jz.location", "36.8131,118.0548,山东省,淄博市,张店区");
        // With jz.location set, the first tap fills the located row (text ending in 淄博市); the
        // second tap chooses that city and finishes the selector.
        list.getChildAt(1).performClick();
        waitFor(() -> texts(list, R.id.text).get(1).endsWith("淄博市"));
        list.getChildAt(1).performClick();
        assertTrue(cities.isFinishing());
        // Home reloads for 淄博市: 6 stores, 11 workers, and city code 370300 saved in preferences.
        waitFor(() -> "6".equals(text(user, R.id.tv_store_num_show)));
        assertEquals("淄博市", text(user, R.id.main_address));
        assertEquals("11", text(user, R.id.tv_waiters_num_show));
        assertEquals("370300", SPUtils.getInstance().getString("city_code"));

        // an open search follows the next choice as well
        type(user, R.id.search_organ_title, "家政");
        click(user, R.id.search_title_btn);
        SearchResultActivity search = next(user, SearchResultActivity.class);
        waitFor(() -> names(search).size() == 6);
        click(search, R.id.main_address);
        SelectorAddressActivity again = next(search, SelectorAddressActivity.class);
        waitFor(() -> find(again.getWindow().getDecorView(), "青岛市") != null);
        tap(again.findViewById(R.id.recycler_view), "青岛市");
        // A city chosen from the search screen's own selector reloads the search to the single 青岛市
        // result and also reloads home, down to 1 store.
        waitFor(() -> names(search).equals(Arrays.asList("青岛海之家家政服务有限公司")));
        assertEquals("青岛市", text(search, R.id.main_address));
        waitFor(() -> "1".equals(text(user, R.id.tv_store_num_show)));
        assertEquals("青岛市", text(user, R.id.main_address));
    }

    @Test
    public void theUserHubShowsTheLocatedCityAndFollowsAChoice() {
        System.setProperty("jz.location", "36.8131,118.0548,山东省,淄博市,张店区");
        UserMainActivity hub = userMain(start(), USER);
        waitFor(() -> "淄博市".equals(text(hub, R.id.main_address)));
        click(hub, R.id.main_address);
        SelectorAddressActivity cities = next(hub, SelectorAddressActivity.class);
        waitFor(() -> find(cities.getWindow().getDecorView(), "青岛市") != null);
        tap(cities.findViewById(R.id.recycler_view), "青岛市");
        // The hub's address changes without waiting, as soon as the selector's tap is handled.
        assertEquals("青岛市", text(hub, R.id.main_address));
    }

    @Test
    public void searchShowsOneTabPerIndustryPagedAndTheHeartCollects() {
        UserActivity user = startAsUser();
        chooseCity(user, "淄博市", "6");
        type(user, R.id.search_organ_title, "家政");
        click(user, R.id.search_title_btn);
        SearchResultActivity search = next(user, SearchResultActivity.class);
        // five on the first page, the sixth from the next
        waitFor(() -> names(search).size() == 6);
        assertEquals(Arrays.asList("淄博齐都家政服务中心", "淄博康乐家政有限公司", "淄博聚贤家政服务部", "淄博好日子家政有限公司",
                "淄博万家家政服务有限公司", "淄博鲁中家政服务有限公司"), names(search));
        View tabs = search.findViewById(R.id.tab_layout);
        assertEquals(Arrays.asList("家政服务", "搬家服务"), texts(tabs, R.id.tvLabel));
        tap(tabs, "搬家服务");
        // 搬家服务 has no organisations in 淄博市, and switching back restores the six.
        waitFor(() -> names(search).isEmpty());
        tap(tabs, "家政服务");
        waitFor(() -> names(search).size() == 6);

        heart(search, 0);
        // Collecting needs a login; the heart opens Login2Activity first.
        assertEquals("请先登录~", toast());
        logIn(next(search, Login2Activity.class), USER, "123456");
        heart(search, 0);
        waitFor(() -> "收藏成功".equals(toast()));
        // The server's collection list for USER, page 1 of size 50, holds the collected
        // organisation.
        assertTrue(post("front_myCollectInfo.action", page(USER))
                .contains("\"collectid\":\"ORG202\""));

        type(search, R.id.search_organ_title, "");
        click(search, R.id.search_title_btn);
        // An empty search text is refused with a toast instead of opening results.
        assertEquals("请输入需要搜索的内容！", toast());
    }

    @Test
    public void anIndustrysOrganisationsSortByPointsWorkersOrDistance() {
        UserActivity user = startAsUser();
        chooseCity(user, "淄博市", "6");
        tap(user.findViewById(R.id.tab_layout), "家政服务");
        HouseKeepingActivity industry = next(user, HouseKeepingActivity.class);
        waitFor(() -> names(industry).size() == 6);
        assertEquals(Arrays.asList("淄博齐都家政服务中心", "淄博康乐家政有限公司", "淄博聚贤家政服务部", "淄博好日子家政有限公司",
                "淄博万家家政服务有限公司", "淄博鲁中家政服务有限公司"), names(industry));
        View tabs = industry.findViewById(R.id.tab_layout);
        tap(tabs, "服务员最多");
        // Sorting by worker count puts 鲁中 first.
        waitFor(() -> names(industry).size() == 6 && names(industry).get(0).equals("淄博鲁中家政服务有限公司"));
        tap(tabs, "距离最近");
        // Without a position, the distance sort is refused with a toast.
        assertEquals("请打开定位~", toast());

        // with a position, opening the screen locates
        System.setProperty("jz.location", "36.4943,117.8614,山东省,淄博市,博山区");
        tap(user.findViewById(R.id.tab_layout), "家政服务");
        HouseKeepingActivity located = next(user, HouseKeepingActivity.class);
        waitFor(() -> names(located).size() == 6);
        // The district from the location, 博山区, is saved under "getCountry".
        assertEquals("博山区", SPUtils.getInstance().getString("getCountry"));
        tap(located.findViewById(R.id.tab_layout), "距离最近");
        // The expected order from nearest to farthest from the 博山区 position.
        List<String> nearest = Arrays.asList("淄博好日子家政有限公司", "淄博万家家政服务有限公司", "淄博聚贤家政服务部",
                "淄博鲁中家政服务有限公司", "淄博康乐家政有限公司", "淄博齐都家政服务中心");
        waitFor(() -> nearest.equals(names(located)));

        // a city choice reloads the first screen's tab, 距离最近, now with the position
        click(industry, R.id.main_address);
        SelectorAddressActivity cities = next(industry, SelectorAddressActivity.class);
        waitFor(() -> find(cities.getWindow().getDecorView(), "淄博市") != null);
        tap(cities.findViewById(R.id.recycler_view), "淄博市");
        waitFor(() -> nearest.equals(names(industry)));
        type(industry, R.id.search_organ_title, "康乐");
        click(industry, R.id.search_title_btn);
        // A search inside the industry screen narrows the list to one name.
        waitFor(() -> Arrays.asList("淄博康乐家政有限公司").equals(names(industry)));
    }

    @Test
    public void aStoreShowsItsHeaderAndFilteredPagedWorkersAndKeepsTheVisit() {
        UserActivity user = startAsUser();
        chooseCity(user, "淄博市", "6");
        View stores = user.findViewById(R.id.recycler_view_integrity_store);
        tap(stores, "淄博鲁中家政服务有限公司");
        StoreDetailActivity store = next(user, StoreDetailActivity.class);
        // Both the worker list and the count are waited for, because they can fill in at different
        // times.
        waitFor(() -> workers(store).contains("吴秀英") && !text(store, R.id.auntCount).isEmpty());
        assertEquals("淄博鲁中家政服务有限公司", text(store, R.id.tv_store_name));
        assertEquals("84", text(store, R.id.tv_credit_score));
        assertEquals("淄博市张店区柳泉路100号", text(store, R.id.tv_store_address));
        assertEquals("月嫂、保姆", text(store, R.id.tv_main_business));
        // The count shows all 11 workers, although the first page lists 10.
        assertEquals("(11)", text(store, R.id.auntCount));
        // ten on the first page; the eleventh comes from the next when the list's end shows
        waitFor(() -> scrolled(store, -1).contains("朱晓燕"));

        // The list is scrolled back to the top before the filter is used.
        scrolled(store, 0);
        click(store, R.id.layout_filter);
        Dialog sheet = dialog();
        assertEquals(Arrays.asList("初级月嫂", "中级月嫂", "高级月嫂", "全部"), texts(sheet.findViewById(R.id.rv_aunt_level), R.id.check_aunt_level));
        tap(sheet.findViewById(R.id.rv_aunt_level), "高级月嫂");
        // performClick returns true only when the confirm button has a click listener.
        assertTrue(sheet.findViewById(R.id.btn_confirm).performClick());
        // Only the two 高级月嫂 workers remain after filtering.
        waitFor(() -> workers(store).equals(Arrays.asList("吴秀英", "郑淑华")));

        click(store, R.id.image_collection);
        // The store's collect button toasts "请先登录" (without "~") and then opens the login screen.
        assertEquals("请先登录", toast());
        logIn(next(store, Login2Activity.class), VERIFIED, "123456");
        click(store, R.id.image_collection);
        waitFor(() -> "收藏成功".equals(toast()));
        assertTrue(post("front_myCollectInfo.action", page(VERIFIED)).contains("\"collectid\":\"ORG201\""));

        // a visit while logged in is kept
        tap(stores, "淄博鲁中家政服务有限公司");
        next(user, StoreDetailActivity.class);
        waitFor(() -> post("front_myBrowseInfo.action", page(VERIFIED)).contains("\"browseid\":\"ORG201\""));
    }

    @Test
    public void theHomePagesStoresShowOnTheMapAndAMarkerOpensItsCard() {
        // The device is 0.009 degrees of latitude north of the geocoded store; at about 111 km per
        // degree that gives the 1000m shown below.
        locateAt("36.6743,117.0231", "36.6653,117.0231");
        UserActivity user = startAsUser();
        waitFor(() -> "4".equals(text(user, R.id.tv_store_num_show)));
        click(user, R.id.image_location);
        LocationActivity map = next(user, LocationActivity.class);
        ViewGroup markers = map.findViewById(R.id.bmapView);
        // Each of the four home-page stores becomes one child of the map view.
        assertEquals(4, markers.getChildCount());
        // Marker index 1 opens the card of 济南福嫂母婴护理中心.
        assertTrue(markers.getChildAt(1).performClick());
        assertEquals(View.VISIBLE, map.findViewById(R.id.card_view).getVisibility());
        assertEquals("济南福嫂母婴护理中心", text(map, R.id.tv_store_name));
        assertEquals("济南市市中区经七路56号", text(map, R.id.tv_store_address));
        assertEquals("月嫂、育儿嫂、钟点工", text(map, R.id.tv_store_business));
        assertEquals("92", text(map, R.id.tv_credit_score));
        // 0.009 degrees of latitude from the geocoded address
        waitFor(() -> "距您1000m".equals(text(map, R.id.tv_store_distance)));
    }

    @Test
    public void aStoresAddressShowsOnTheMapAndOpensTheMapApp() {
        locateAt("36.6743,117.0231", "36.6653,117.0231");
        UserActivity user = startAsUser();
        waitFor(() -> "4".equals(text(user, R.id.tv_store_num_show)));
        tap(user.findViewById(R.id.recycler_view_integrity_store), "济南安心家政服务有限公司");
        StoreDetailActivity store = next(user, StoreDetailActivity.class);
        waitFor(() -> !text(store, R.id.tv_store_address).isEmpty());
        click(store, R.id.tv_store_address);
        BaiDuMapActivity map = next(store, BaiDuMapActivity.class);
        assertEquals("济南安心家政服务有限公司", text(map, R.id.map_title));
        waitFor(() -> "济南市历下区泉城路188号（距您1000m）".equals(text(map, R.id.map_address)));
        // The store's map shows one marker.
        assertEquals(1, ((ViewGroup) map.findViewById(R.id.bmapView)).getChildCount());

        click(map, R.id.map_go);
        ((android.support.v7.app.AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("没有安装百度地图", toast());

        // A package with Baidu Map's name is installed in the shadow PackageManager, so the same
        // choice now starts an activity.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.baidu.BaiduMap";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        click(map, R.id.map_go);
        ((android.support.v7.app.AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        // The started URI carries the geocoded coordinates and the URI-encoded store name and
        // address.
        assertEquals("baidumap://map/marker?location=36.6653,117.0231&title=" + Uri.encode("济南安心家政服务有限公司")
                        + "&content=" + Uri.encode("济南市历下区泉城路188号")
                        + "&traffic=on&coord_type=gcj02&src=com.sdses.jz.android",
                shadowOf(map).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aWorkersProfileShowsItsRatingsChartAndKeepsTheVisit() throws Exception {
        // The same 0.009-degree offset, so the distance again reads 1000m.
        locateAt("36.8221,118.0548", "36.8131,118.0548");
        UserActivity user = startAsUser();
        chooseCity(user, "淄博市", "6");
        tap(user.findViewById(R.id.viewPager), "月嫂");
        // The tile tap requires a login first, so the profile below is opened while logged in.
        logIn(next(user, Login2Activity.class), USER, "123456");
        View servicers = user.findViewById(R.id.recycler_view_integrity_store_servicer);
        tap(servicers, "吴秀英");
        AuntDetailActivity aunt = next(user, AuntDetailActivity.class);
        waitFor(() -> "高级月嫂".equals(text(aunt, R.id.tv_level_name)));
        assertEquals("吴秀英", text(aunt, R.id.tv_aunt_name));
        assertEquals("95", text(aunt, R.id.tv_credit_score));
        assertEquals("服务项目：月嫂", text(aunt, R.id.tv_basic_five));
        assertEquals("淄博市张店区柳泉路100号", text(aunt, R.id.tv_store_address));
        // her one evaluation (attitude 5, skill 5, health 4, civility 4, punctuality 3), times 20
        IRadarDataSet ratings = ((RadarData) field(Chart.class, "data").get(aunt.findViewById(R.id.chart1))).getDataSets().get(0);
        float[] values = new float[ratings.getEntryCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ratings.getEntryForIndex(i).getValue();
        }
        // Each rating is multiplied by 20: 5 gives 100, 4 gives 80 and 3 gives 60.
        assertTrue(Arrays.equals(new float[]{100, 100, 80, 80, 60}, values));
        waitFor(() -> "距您1000m".equals(text(aunt, R.id.tv_store_distance)));
        // Opening the profile while logged in records a browse of the worker.
        waitFor(() -> post("front_myBrowseInfo.action", page(USER)).contains("\"browseid\":\"W201\""));
        click(aunt, R.id.tv_store_address);
        BaiDuMapActivity map = next(aunt, BaiDuMapActivity.class);
        waitFor(() -> text(map, R.id.map_address).startsWith("淄博市张店区柳泉路100号（距您"));

        // Booking from the profile leads to IdentityActivity.
        click(aunt, R.id.btn_appointment);
        next(aunt, IdentityActivity.class);
    }

    // ---- helpers

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField sees only fields declared on that exact class, not inherited ones, and
        // throws NoSuchFieldException otherwise.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The device's position, the geocoder's answer, and the location permission granted. */
    private static void locateAt(String location, String geocode) {
        System.setProperty("jz.location", location);
        System.setProperty("jz.geocode", geocode);
        // Granting both permissions on the shadow application lets the app read the position
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The workers shown once the list is scrolled to this row (-1: its end). */
    private static List<String> scrolled(Activity a, int row) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // A negative row maps to the last adapter position; scrolling there reaches the list's
        // end, which loads the next page.
        list.scrollToPosition(row < 0 ? list.getAdapter().getItemCount() - 1 : row);
        // Idling runs the scroll and any posted page load before the names are read.
        shadowOf(Looper.getMainLooper()).idle();
        return workers(a);
    }

    private static List<String> workers(Activity a) {
        return texts(a.findViewById(R.id.recycler_view), R.id.tv_aunt_name);
    }

    private static String page(String userid) {
        // Builds the JSON body for page 1 with up to 50 records.
        return "{\"userid\":\"" + userid + "\",\"pageNo\":1,\"pageSize\":50}";
    }

    /** From the home page: the city list, a city, then the home page reloaded with its store count. */
    private static void chooseCity(UserActivity user, String city, String stores) {
        // The home page must have its store count before the selector is opened.
        waitFor(() -> !text(user, R.id.tv_store_num_show).isEmpty());
        click(user, R.id.main_address);
        SelectorAddressActivity cities = next(user, SelectorAddressActivity.class);
        waitFor(() -> find(cities.getWindow().getDecorView(), city) != null);
        tap(cities.findViewById(R.id.recycler_view), city);
        // Returns only when both the city name and the expected store count show, so callers start
        // from the reloaded home.
        waitFor(() -> city.equals(text(user, R.id.main_address)) && stores.equals(text(user, R.id.tv_store_num_show)));
    }

    /** Taps the heart of the list's row i. */
    private static void heart(Activity a, int i) {
        RecyclerView list = a.findViewById(R.id.recycler_view_list);
        // getChildAt counts attached children, which matches row i only while the list shows from
        // its first row; the assert requires a click listener on the heart.
        assertTrue(list.getChildAt(i).findViewById(R.id.image_collect).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the server directly, for what it kept. */
    private static String post(String action, String json) {
        // The URL is built from the shared server's base URL plus "/JZFWServer/" and the action
        // name, and the JSON is sent as the POST body.
        Request request = new Request.Builder().url(server.url() + "/JZFWServer/" + action)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception, so the helper can be called
            // inside waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static List<String> names(Activity a) {
        // Names are collected from the whole window, whichever list holds them.
        return texts(a.getWindow().getDecorView(), R.id.tv_store_name);
    }

    /** The texts of the views with this id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // A matching view is added, and its children are still searched after that.
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Taps the view under root that shows this text, or the nearest parent that takes the tap. */
    private static void tap(View root, String text) {
        // find returns the view under root showing this exact text; a missing one fails with the
        // text in the message.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // Walks up the parents until one handles the click, because the matching text is often
        // inside a clickable row.
        while (!v.performClick()) {
            v = (View) v.getParent();
        }
        // Idling runs the tap's posted work before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
