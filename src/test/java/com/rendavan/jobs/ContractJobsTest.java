/*
 * Covers contracts, their daily service log, and evaluations from three screens: a user's and a
 * worker's contract lists, the log calendar with marked days, the contract-evaluation list, the
 * per-contract evaluation screen, and the user's evaluations page. The flows tap through to each
 * screen, set RatingBars by id in rate, submit, and then reopen the record to check that text and
 * stars were saved. stars flattens every RatingBar under a view into one space-separated string in
 * layout order, so assertions compare whole rating sequences. The qualifier gives a 2000dp-tall
 * screen, so a RecyclerView lays out more rows at once than on a default-height screen.
 */
package com.rendavan.jobs;

import static com.rendavan.jobs.AppointmentJobsTest.logInAndVerify;
import static com.rendavan.jobs.AppointmentJobsTest.row;
import static com.rendavan.jobs.AppointmentJobsTest.shows;
import static com.rendavan.jobs.AppointmentJobsTest.tap;
import static com.rendavan.jobs.AppointmentJobsTest.screenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rendavan.AppRun;
import com.rendavan.jzActivity.ConstractAndJudgeActivity;
import com.rendavan.jzActivity.ContractDetailActivity;
import com.rendavan.jzActivity.JudgeActivity;
import com.rendavan.jzActivity.JudgeDetailActivity;
import com.rendavan.jzActivity.ServiceLogcatActivity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.UserMainActivity;
import com.rendavan.jzActivity.WaiterMainActivity;
import com.rendavan.jzActivity.appointment.ContractEvaluationActivity;
import com.rendavan.jzActivity.appointment.MyContractActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 29-31: my contracts and their service log, evaluating a contract, my evaluations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContractJobsTest extends AppRun {

    /**
     * Compared with getCurrentTextColor, so it is an ARGB color int; log days on the calendar are
     * shown in this color and other days are not.
     */
    private static final int MARKED = 0xFF40db25;

    @Test
    public void myContractsAndTheDailyServiceLog() {
        UserMainActivity main = userMain(start(), "13800000000");
        click(main, R.id.ll_hz);
        MyContractActivity contracts = next(main, MyContractActivity.class);
        // Account 13800000000 has two contracts, one finished and one in progress.
        shows(contracts, "|HT2024001|已完成|服务项目：|月嫂|服务人员：|王秀兰|服务时间：|2024-03-01至2024-03-26|评价|服务日志|");
        shows(contracts, "|HT2024002|服务中|服务项目：|月嫂|服务人员：|刘红霞|服务时间：|2024-05-10至2024-06-20|评价|服务日志|");
        // The log of the finished contract HT2024001 is opened; the helper checks that its first
        // day shows and that days 1 to 3 are marked.
        tap(row(contracts, "HT2024001"), "服务日志");
        ServiceLogcatActivity log = openedOnTheFirstLogDay(contracts);

        View calendar = log.findViewById(R.id.calendarView);
        tap(calendar, "2");
        // Day 2 shows the second day's entry, with "第2天" and the weekday "周六".
        shows(log, "|宝宝情况|服务第二天|日期|第2天|星期|周六|");
        tap(calendar, "10");
        // Day 10 has no log: a toast appears, the empty panel is shown and the data panel is
        // hidden.
        waitFor(() -> "该日期暂无服务日志".equals(toast()));
        assertTrue(log.findViewById(R.id.no_data).isShown());
        assertFalse(log.findViewById(R.id.has_data).isShown());
    }

    @Test
    public void aWorkersContractsAndTheirServiceLog() {
        // The worker account sees the same contract HT2024001, so the same log check applies.
        WaiterMainActivity main = startAsWaiter("13900000001", "123456");
        click(main, R.id.tv_waiter_znch);
        MyContractActivity contracts = next(main, MyContractActivity.class);
        shows(contracts, "|我的合同|合同编号：|HT2024001|已完成|服务项目：|月嫂|");
        tap(row(contracts, "HT2024001"), "服务日志");
        // The returned log activity is not needed here; only the first-day state is checked.
        openedOnTheFirstLogDay(contracts);
    }

    @Test
    public void evaluateMyContracts() {
        UserActivity home = startAsUser();
        logInAndVerify(home, "13800000026", "保姆");
        home.findViewById(R.id.rd_my).performClick();
        tap(home, "合同评价");
        ConstractAndJudgeActivity judge = next(home, ConstractAndJudgeActivity.class);
        shows(judge, "|HT2024004|服务项目：|钟点工|服务时间：|2024-07-01至2024-07-31|客户姓名：|杨先生|服务地址：|济南市历下区山大路5号|去评价|");
        tap(row(judge, "HT2024004"), "去评价");
        ContractDetailActivity detail = next(judge, ContractDetailActivity.class);
        // Five bars are set, but the content is still empty.
        rate(detail, 5, 4, 3, 4, 5);
        click(detail, R.id.bottom_btn);
        // A submission with ratings and no text is refused with this toast and stays on the
        // screen.
        assertEquals("请填写评价内容", toast());
        type(detail, R.id.bottom_edit_text, "准时，干净");
        click(detail, R.id.bottom_btn);
        // A successful submission leads back to a fresh ConstractAndJudgeActivity.
        judge = next(detail, ConstractAndJudgeActivity.class);
        assertEquals("评价成功", toast());
        shows(judge, "|HT2024004|服务项目：|钟点工|");
        View evaluated = row(judge, "HT2024004");
        shows(judge, "|评价内容：|准时，干净|评价时间：|");
        // The five values come back in layout order, matching the order rate set them.
        assertEquals("5 4 3 4 5", stars(evaluated));

        // 我的合同: one record's evaluation, shown again or given
        tap(home, "我的合同");
        MyContractActivity contracts = next(home, MyContractActivity.class);
        tap(row(contracts, "HT2024004"), "评价");
        ContractEvaluationActivity view = next(contracts, ContractEvaluationActivity.class);
        // The evaluated contract opens with its saved text, and its submit button is not shown, so
        // it cannot be submitted again.
        waitFor(() -> text(view, R.id.bottom_edit_text).equals("准时，干净"));
        assertEquals("5 4 3 4 5", stars(view.getWindow().getDecorView()));
        assertFalse(view.findViewById(R.id.bottom_btn).isShown());
        tap(row(contracts, "HT2024005"), "评价");
        ContractEvaluationActivity edit = next(contracts, ContractEvaluationActivity.class);
        // The fifth bar is left at 0.
        rate(edit, 4, 5, 4, 5, 0);
        click(edit, R.id.bottom_btn);
        // A zero fifth rating is refused with the service-skill toast.
        assertEquals("请对服务技能作出评价", toast());
        rate(edit, 4, 5, 4, 5, 4);
        type(edit, R.id.bottom_edit_text, "很细心");
        click(edit, R.id.bottom_btn);
        // On success the evaluation screen finishes itself, and only then is the toast checked.
        waitFor(edit::isFinishing);
        assertEquals("评价成功", toast());
        tap(home, "我的合同");
        contracts = next(home, MyContractActivity.class);
        // Reopening HT2024005 checks that the new evaluation was stored and is shown back.
        tap(row(contracts, "HT2024005"), "评价");
        ContractEvaluationActivity again = next(contracts, ContractEvaluationActivity.class);
        waitFor(() -> text(again, R.id.bottom_edit_text).equals("很细心"));
        assertEquals("4 5 4 5 4", stars(again.getWindow().getDecorView()));
    }

    @Test
    public void rateAServiceInMyEvaluations() {
        UserMainActivity main = userMain(start(), "13800000027");
        click(main, R.id.user_znch);
        JudgeActivity judge = next(main, JudgeActivity.class);
        shows(judge, "|我的评价|合同编号：|");
        // the user's own contracts only (HT2024006), not those of 13800000000
        assertEquals(1, screenText(judge).split("合同编号：").length - 1);
        tap(judge, "去评价");
        JudgeDetailActivity detail = next(judge, JudgeDetailActivity.class);
        // All five sub-ratings and the text are given, but the overall bottom_rating is still 0.
        rate(detail, 4, 5, 4, 5, 4);
        type(detail, R.id.bottom_edit_text, "做饭很好吃");
        click(detail, R.id.bottom_btn);
        // The zero overall rating alone blocks submission.
        assertEquals("请对服务人员作出评价", toast());
        ((RatingBar) detail.findViewById(R.id.bottom_rating)).setRating(5);
        click(detail, R.id.bottom_btn);
        waitFor(detail::isFinishing);
        assertEquals("评价成功", toast());
        // After the detail screen finishes, the list row switches to "已评价".
        shows(judge, "|已评价|");
        tap(judge, "已评价");
        JudgeDetailActivity shown = next(judge, JudgeDetailActivity.class);
        assertEquals("做饭很好吃", text(shown, R.id.bottom_edit_text));
        // Six ratings appear in layout order: the overall 5 comes before the five sub-ratings 4 5
        // 4 5 4.
        assertEquals("5 4 5 4 5 4", stars(shown.getWindow().getDecorView()));
        // The stored evaluation's overall bar is an indicator, so it cannot be changed.
        assertTrue(((RatingBar) shown.findViewById(R.id.bottom_rating)).isIndicator());
    }

    /**
     * Sets bars 1 to n from the n values in order, so fewer than five leaves the later bars
     * untouched; more than five runs past the id array and throws.
     */
    private static void rate(Activity a, int... stars) {
        int[] bars = {R.id.bottom_rating_1, R.id.bottom_rating_2, R.id.bottom_rating_3, R.id.bottom_rating_4, R.id.bottom_rating_5};
        for (int i = 0; i < stars.length; i++) {
            ((RatingBar) a.findViewById(bars[i])).setRating(stars[i]);
        }
    }

    /** The star ratings shown under this view, in order. */
    private static String stars(View v) {
        if (v instanceof RatingBar) {
            // The float rating is truncated to an int, so 4.5 would read as "4".
            return String.valueOf((int) ((RatingBar) v).getRating());
        }
        StringBuilder b = new StringBuilder();
        // The instanceof check in the loop condition makes a leaf that is not a RatingBar return
        // "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = stars(((ViewGroup) v).getChildAt(i));
            // A space is added only between non-empty parts, so subtrees without bars add nothing;
            // for example, parts "5", "" and "4" give "5 4".
            b.append(b.length() > 0 && !s.isEmpty() ? " " : "").append(s);
        }
        return b.toString();
    }

    /** The log of HT2024001: its days marked, the first of them shown. */
    private static ServiceLogcatActivity openedOnTheFirstLogDay(MyContractActivity contracts) {
        ServiceLogcatActivity log = next(contracts, ServiceLogcatActivity.class);
        shows(log, "|宝宝情况|服务第一天|宝宝姓名|周小宝|性别|男|");
        // The log opens on March 1, the contract's first day.
        assertEquals("3月1日", text(log, R.id.tv_month_day));
        View calendar = log.findViewById(R.id.calendarView);
        for (String day : new String[]{"1", "2", "3"}) {
            assertEquals(MARKED, ((TextView) find(calendar, day)).getCurrentTextColor());
        }
        // Day 4 is checked to be unmarked, so the test fails if every day were colored.
        assertNotEquals(MARKED, ((TextView) find(calendar, "4")).getCurrentTextColor());
        return log;
    }
}
