package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rendavan.AppRun;
import com.rendavan.jzActivity.CameraActivity;
import com.rendavan.jzActivity.CenterActivity;
import com.rendavan.jzActivity.ImageViewActivity;
import com.rendavan.jzActivity.UploadCertificateActivity;
import com.rendavan.jzActivity.WaiterMainActivity;
import com.rendavan.jzActivity.WaiterResponsibilityActivity;
import com.rendavan.jzActivity.WaiterWorkingStandardActivity;
import com.rendavan.jzActivity.WebViewActivity;
import com.rendavan.jzActivity.question.MeasurementListActivity;
import com.rendavan.jzActivity.question.MeasurementMainActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Jobs 45-48: the worker's resume, questionnaire, duties and standards, certificates. */
@RunWith(RobolectricTestRunner.class)
public class WorkerToolsJobsTest extends AppRun {

    private static final String WAITER = "13900000001";

    @Test
    public void myResumeOpensTheServersPageOfMe() throws Exception {
        WaiterMainActivity main = startAsWaiter(WAITER, "123456");
        click(main, R.id.main_center);
        CenterActivity center = next(main, CenterActivity.class);
        assertEquals("V1.0", text(center, R.id.tv_version));
        clickText(center, "我的简历");
        WebViewActivity page = next(center, WebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url()));
        String html = fetch(url);
        assertTrue(html, html.contains("王秀兰的简历") && html.contains("高级母婴护理师"));
    }

    @Test
    public void aQuestionnaireIsAnsweredStepByStepAndKept() {
        WaiterMainActivity main = startAsWaiter(WAITER, "123456");
        click(main, R.id.tv_waiter_news);
        MeasurementMainActivity choice = next(main, MeasurementMainActivity.class);
        waitFor(() -> ((RecyclerView) choice.findViewById(R.id.recycler_view)).getChildCount() > 0);
        clickText(choice, "开始测评");
        MeasurementListActivity paper = next(choice, MeasurementListActivity.class);
        assertEquals("家政服务员职业道德测评", text(paper, R.id.title));
        waitFor(() -> "1/4".equals(text(paper, R.id.tip)));

        clickText(paper, "下一题");
        assertEquals("1/4", text(paper, R.id.tip));
        choose(paper, "A . 提醒雇主妥善保管");
        clickText(paper, "下一题");
        assertEquals("2/4", text(paper, R.id.tip));
        clickText(paper, "上一题");
        assertEquals("1/4", text(paper, R.id.tip));
        assertTrue(((RadioButton) shown(paper.getWindow().getDecorView(), "A . 提醒雇主妥善保管")).isChecked());
        clickText(paper, "下一题");
        choose(paper, "B . 耐心沟通，必要时请公司协调");
        clickText(paper, "下一题");
        choose(paper, "D . 随意谈论");
        clickText(paper, "下一题");
        assertEquals("4/4", text(paper, R.id.tip));
        choose(paper, "A . 健康证");
        clickText(paper, "提交");
        waitFor(paper::isFinishing);
        assertEquals("提交成功，本次得分75分", toast());
        String kept = server.papers(WAITER);
        assertTrue(kept, kept.contains("{\"questionid\":\"Q01-1\",\"chooseOption\":\"optionA\"}")
                && kept.contains("{\"questionid\":\"Q01-3\",\"chooseOption\":\"optionD\"}"));
    }

    @Test
    public void dutiesAndStandardsShowEachChaptersImage() {
        WaiterMainActivity main = startAsWaiter(WAITER, "123456");
        click(main, R.id.tv_waiter_gwzz);
        WaiterResponsibilityActivity duties = next(main, WaiterResponsibilityActivity.class);
        assertEquals(8, ((RecyclerView) duties.findViewById(R.id.waiter_working_rv)).getAdapter().getItemCount());
        clickText(duties, "医院陪护服务");
        ImageViewActivity image = next(duties, ImageViewActivity.class);
        assertEquals("医院陪护服务", text(image, R.id.title));
        assertEquals(R.drawable.iv_responsibility_4, imageOf(image.getWindow().getDecorView(), R.id.image));

        click(main, R.id.tv_waiter_gzbz);
        WaiterWorkingStandardActivity standards = next(main, WaiterWorkingStandardActivity.class);
        clickText(standards, "居家养老服务员工作标准");
        image = next(standards, ImageViewActivity.class);
        assertEquals("居家养老服务员工作标准", text(image, R.id.title));
        assertEquals(R.drawable.iv_working_3, imageOf(image.getWindow().getDecorView(), R.id.image));
    }

    @Test
    public void anUploadedCertificateIsKeptAndShownAgain() {
        WaiterMainActivity main = startAsWaiter(WAITER, "123456");
        click(main, R.id.tv_waiter_djs);
        UploadCertificateActivity upload = next(main, UploadCertificateActivity.class);
        RecyclerView list = upload.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();
        assertEquals("2018-06-01高级母婴护理师", certificate(list, 0));

        type(upload, R.id.et_certificate_name, "养老护理员证");
        click(upload, R.id.btn_tophoto);
        CameraActivity camera = next(upload, CameraActivity.class);
        click(camera, R.id.camera_capture);
        waitFor(() -> camera.findViewById(R.id.show_image).getVisibility() == View.VISIBLE);
        click(camera, R.id.image_ok);
        assertTrue(camera.isFinishing());
        click(upload, R.id.btn_upload);
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        assertEquals("上传成功", toast());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today + "养老护理员证", certificate(list, before));
        upload.finish();

        click(main, R.id.tv_waiter_djs);
        UploadCertificateActivity again = next(main, UploadCertificateActivity.class);
        RecyclerView shown = again.findViewById(R.id.recycler_view);
        waitFor(() -> shown.getAdapter().getItemCount() == before + 1);
        assertEquals(today + "养老护理员证", certificate(shown, before));
        View row = shown.findViewHolderForAdapterPosition(before).itemView;
        // the photo, not the placeholder
        assertNotEquals(R.drawable.ic_error, imageOf(row, R.id.image_certification));
    }

    /** Ticks the visible answer with this text (a radio button's click reports no listener). */
    private static void choose(Activity a, String text) {
        View v = shown(a.getWindow().getDecorView(), text);
        assertNotNull("no answer " + text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String certificate(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_certification)).getText().toString();
    }

    private static int imageOf(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
