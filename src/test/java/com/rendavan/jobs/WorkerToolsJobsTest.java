package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.rendavan.AppRun;
import com.rendavan.jzActivity.CenterActivity;
import com.rendavan.jzActivity.ImageViewActivity;
import com.rendavan.jzActivity.WaiterMainActivity;
import com.rendavan.jzActivity.WaiterResponsibilityActivity;
import com.rendavan.jzActivity.WaiterWorkingStandardActivity;
import com.rendavan.jzActivity.WebViewActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
    public void dutiesAndStandardsShowEachChaptersImage() {
        WaiterMainActivity main = startAsWaiter(WAITER, "123456");
        click(main, R.id.tv_waiter_gwzz);
        WaiterResponsibilityActivity duties = next(main, WaiterResponsibilityActivity.class);
        assertEquals(8, ((RecyclerView) duties.findViewById(R.id.waiter_working_rv)).getAdapter().getItemCount());
        clickText(duties, "医院陪护服务");
        ImageViewActivity image = next(duties, ImageViewActivity.class);
        assertEquals("医院陪护服务", text(image, R.id.title));
        assertEquals(R.drawable.iv_responsibility_4, imageOf(image));

        click(main, R.id.tv_waiter_gzbz);
        WaiterWorkingStandardActivity standards = next(main, WaiterWorkingStandardActivity.class);
        clickText(standards, "居家养老服务员工作标准");
        image = next(standards, ImageViewActivity.class);
        assertEquals("居家养老服务员工作标准", text(image, R.id.title));
        assertEquals(R.drawable.iv_working_3, imageOf(image));
    }

    private static int imageOf(ImageViewActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
