/*
 * Tests the profile tab of the user home screen and the sign-in calendar it opens. Each test
 * starts the user home through AppRun and logs in through the Login2Activity that an action taken
 * while logged out opens. It then starts a fresh home, or keeps the old one, so the profile shows
 * the logged-in account. The helpers open the first listed store, make an underlying screen pause
 * and resume as if returned to, and read the calendar's marked days by cell background colour. Tab
 * switching and fragment lookup are borrowed from ReadingJobsTest.
 */
package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.rendavan.AppRun;
import com.rendavan.fragment.MyFragment;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.SignUpActivity;
import com.rendavan.jzActivity.StoreDetailActivity;
import com.rendavan.jzActivity.UserActivity;
import com.sdses.jz.android.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Jobs 42 and 43: my profile summary, the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends AppRun {

    @Test
    public void profileSummary() {
        UserActivity home = startAsUser();
        ReadingJobsTest.tab(home, R.id.rd_my);
        // Logged out, the profile shows the not-logged-in label.
        assertEquals("未登录", text(home, R.id.my_name));

        // a user logs in to collect a store, then looks at it again: one collection, one browse
        home = startAsUser();
        StoreDetailActivity store = openStore(home);
        click(store, R.id.image_collection);
        assertEquals("请先登录", toast());
        logIn(next(store, Login2Activity.class), "13800000017", "123456");
        click(store, R.id.image_collection);
        // The second tap, now logged in, collects the store; the toast appears once the server
        // answers.
        waitFor(() -> "收藏成功".equals(toast()));
        store.finish();
        // Opening the same store a second time adds the browse counted below.
        openStore(home).finish();
        ReadingJobsTest.tab(home, R.id.rd_my);
        // Copied to an effectively final local because home was reassigned and the lambda below
        // cannot capture it.
        UserActivity my = home;
        // Both counters arrive from the server after the tab shows, so the test waits for them
        // instead of reading them at once.
        waitFor(() -> text(my, R.id.collect_tx).equals("1") && text(my, R.id.brower_tx).equals("1"));
        assertEquals("13800000017", text(home, R.id.my_name));
    }

    @Test
    public void verifiedUserSeesNameAndPhoto() {
        // a verified user logs in on a store's 收藏, then opens 我的
        UserActivity home = startAsUser();
        StoreDetailActivity store = openStore(home);
        click(store, R.id.image_collection);
        logIn(next(store, Login2Activity.class), "13800000029", "123456");
        store.finish();
        ReadingJobsTest.tab(home, R.id.rd_my);
        // The real name replaces what the tab first shows once the profile answer arrives.
        waitFor(() -> text(home, R.id.my_name).equals("周婷"));
        // the face photo the server keeps for this identity (96 pixels square)
        assertEquals(96, ((RoundedDrawable) ((ImageView) home.findViewById(R.id.my_photo)).getDrawable()).getSourceBitmap().getWidth());
    }

    @Test
    public void dailySignIn() {
        UserActivity home = startAsUser();
        ReadingJobsTest.tab(home, R.id.rd_my);
        // Signing in while logged out gives a toast and the login screen, which is then used to
        // log in.
        click(home, R.id.sign);
        assertEquals("请先登录", toast());
        logIn(next(home, Login2Activity.class), "13800000017", "123456");

        // A new home picks up the logged-in session; the earlier one is left behind.
        home = startAsUser();
        ReadingJobsTest.tab(home, R.id.rd_my);
        click(home, R.id.sign);
        // Opening the sign screen signs in for today straight away, which is why the success toast
        // comes without another tap.
        SignUpActivity sign = next(home, SignUpActivity.class);
        assertEquals("签到成功", toast());
        waitFor(() -> text(sign, R.id.btn_sign).equals("撤销今日签到"));
        // After a first sign, the streak counts one day.
        waitFor(() -> text(sign, R.id.tv_continuous_sign).equals("已连续签到 1 天"));
        // Only today's cell is red; today() gives the day of the month as the cell text.
        assertEquals(Collections.singletonList(today()), marked(sign));
        // back drives home through a resume, after which the sign icon is expected to switch to
        // the signed drawable.
        back(sign, home);
        // Same effectively final copy as above, for the lambdas that follow.
        UserActivity my = home;
        waitFor(() -> resource((ImageView) my.findViewById(R.id.sign)) == R.drawable.signed);

        // signed already: the screen opens without another sign; undone there, it can be made again
        click(home, R.id.sign);
        SignUpActivity again = next(home, SignUpActivity.class);
        assertEquals("签到成功", toast());
        waitFor(() -> text(again, R.id.btn_sign).equals("撤销今日签到"));
        // The same button undoes today's sign: its label flips back and no day stays marked.
        click(again, R.id.btn_sign);
        waitFor(() -> text(again, R.id.btn_sign).equals("签到"));
        assertEquals("已撤销今日签到", toast());
        assertEquals(Collections.emptyList(), marked(again));
        back(again, home);
        // Back on home, the icon returns to the unsigned drawable.
        waitFor(() -> resource((ImageView) my.findViewById(R.id.sign)) == R.drawable.sign_fraction);
        // Signing again after the undo works: the tap toasts success and opens the sign screen
        // once more.
        click(home, R.id.sign);
        waitFor(() -> "签到成功".equals(toast()));
        next(home, SignUpActivity.class);
    }

    /** 签到 left before the server answers: the gone page neither shows a toast nor opens a screen. */
    @Test
    public void signLeftBeforeTheAnswer() {
        UserActivity home = startAsUser();
        ReadingJobsTest.tab(home, R.id.rd_my);
        click(home, R.id.sign);
        // This first home only serves to log in; the session carries over to the second home
        // started below.
        logIn(next(home, Login2Activity.class), "13800000019", "123456");
        UserActivity left = startAsUser();
        ReadingJobsTest.tab(left, R.id.rd_my);
        // Taken before the click, so any toast raised by the late answer would show up as a
        // difference.
        int toasts = ShadowToast.shownToastCount();
        left.findViewById(R.id.sign).performClick(); // the looper not run: no answer before the page goes
        // commitNow removes the profile fragment at once, before the looper has run the pending
        // answer.
        left.getSupportFragmentManager().beginTransaction().remove(ReadingJobsTest.fragment(left, MyFragment.class)).commitNow();
        // Idles the main looper over and over for two seconds of wall time, so the network answer
        // can arrive and be handled while the fragment is gone.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The late answer may raise no toast and start no activity.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    /** The first store of the home page. */
    private static StoreDetailActivity openStore(UserActivity home) {
        // The rows come from the server, so the test waits for the first one before clicking it
        // and returning the StoreDetailActivity that the click starts.
        RecyclerView stores = home.findViewById(R.id.recycler_view_integrity_store);
        waitFor(() -> stores.getChildCount() > 0);
        stores.getChildAt(0).performClick();
        return next(home, StoreDetailActivity.class);
    }

    /** Closes the top screen: the one under it resumes. */
    private static void back(Activity top, Activity under) {
        // Robolectric does not bring the activity underneath back to the foreground on finish, so
        // its pause and resume are driven by hand through the instrumentation, and then the looper
        // is idled to run whatever they posted.
        top.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(under);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(under);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int resource(ImageView v) {
        // The resource id Robolectric's drawable shadow recorded as the drawable's source, so
        // tests can compare it with R.drawable values.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static String today() {
        // The day of the month as plain text; on the 5th this gives "5", matching the labels of
        // the calendar cells.
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /** The days the calendar marks as signed. */
    private static List<String> marked(SignUpActivity sign) {
        // Every cell must be a TextView with a ColorDrawable background, otherwise a cast fails; a
        // cell counts as signed when that colour equals jn_red.
        GridView grid = sign.findViewById(R.id.grid_sign_days);
        int red = sign.getResources().getColor(R.color.jn_red);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            if (((ColorDrawable) cell.getBackground()).getColor() == red) {
                days.add(cell.getText().toString());
            }
        }
        return days;
    }
}
