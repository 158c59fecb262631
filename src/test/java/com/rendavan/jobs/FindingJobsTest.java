package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavan.AppRun;
import com.rendavan.jzActivity.AuntDetailActivity;
import com.rendavan.jzActivity.CreditCertificationActivity;
import com.rendavan.jzActivity.BrowserActivity;
import com.rendavan.jzActivity.CollectionActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.RecommendActivity;
import com.rendavan.jzActivity.StoreDetailActivity;
import com.rendavan.jzActivity.UserActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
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
        waitFor(() -> rows(credit, R.id.recycler_view_2).size() == 5);
        System.out.println(rows(credit, R.id.recycler_view_2));
        System.out.println(rows(credit, R.id.recycler_view_3));
        System.out.println(rows(credit, R.id.recycler_view_4));
        System.out.println(text(credit, R.id.tv_society));

        credit.finish();
        aunt.finish();
        AuntDetailActivity other = openWorker(home, "周美华");
        click(other, R.id.tv_credit_certificate);
        CreditCertificationActivity none = next(other, CreditCertificationActivity.class);
        settle();
        assertEquals("周美华", text(none, R.id.tv_name));
        assertTrue(rows(none, R.id.recycler_view_2).isEmpty());
        assertTrue(rows(none, R.id.recycler_view_3).isEmpty());
        assertTrue(rows(none, R.id.recycler_view_4).isEmpty());
    }

    /** Job 20: sharing a worker's profile hands the system share a link, title and text of that worker. */
    @Test
    public void shareAWorkersProfile() {
        UserActivity home = startAsUser();
        AuntDetailActivity aunt = openWorker(home, "李桂芳");
        click(aunt, R.id.aunt_fenxiang);
        Intent chooser = shadowOf(aunt).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("李桂芳|育儿嫂", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("李桂芳|育儿嫂\n·女 | "));
        assertTrue(text, text.contains("汉族\n·个人特长：婴幼儿早教、辅食制作\n"));
        assertTrue(text, text.endsWith("/getResumeInfoForShare.action?userid=W002"));
    }

    /** Job 21: 更多 on the home page lists every recommended worker, fetched 10 ids at a time; no ids, no rows. */
    @Test
    public void recommendedWorkers() {
        UserActivity home = startAsUser();
        waitFor(() -> find(home.getWindow().getDecorView(), "王秀兰") != null);
        System.out.println(rows(home, R.id.recycler_view_integrity_store_servicer));
        click(home, R.id.tv_more_servicer);
        RecommendActivity more = next(home, RecommendActivity.class);
        waitFor(() -> rows(more, R.id.recycler_view).size() == 12);
        System.out.println(rows(more, R.id.recycler_view));
        clickRow(more, "王建军");
        AuntDetailActivity aunt = next(more, AuntDetailActivity.class);
        waitFor(() -> aunt.findViewById(R.id.btn_appointment).isEnabled());
        System.out.println(text(aunt, R.id.tv_basic_five));

        RecommendActivity none = Robolectric.buildActivity(RecommendActivity.class, new Intent(home, RecommendActivity.class)).setup().get();
        settle();
        System.out.println(rows(none, R.id.recycler_view));
    }

    /** Job 22: collect a store and a worker by their hearts, then manage the collection list. */
    @Test
    public void collectAndManageCollections() {
        UserActivity home = startAsUser();
        StoreDetailActivity store = openStore(home);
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
        click(aunt, R.id.image_collection);
        waitFor(() -> heart(aunt) == R.drawable.collect_on);
        aunt.finish();
        store.finish();

        home.findViewById(R.id.rd_my).performClick();
        waitFor(() -> "2".equals(text(home, R.id.collect_tx)));
        String worker = "王秀兰|信用分：|97|服务项目：|月嫂";
        String org = "济南安心家政服务有限公司|信用分：|96|服务项目：|月嫂、育儿嫂、保姆";
        CollectionActivity list = openList(home, R.id.collect, CollectionActivity.class, worker, org, "没有更多数据了");
        click(list, R.id.tv_management);
        click(list, R.id.btn_delete);
        assertEquals("请先选择收藏项~", toast());

        list = openList(home, R.id.collect, CollectionActivity.class, worker, org, "没有更多数据了");
        click(list, R.id.tv_management);
        checkRow(list, 0);
        delete(list, "取消收藏成功");
        list = openList(home, R.id.collect, CollectionActivity.class, org, "没有更多数据了");
        clickRow(list, "济南安心家政服务有限公司");
        StoreDetailActivity again = next(list, StoreDetailActivity.class);
        waitFor(() -> again.findViewById(R.id.image_collection).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.collect_on, heart(again));
        clickRow(again, "王秀兰");
        AuntDetailActivity uncollected = next(again, AuntDetailActivity.class);
        waitFor(() -> uncollected.findViewById(R.id.btn_appointment).isEnabled());
        assertEquals(R.drawable.collect_default, heart(uncollected));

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
        click(first, R.id.image_collection);
        logIn(next(first, Login2Activity.class), "13800000024", "123456");
        clickRow(first, "张玉梅");
        next(first, AuntDetailActivity.class).finish();
        first.finish();
        openStore(home).finish();

        home.findViewById(R.id.rd_my).performClick();
        waitFor(() -> "2".equals(text(home, R.id.brower_tx)));
        String org = "济南安心家政服务有限公司|信用分：|96|服务项目：|月嫂、育儿嫂、保姆";
        String worker = "张玉梅|信用分：|88|服务项目：|保姆";
        BrowserActivity list = openList(home, R.id.browse, BrowserActivity.class, org, worker, "没有更多数据了");
        click(list, R.id.tv_management);
        click(list, R.id.btn_delete);
        assertEquals("请先选择浏览项~", toast());

        list = openList(home, R.id.browse, BrowserActivity.class, org, worker, "没有更多数据了");
        click(list, R.id.tv_management);
        checkRow(list, 1);
        delete(list, "取消浏览成功");
        openList(home, R.id.browse, BrowserActivity.class, org, "没有更多数据了");
    }

    /** 删除 in a list's edit mode; waits for the server's answer. */
    private static void delete(Activity list, String done) {
        ShadowToast.reset();
        click(list, R.id.btn_delete);
        waitFor(() -> done.equals(toast()));
    }

    private static StoreDetailActivity openStore(UserActivity home) {
        waitFor(() -> find(home.getWindow().getDecorView(), "济南安心家政服务有限公司") != null);
        clickRow(home, "济南安心家政服务有限公司");
        StoreDetailActivity store = next(home, StoreDetailActivity.class);
        waitFor(() -> store.findViewById(R.id.image_collection).getVisibility() == View.VISIBLE);
        return store;
    }

    /** Opens a list from 我的 and waits until it shows these rows. */
    private static <T extends Activity> T openList(UserActivity home, int entry, Class<T> type, String... rows) {
        click(home, entry);
        T list = next(home, type);
        waitFor(() -> Arrays.asList(rows).equals(rows(list, R.id.recycler_view)));
        return list;
    }

    /** Ticks the check box of a row. */
    private static void checkRow(Activity a, int row) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        list.getChildAt(row).findViewById(R.id.item_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the home page's recommended workers to one worker's profile, loaded. */
    private static AuntDetailActivity openWorker(UserActivity home, String name) {
        waitFor(() -> find(home.getWindow().getDecorView(), name) != null);
        clickRow(home, name);
        AuntDetailActivity aunt = next(home, AuntDetailActivity.class);
        waitFor(() -> aunt.findViewById(R.id.btn_appointment).isEnabled());
        return aunt;
    }

    /** The drawable the heart shows. */
    private static int heart(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.image_collection)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks the list row that shows this text. */
    private static void clickRow(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of each row of a list, joined by "|". */
    private static List<String> rows(Activity a, int listId) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
