/*
 * Drives the user side of the app through Robolectric for seven jobs: a worker's credit report,
 * sharing a profile, the recommended-worker list, collections, browsing history, and the
 * organisation directory with its workers. Each test starts from the home or user main screen and
 * clicks views by id or by their shown text. It follows each started activity to the next screen
 * and waits for asynchronous loads before asserting. Lists are compared as strings: every row's
 * texts are joined by "|", so one row assertion checks all its visible fields in order. The tall
 * screen qualifier and the forced layout in rows give lists room to lay out their rows as
 * children.
 */
package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.rendavan.AppRun;
import com.rendavan.jzActivity.AuntDetailActivity;
import com.rendavan.jzActivity.CreditCertificationActivity;
import com.rendavan.jzActivity.BrowserActivity;
import com.rendavan.jzActivity.CollectionActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.BigImageViewActivity;
import com.rendavan.jzActivity.ImageActivity;
import com.rendavan.jzActivity.ImageViewActivity;
import com.rendavan.jzActivity.OrganInfoActivity;
import com.rendavan.jzActivity.OrganSummaryActivity;
import com.rendavan.jzActivity.RecommendActivity;
import com.rendavan.jzActivity.SelectorAddressActivity;
import com.rendavan.jzActivity.StoreDetailActivity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.UserMainActivity;
import com.rendavan.jzActivity.WaiterInfoListActivity;
import com.rendavan.jzActivity.appointment.AppointmentDetailActivity;
import com.rendavan.jzActivity.appointment.WaiterDetailActivity;
import com.sdses.jz.android.R;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Jobs 19-25: credit report, sharing, recommended workers, collections, history, organisations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FindingJobsTest extends AppRun {

    /** Job 19: a worker's credit report; a worker who has not authorised the query gets empty sections. */
    @Test
    public void creditReportOfAWorker() {
        UserActivity home = startAsUser();
        AuntDetailActivity aunt = openWorker(home, "王秀兰");
        click(aunt, R.id.tv_credit_certificate);
        CreditCertificationActivity credit = next(aunt, CreditCertificationActivity.class);
        assertEquals("139****0001", text(credit, R.id.tv_phone));
        assertEquals("3701**********1228", text(credit, R.id.tv_id_num));
        assertEquals("97", text(credit, R.id.tv_credit_score));
        // The report loads after the screen opens, so the test waits for all five resume rows
        // before reading them; rows 0 and 3 are left unchecked.
        waitFor(() -> rows(credit, R.id.recycler_view_2).size() == 5);
        List<String> resume = rows(credit, R.id.recycler_view_2);
        assertEquals("健康体检|合格（2024-01-15）|正常", resume.get(1));
        assertEquals("从业保险|已缴至2024-12-31|正常", resume.get(2));
        assertEquals("职业证书|2项|正常", resume.get(4));
        assertEquals(Arrays.asList("民事诉讼|正常", "刑事犯罪记录|正常"), rows(credit, R.id.recycler_view_3));
        assertEquals(2, rows(credit, R.id.recycler_view_4).size());

        // Switching city changes the home list so that a worker with no authorised report can be
        // opened.
        chooseCity(home, "淄博市");
        AuntDetailActivity other = openWorker(home, "吴秀英");
        click(other, R.id.tv_credit_certificate);
        CreditCertificationActivity none = next(other, CreditCertificationActivity.class);
        // That report has no rows to count, so the end of the refresh spinner marks that the empty
        // answer has arrived.
        waitFor(() -> !((SwipeRefreshLayout) none.findViewById(R.id.refresh_layout)).isRefreshing());
        assertEquals("吴秀英", text(none, R.id.tv_name));
        assertEquals("136****0201", text(none, R.id.tv_phone));
        assertEquals(Arrays.asList(), rows(none, R.id.recycler_view_2));
        assertEquals(Arrays.asList(), rows(none, R.id.recycler_view_3));
        assertEquals(Arrays.asList(), rows(none, R.id.recycler_view_4));
        // The section text is empty rather than a placeholder.
        assertEquals("", text(none, R.id.tv_society));
    }

    /** Job 20: sharing a worker's profile hands the system share a link, title and text of that worker. */
    @Test
    public void shareAWorkersProfile() {
        UserActivity home = startAsUser();
        AuntDetailActivity aunt = openWorker(home, "李桂芳");
        click(aunt, R.id.aunt_fenxiang);
        // The share goes out as a chooser wrapping the real intent; subject and text are read from
        // the inner intent in EXTRA_INTENT.
        Intent chooser = shadowOf(aunt).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("李桂芳|育儿嫂", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Only the start, a middle run and the end are fixed, so the fields between them are left
        // open.
        assertTrue(text, text.startsWith("李桂芳|育儿嫂\n·女 | "));
        assertTrue(text, text.contains("汉族\n·个人特长：婴幼儿早教、辅食制作\n"));
        assertTrue(text, text.endsWith("/getResumeInfoForShare.action?userid=W002"));
    }

    /** Job 21: 更多 on the home page lists every recommended worker, fetched 10 ids at a time; no ids, no rows. */
    @Test
    public void recommendedWorkers() {
        UserActivity home = startAsUser();
        chooseCity(home, "淄博市");
        // Waits for the new city's ten home rows before opening 更多, whose list holds eleven names,
        // which is more than one batch of ten ids.
        waitFor(() -> rows(home, R.id.recycler_view_integrity_store_servicer).size() == 10);
        click(home, R.id.tv_more_servicer);
        RecommendActivity more = next(home, RecommendActivity.class);
        waitFor(() -> names(more).size() == 11);
        assertEquals(new HashSet<>(Arrays.asList("吴秀英", "郑淑华", "冯桂香", "陈美玲", "褚玉兰", "卫红梅", "蒋春燕", "沈丽华",
                "韩凤英", "杨翠萍", "朱晓燕")), new HashSet<>(names(more)));
        clickRow(more, "朱晓燕");
        AuntDetailActivity aunt = next(more, AuntDetailActivity.class);
        waitFor(() -> "服务项目：保姆".equals(text(aunt, R.id.tv_basic_five)));

        // Built straight from an intent with no extras, the screen has no ids to fetch and shows
        // only its placeholder row.
        RecommendActivity none = Robolectric.buildActivity(RecommendActivity.class, new Intent(home, RecommendActivity.class)).setup().get();
        assertEquals(Arrays.asList("暂无数据"), rows(none, R.id.recycler_view));
    }

    /** Job 22: collect a store and a worker by their hearts, then manage the collection list. */
    @Test
    public void collectAndManageCollections() {
        UserActivity home = startAsUser();
        StoreDetailActivity store = openStore(home);
        // Before login the heart only toasts and opens the login screen; after login the same
        // store screen is used, so the second click collects.
        click(store, R.id.image_collection);
        assertEquals("请先登录", toast());
        logIn(next(store, Login2Activity.class), "13800000015", "123456");
        click(store, R.id.image_collection);
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(R.drawable.collect_on, heart(store));
        waitFor(() -> find(store.getWindow().getDecorView(), "王秀兰") != null);
        clickRow(store, "王秀兰");
        AuntDetailActivity aunt = next(store, AuntDetailActivity.class);
        waitFor(() -> aunt.findViewById(R.id.btn_appointment).isEnabled());
        // Three clicks toggle on, off, on, so the worker ends up collected; each step waits on the
        // heart's drawable.
        click(aunt, R.id.image_collection);
        waitFor(() -> heart(aunt) == R.drawable.collect_on);
        click(aunt, R.id.image_collection);
        waitFor(() -> heart(aunt) == R.drawable.collect_default);
        click(aunt, R.id.image_collection);
        waitFor(() -> heart(aunt) == R.drawable.collect_on);
        aunt.finish();
        store.finish();

        // With both detail screens finished, the home activity's 我的 tab shows the counter for the
        // store and the worker.
        home.findViewById(R.id.rd_my).performClick();
        waitFor(() -> "2".equals(text(home, R.id.collect_tx)));
        String worker = "王秀兰|信用分：|97|服务项目：|月嫂";
        String org = "济南安心家政服务有限公司|信用分：|96|服务项目：|月嫂、育儿嫂、保姆";
        // Expected rows are the worker, then the store, then the end-of-list footer; each row
        // joins name, score label, score, service label and services.
        CollectionActivity list = openList(home, R.id.collect, CollectionActivity.class, worker, org, "没有更多数据了");
        click(list, R.id.tv_management);
        // With nothing ticked, 删除 only toasts and leaves the list as it was.
        click(list, R.id.btn_delete);
        assertEquals("请先选择收藏项~", toast());
        assertEquals(Arrays.asList(worker, org, "没有更多数据了"), rows(list, R.id.recycler_view));
        // Child 0 is the worker row, so after the delete only the store and the footer remain.
        checkRow(list, 0);
        delete(list, "取消收藏成功");
        assertEquals(Arrays.asList(org, "没有更多数据了"), rows(list, R.id.recycler_view));
        // Reopening shows the removal held on the server: the store's page still has a filled
        // heart, while its worker's page has an empty one.
        list = openList(home, R.id.collect, CollectionActivity.class, org, "没有更多数据了");
        clickRow(list, "济南安心家政服务有限公司");
        StoreDetailActivity again = next(list, StoreDetailActivity.class);
        waitFor(() -> again.findViewById(R.id.image_collection).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.collect_on, heart(again));
        clickRow(again, "王秀兰");
        AuntDetailActivity uncollected = next(again, AuntDetailActivity.class);
        waitFor(() -> uncollected.findViewById(R.id.btn_appointment).isEnabled());
        assertEquals(R.drawable.collect_default, heart(uncollected));

        // list is the reopened screen here because the variable was reassigned; 全选 ticks every
        // row, and afterwards the list shows the no-data row instead of the footer.
        click(list, R.id.tv_management);
        click(list, R.id.check_all);
        delete(list, "取消收藏成功");
        openList(home, R.id.collect, CollectionActivity.class, "暂无数据");
    }

    /** Job 23: the visits of a store and a worker show in the browsing history, and deleting removes them. */
    @Test
    public void browsingHistory() {
        UserActivity home = startAsUser();
        StoreDetailActivity first = openStore(home);
        // The heart on the first store visit is used only to reach the login screen for this
        // account.
        click(first, R.id.image_collection);
        logIn(next(first, Login2Activity.class), "13800000024", "123456");
        clickRow(first, "张玉梅");
        next(first, AuntDetailActivity.class).finish();
        first.finish();
        // The store is opened a second time; the counter of 2 below shows that the repeat visit
        // adds no second entry.
        openStore(home).finish();

        home.findViewById(R.id.rd_my).performClick();
        waitFor(() -> "2".equals(text(home, R.id.brower_tx)));
        String org = "济南安心家政服务有限公司|信用分：|96|服务项目：|月嫂、育儿嫂、保姆";
        String worker = "张玉梅|信用分：|88|服务项目：|保姆";
        // History lists the store before the worker.
        BrowserActivity list = openList(home, R.id.browse, BrowserActivity.class, org, worker, "没有更多数据了");
        click(list, R.id.tv_management);
        click(list, R.id.btn_delete);
        assertEquals("请先选择浏览项~", toast());
        assertEquals(Arrays.asList(org, worker, "没有更多数据了"), rows(list, R.id.recycler_view));
        // Child 1 is the worker row; deleting it leaves the store and the footer.
        checkRow(list, 1);
        delete(list, "取消浏览成功");
        assertEquals(Arrays.asList(org, "没有更多数据了"), rows(list, R.id.recycler_view));
    }

    /** Job 24: the organisation directory, a search that finds nothing, and one organisation's summary. */
    @Test
    public void organisationDirectoryAndSummary() {
        UserMainActivity main = userMain(start(), "13800000025");
        click(main, R.id.user_jsz);
        OrganInfoActivity organs = next(main, OrganInfoActivity.class);
        // Row 2 is an organisation marked 待开发, and clicking it starts no activity.
        waitFor(() -> rows(organs, R.id.recycler_view).size() == 12);
        assertEquals("泉城好帮手家政有限公司|待开发", rows(organs, R.id.recycler_view).get(2));
        clickRow(organs, "泉城好帮手家政有限公司");
        assertNull(shadowOf(organs).getNextStartedActivity());
        // A search with no match toasts and empties the list; a matching search narrows it to one
        // row with the join date.
        type(organs, R.id.search_view, "爱心");
        click(organs, R.id.search_btn);
        waitFor(() -> "未查询到企业".equals(toast()));
        assertEquals(Arrays.asList(), rows(organs, R.id.recycler_view));
        type(organs, R.id.search_view, "安心");
        click(organs, R.id.search_btn);
        waitFor(() -> Arrays.asList("济南安心家政服务有限公司|加入日期：2015-03-12|点击查看服务人员").equals(rows(organs, R.id.recycler_view)));

        // no answer: the spinner stops and the screen says so
        System.setProperty("jz.server", "http://127.0.0.1:9");
        clickRow(organs, "济南安心家政服务有限公司");
        OrganSummaryActivity failed = next(organs, OrganSummaryActivity.class);
        waitFor(() -> "获取机构信息失败".equals(toast()));
        assertFalse(((SwipeRefreshLayout) failed.findViewById(R.id.refresh_layout)).isRefreshing());
        // Restores the server address so the next open of the same organisation succeeds.
        System.setProperty("jz.server", server.url());

        // The two positions differ by 0.01 degree of latitude, about 1.11 km, which is why the
        // distance must match 11 and two more digits in metres; location permissions are granted
        // so the screen can read the position.
        System.setProperty("jz.geocode", "36.6653,117.0231");
        System.setProperty("jz.location", "36.6753,117.0231");
        shadowOf(organs.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        clickRow(organs, "济南安心家政服务有限公司");
        OrganSummaryActivity summary = next(organs, OrganSummaryActivity.class);
        waitFor(() -> text(summary, R.id.text_address).contains("距您"));
        assertEquals("张建国", text(summary, R.id.text_name));
        assertEquals("13905310001", text(summary, R.id.text_phone1));
        assertEquals("0531-86001234", text(summary, R.id.text_phone2));
        assertTrue(text(summary, R.id.text_address), text(summary, R.id.text_address).matches("济南市历下区泉城路188号（距您11\\d\\dm）"));
        assertEquals("月嫂、育儿嫂、保姆", text(summary, R.id.text_open));
        // The summary's banner holds three photos; clicking the first opens a large-image screen
        // with the same three.
        ViewPager photos = ((BGABanner) summary.findViewById(R.id.banner)).getViewPager();
        assertEquals(3, photos.getAdapter().getCount());
        photos.getChildAt(0).performClick();
        BigImageViewActivity big = next(summary, BigImageViewActivity.class);
        assertEquals(3, ((BGABanner) big.findViewById(R.id.banner)).getViewPager().getAdapter().getCount());

        // 培训指南 opens a page whose url is on the stub server; for goExpenses the test only checks
        // that ImageActivity opens.
        click(summary, R.id.goApply);
        ImageViewActivity guide = next(summary, ImageViewActivity.class);
        assertEquals("培训指南", text(guide, R.id.title));
        assertTrue(guide.getIntent().getStringExtra("url").startsWith(server.url()));
        click(summary, R.id.goExpenses);
        next(summary, ImageActivity.class);
    }

    /** Job 25: an organisation's workers by type and grade, one worker's detail and 预约; an organisation without workers. */
    @Test
    public void organisationWorkersAndDetail() {
        UserMainActivity main = userMain(start(), "13800000025");
        WaiterInfoListActivity workers = workersOf(main, "济南安心家政服务有限公司");
        // All three workers plus the footer come first; rb2 narrows the list to one worker.
        waitFor(() -> names(workers).equals(Arrays.asList("王秀兰", "李桂芳", "张玉梅", "没有更多数据了")));
        click(workers, R.id.rb2);
        waitFor(() -> names(workers).equals(Arrays.asList("王秀兰", "没有更多数据了")));
        // The row shows name then grade. A row click starts an activity carrying a url that ends
        // in the worker's resume file, so the test reads that extra.
        assertTrue(rows(workers, R.id.recycler_view).get(0).startsWith("王秀兰|高级月嫂|"));
        clickRow(workers, "王秀兰");
        assertTrue(shadowOf(workers).getNextStartedActivity().getStringExtra("url").endsWith("/resume/W001.html"));

        // rb1 opens a grade dialog with four choices; picking 初级 and confirming with btn2 filters
        // the list to one worker.
        click(workers, R.id.rb1);
        Dialog grades = dialog();
        assertEquals(Arrays.asList("初级", "中级", "高级", "全部"), rows(grades, R.id.recycler_view));
        find(grades.getWindow().getDecorView(), "初级").performClick();
        grades.findViewById(R.id.btn2).performClick();
        waitFor(() -> names(workers).equals(Arrays.asList("张玉梅", "没有更多数据了")));
        clickRow(workers, "张玉梅");
        WaiterDetailActivity detail = next(workers, WaiterDetailActivity.class);
        waitFor(() -> find(detail.getWindow().getDecorView(), "保姆（初级保姆）") != null);
        assertEquals("初级保姆", text(detail, R.id.text2));
        assertTrue(text(detail, R.id.text3).endsWith("岁 | 济南市天桥区无影山路7号"));
        assertNotNull(find(detail.getWindow().getDecorView(), "2020年至今 济南安心家政 住家保姆"));
        // 预约 on the detail carries the grade into the booking screen.
        click(detail, R.id.btn_go);
        AppointmentDetailActivity booking = next(detail, AppointmentDetailActivity.class);
        assertEquals("初级保姆", text(booking, R.id.appointment_tv_start_grade));

        // An organisation with no workers closes its list screen and shows a toast.
        WaiterInfoListActivity none = workersOf(main, "泉城快捷搬家服务部");
        waitFor(none::isFinishing);
        assertEquals("暂无符合条件的服务人员", toast());
    }

    /** The first text of each row. */
    private static List<String> names(Activity a) {
        // Rows come from rows, so the name is the text before the first "|": for a row "A|B|C" the
        // entry is "A". A footer row has no "|" and appears whole, which is why expected name
        // lists end with the footer text.
        List<String> names = new ArrayList<>();
        for (String row : rows(a, R.id.recycler_view)) {
            names.add(row.split("\\|")[0]);
        }
        return names;
    }

    /** 机构信息, a search for the organisation, its summary, then 服务人员. */
    private static WaiterInfoListActivity workersOf(UserMainActivity main, String org) {
        click(main, R.id.user_jsz);
        OrganInfoActivity organs = next(main, OrganInfoActivity.class);
        type(organs, R.id.search_view, org);
        click(organs, R.id.search_btn);
        // The search must narrow the directory to exactly one row so that clickRow hits this
        // organisation.
        waitFor(() -> rows(organs, R.id.recycler_view).size() == 1);
        clickRow(organs, org);
        OrganSummaryActivity summary = next(organs, OrganSummaryActivity.class);
        // The summary title showing the organisation means its data has arrived before 服务人员 is
        // clicked.
        waitFor(() -> org.equals(text(summary, R.id.text_title)));
        click(summary, R.id.goList);
        return next(summary, WaiterInfoListActivity.class);
    }

    /**
     * Clears the positions set in organisationDirectoryAndSummary so later tests do not read them;
     * jz.server is restored inside that test.
     */
    @After
    public void clearSettings() {
        System.clearProperty("jz.geocode");
        System.clearProperty("jz.location");
    }


    /** 删除 in a list's edit mode; waits for the server's answer. */
    private static void delete(Activity list, String done) {
        // Clears the toasts shown so far, so a toast with the same text from an earlier delete
        // cannot end the wait before this delete's answer.
        ShadowToast.reset();
        click(list, R.id.btn_delete);
        waitFor(() -> done.equals(toast()));
    }

    private static StoreDetailActivity openStore(UserActivity home) {
        waitFor(() -> find(home.getWindow().getDecorView(), "济南安心家政服务有限公司") != null);
        clickRow(home, "济南安心家政服务有限公司");
        StoreDetailActivity store = next(home, StoreDetailActivity.class);
        // The heart becoming visible is taken as the sign that the store has loaded.
        waitFor(() -> store.findViewById(R.id.image_collection).getVisibility() == View.VISIBLE);
        return store;
    }

    /** Opens a list from 我的 and waits until it shows these rows. */
    private static <T extends Activity> T openList(UserActivity home, int entry, Class<T> type, String... rows) {
        click(home, entry);
        T list = next(home, type);
        // rows must be the whole list in order, footer included; the wait ends only on an exact
        // match.
        waitFor(() -> Arrays.asList(rows).equals(rows(list, R.id.recycler_view)));
        return list;
    }

    /** Ticks the check box of a row. */
    private static void checkRow(Activity a, int row) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // row counts laid-out children from the top. Idling the main looper runs the work the
        // click posted.
        list.getChildAt(row).findViewById(R.id.item_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The city chosen on the home page's city list; the home page then shows its workers. */
    private static void chooseCity(UserActivity home, String city) {
        click(home, R.id.main_address);
        SelectorAddressActivity cities = next(home, SelectorAddressActivity.class);
        waitFor(() -> find(cities.getWindow().getDecorView(), city) != null);
        clickRow(cities, city);
        // Returning from the city list updates the home's address label, which ends the wait.
        waitFor(() -> city.equals(text(home, R.id.main_address)));
    }

    /** From the home page's recommended workers to one worker's profile, loaded. */
    private static AuntDetailActivity openWorker(UserActivity home, String name) {
        waitFor(() -> find(home.getWindow().getDecorView(), name) != null);
        clickRow(home, name);
        AuntDetailActivity aunt = next(home, AuntDetailActivity.class);
        // The appointment button being enabled is taken as the sign that the profile has loaded.
        waitFor(() -> aunt.findViewById(R.id.btn_appointment).isEnabled());
        return aunt;
    }

    /** The drawable the heart shows. */
    private static int heart(Activity a) {
        // Robolectric records the resource a drawable was created from, so the result compares
        // directly with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(R.id.image_collection)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks the list row that shows this text, once the list shows it. */
    private static void clickRow(Activity a, String text) {
        waitFor(() -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        // The matched text view may sit deep inside a row. Walking up until the parent is the
        // RecyclerView yields the row's item view, which takes the click, so the text must be
        // inside a RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // performClick returns false when the row has no click listener. Idling the main looper
        // lets the started activity or posted work happen before the caller goes on.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of each row of a list, joined by "|". */
    private static List<String> rows(Activity a, int listId) {
        return rows((RecyclerView) a.findViewById(listId));
    }

    private static List<String> rows(Dialog d, int listId) {
        return rows((RecyclerView) d.findViewById(listId));
    }

    private static List<String> rows(RecyclerView list) {
        // Measuring at an exact width of 1080 and an unspecified height, then laying out at the
        // measured height, lets the list lay out rows beyond the screen height. Its children then
        // cover the loaded rows, not just those that fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts gathers the texts of one row; joining them with "|" gives the strings the
            // tests compare.
            rows.add(String.join("|", texts(list.getChildAt(i))));
        }
        return rows;
    }


}
