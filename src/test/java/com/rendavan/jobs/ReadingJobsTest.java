/*
 * Checks that each reading list loads its rows from the test server and that tapping a row opens
 * WebViewActivity on a page with the expected text. The lists are reached from the user home's
 * news and life-tips tabs, from UserMainActivity, from MessageActivity opened directly, and from a
 * worker's notices screen, where a refused account gets an empty list and the server's message.
 * The helpers find a RecyclerView by walking the view tree, wait until all its rows are laid out,
 * read one text view per row, and fetch the web view's last URL with java.net.URL to compare the
 * page body. tab and fragment are package-visible so other tests reuse them.
 */
package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rendavan.AppRun;
import com.rendavan.fragment.FragmentLive;
import com.rendavan.fragment.FragmentNews;
import com.rendavan.jzActivity.LifeSenseActivity;
import com.rendavan.jzActivity.MessageActivity;
import com.rendavan.jzActivity.NotifyActivity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.UserMainActivity;
import com.rendavan.jzActivity.WaiterMainActivity;
import com.rendavan.jzActivity.WebViewActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 36-39 and 41: news, life tips, government information, notices, the platform report. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest extends AppRun {

    @Test
    public void newsListsOpenTheirArticles() throws Exception {
        UserActivity home = startAsUser();
        tab(home, R.id.rd_news);
        // fragment also searches child fragments, so FragmentNews is found even when another
        // fragment holds it.
        RecyclerView rows = rows(fragment(home, FragmentNews.class).getView());
        assertEquals(Arrays.asList("济南市启动家政服务员信用体系建设", "家政服务员持证上岗培训开班", "家政企业诚信经营倡议书"),
                texts(rows, R.id.text));
        // The second row's date; rows are addressed by adapter position.
        assertEquals("2024-04-02", texts(rows, R.id.text_time).get(1));
        tap(rows, 1);
        assertTrue(article(next(home, WebViewActivity.class)).contains("本期培训涵盖母婴护理"));

        // The same list reached a second way, on the UserMainActivity that userMain returns, where
        // it is found from the window's root view.
        UserMainActivity userMain = userMain(start(), "13800000017");
        rows = rows(userMain.getWindow().getDecorView());
        assertEquals("家政企业诚信经营倡议书", texts(rows, R.id.text).get(2));
        tap(rows, 2);
        assertTrue(article(next(userMain, WebViewActivity.class)).contains("明码标价"));
    }

    @Test
    public void lifeTipsOpenTheirPages() throws Exception {
        UserActivity home = startAsUser();
        tab(home, R.id.rd_news);
        // The life-tips tab is found by its label, then its list is read from FragmentLive.
        tapTab(home, "生活常识");
        RecyclerView rows = rows(fragment(home, FragmentLive.class).getView());
        assertEquals(Arrays.asList("新生儿洗澡的五个注意事项", "厨房油污清洁小窍门", "老人居家防跌倒指南"), texts(rows, R.id.text));
        tap(rows, 0);
        assertTrue(article(next(home, WebViewActivity.class)).contains("水温保持在38至40摄氏度"));

        UserMainActivity userMain = userMain(start(), "13800000017");
        // From UserMainActivity, life tips open in their own LifeSenseActivity.
        click(userMain, R.id.user_shcs);
        LifeSenseActivity tips = next(userMain, LifeSenseActivity.class);
        rows = rows(tips.getWindow().getDecorView());
        assertEquals("2024-04-12", texts(rows, R.id.text_time).get(1));
        tap(rows, 2);
        assertTrue(article(next(tips, WebViewActivity.class)).contains("夜间保留小夜灯"));
    }

    /** MessageActivity: nothing in the code starts it, so it is opened on the running app directly. */
    @Test
    public void governmentInformationOpensItsPages() throws Exception {
        startAsUser();
        // Built straight through Robolectric once startAsUser has set the app up.
        MessageActivity info = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("资讯", text(info, R.id.tv_mainTitle));
        RecyclerView rows = rows(info.getWindow().getDecorView());
        assertEquals(Arrays.asList("关于加快发展家政服务业的实施意见", "家政服务合同示范文本（2024版）"), texts(rows, R.id.text));
        tap(rows, 1);
        assertTrue(article(next(info, WebViewActivity.class)).contains("争议解决方式"));
    }

    @Test
    public void workerReadsNotices() throws Exception {
        WaiterMainActivity waiter = startAsWaiter("13900000001", "123456");
        click(waiter, R.id.tv_waiter_notify);
        NotifyActivity notices = next(waiter, NotifyActivity.class);
        RecyclerView rows = rows(notices.getWindow().getDecorView());
        assertEquals(Arrays.asList("关于开展2024年度健康体检的通知", "线上技能培训课程上线"), texts(rows, R.id.notify_title));
        assertEquals("2024-04-15 09:00:00", texts(rows, R.id.notify_time).get(1));
        tap(rows, 0);
        assertTrue(article(next(notices, WebViewActivity.class)).contains("完成年度健康体检"));

        // a waiter account whose registration was cancelled (seeded): the server refuses, its message shows
        waiter = startAsWaiter("13700012049", "123456");
        click(waiter, R.id.tv_waiter_notify);
        NotifyActivity refused = next(waiter, NotifyActivity.class);
        // The refusal comes as a toast, and the list adapter must stay empty.
        waitFor(() -> "未查询到您的从业登记信息，请联系所在家政单位".equals(toast()));
        assertEquals(0, refused.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void platformDataReport() throws Exception {
        UserActivity home = startAsUser();
        click(home, R.id.tv_data_report);
        String report = article(next(home, WebViewActivity.class));
        // The page body is the assertion message, so a failure prints what the server sent.
        assertTrue(report, report.contains("平台数据报告") && report.contains("入驻机构：11家"));
    }

    // ---- helpers


    /** A tab of the bottom bar (a radio button: its click checks it, no listener of its own). */
    static void tab(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs work posted by the click before the caller looks up views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fragment of the activity, or a page held by one of its fragments. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Top-level fragments are checked in order, each before its own children, and only one
        // level of children is searched; the first match wins. If nothing matches, the test fails
        // with an AssertionError that names the type.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) {
                    return type.cast(page);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tab of a TabLayout: its label sits in the view that takes the tap. */
    private static void tapTab(Activity a, String label) {
        // The label's parent is clicked, and assertTrue requires performClick to report that a
        // click listener ran.
        assertTrue(((View) find(a.getWindow().getDecorView(), TextView.class, label).getParent()).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view of this type (showing this text, if given) under root. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // An invisible or gone view is never matched, and neither is anything below it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // With text null, any view of the type matches; with text given, root is cast to TextView,
        // so the type must be TextView or a subclass.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, returning the first match found.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list under this view, once the server's rows have arrived. */
    private static RecyclerView rows(View root) {
        // Waits until the adapter has rows and every one of them is laid out as a child, so the
        // position lookups in texts and tap find a holder.
        RecyclerView rv = find(root, RecyclerView.class, null);
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() == rv.getAdapter().getItemCount());
        return rv;
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Reads the given view id from each adapter position in order; this works only because
        // rows has laid all of them out.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void tap(RecyclerView rv, int position) {
        // Fails if the row has no click listener.
        assertTrue(rv.findViewHolderForAdapterPosition(position).itemView.performClick());
    }

    /** The page the web view was given, as the server serves it. */
    private static String article(Activity web) throws Exception {
        // Robolectric's WebView shadow records the URL without loading it, so the page is fetched
        // here from the test server and decoded as UTF-8.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
