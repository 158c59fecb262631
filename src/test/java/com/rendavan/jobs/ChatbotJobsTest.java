/*
 * Drives the consultation chatbot through its two views: the fragment on the user's consultation
 * tab, and the standalone screen opened from the user hub and from the worker's home. Each step
 * taps a kind button or types a question, then reads the newest chat row to check the
 * suggested-question list or the answer. The helpers always treat adapter position 0 as the newest
 * row. Suggested questions are links (ClickableSpans) inside that row's list text, so tapQuestion
 * fires the span directly instead of clicking a view.
 */
package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavan.AppRun;
import com.rendavan.fragment.AdvisoryFragment;
import com.rendavan.jzActivity.IntelligentConsultationActivity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.UserMainActivity;
import com.rendavan.jzActivity.WaiterMainActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 40: the consultation chatbot, on the user's tab and on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotJobsTest extends AppRun {

    @Test
    public void userAsksOnTheConsultationTab() {
        UserActivity home = startAsUser();
        // The fragment is looked up only after the tab is selected, so its view exists when
        // getView is called.
        ReadingJobsTest.tab(home, R.id.rd_advisory);
        View chat = ReadingJobsTest.fragment(home, AdvisoryFragment.class).getView();
        RecyclerView rows = chat.findViewById(R.id.recycler_view);

        // a kind: its questions, then one of them: its answer
        tapKind(rows, "母婴护理");
        assertEquals("请问您咨询的是否是以下问题：\n1. 月嫂需要提前多久预约？\n2. 月嫂和育儿嫂有什么区别？\n3. 怎么查看月嫂的证书？",
                newest(rows, R.id.chat_sms_list));
        // The span text carries its number, for example "2. 月嫂和育儿嫂有什么区别？", which ends with ". "
        // plus the question passed here.
        tapQuestion(rows, "月嫂和育儿嫂有什么区别？");
        // The answer arrives later, so it is checked inside waitFor; the null check covers a
        // newest row that has no chat_sms view yet.
        waitFor(() -> newest(rows, R.id.chat_sms) != null && newest(rows, R.id.chat_sms).startsWith("月嫂主要照顾"));

        // a typed question: the questions that match it, then the answer
        ((TextView) chat.findViewById(R.id.edit_text)).setText("怎么查看证书");
        chat.findViewById(R.id.btn).performClick();
        // The typed "怎么查看证书" is expected to match exactly one suggested question.
        waitFor(() -> "请问您咨询的是否是以下问题：\n1. 怎么查看月嫂的证书？".equals(newest(rows, R.id.chat_sms_list)));
        tapQuestion(rows, "怎么查看月嫂的证书？");
        waitFor(() -> newest(rows, R.id.chat_sms) != null && newest(rows, R.id.chat_sms).startsWith("在服务人员详情页"));

        // a blank question is not sent
        int count = rows.getAdapter().getItemCount();
        ((TextView) chat.findViewById(R.id.edit_text)).setText("   ");
        chat.findViewById(R.id.btn).performClick();
        settle();
        // No row is added for a question of only spaces, and the field keeps its three spaces
        // instead of being cleared.
        assertEquals(count, rows.getAdapter().getItemCount());
        assertEquals("   ", ((TextView) chat.findViewById(R.id.edit_text)).getText().toString());

        // the consultation screen (the same as the worker's), from the home LoginActivity opens
        UserMainActivity userMain = userMain(start(), "13800000017");
        click(userMain, R.id.user_znzx);
        RecyclerView screen = next(userMain, IntelligentConsultationActivity.class).findViewById(R.id.recycler_view);
        // Both kind buttons must be present, found anywhere under the list by their exact text.
        waitFor(() -> findText(screen, "家政服务") != null && findText(screen, "诚信与投诉") != null);
    }

    @Test
    public void workerAsksOnTheConsultationScreen() {
        WaiterMainActivity waiter = startAsWaiter("13900000001", "123456");
        click(waiter, R.id.tv_waiter_zx);
        IntelligentConsultationActivity chat = next(waiter, IntelligentConsultationActivity.class);
        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        tapKind(rows, "诚信与投诉");
        tapQuestion(rows, "对服务不满意怎么投诉？");
        // The complaint answer is only checked to contain "12345", not its full wording.
        waitFor(() -> newest(rows, R.id.chat_sms) != null && newest(rows, R.id.chat_sms).contains("12345"));

        type(chat, R.id.edit_text, "信用分");
        click(chat, R.id.btn);
        waitFor(() -> "请问您咨询的是否是以下问题：\n1. 服务人员信用分是怎么来的？".equals(newest(rows, R.id.chat_sms_list)));
    }

    /** Waits for the kind buttons, then taps one. */
    private static void tapKind(RecyclerView rows, String kind) {
        // A one-element array lets the lambda store the found view, because a lambda can only
        // capture effectively final locals.
        TextView[] button = new TextView[1];
        waitFor(() -> (button[0] = findText(rows, kind)) != null);
        button[0].performClick();
        // The tap counts as answered once the newest row has a suggestion list view.
        waitFor(() -> newest(rows, R.id.chat_sms_list) != null);
    }

    /** Taps the link of a suggested question in the newest list. */
    private static void tapQuestion(RecyclerView rows, String question) {
        // Only position 0 is searched; if that row is not laid out,
        // findViewHolderForAdapterPosition returns null and this line throws.
        TextView list = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_sms_list);
        Spanned text = (Spanned) list.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The link's own text is cut out of the span by its start and end offsets and compared
            // by suffix, so the number prefix does not matter.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().endsWith(". " + question)) {
                span.onClick(list);
                // Idling the main looper runs what the click posted before the caller checks the
                // rows.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no link in the newest list ends with the question.
        throw new AssertionError("no link " + question);
    }

    /** The text of this view in the newest row, or null. */
    private static String newest(RecyclerView rows, int id) {
        // findViewHolderForAdapterPosition gives null when position 0 has no laid-out holder, and
        // this returns null in that case instead of throwing.
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(0);
        TextView v = h == null ? null : h.itemView.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /**
     * Depth-first search in child order for a TextView whose full text equals the given text; the
     * view itself is checked before its children, and the first match wins.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
