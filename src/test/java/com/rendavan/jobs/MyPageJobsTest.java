package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendavan.AppRun;
import com.rendavan.jzActivity.AboutActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.MainSelectActivity;
import com.rendavan.jzActivity.MyFractionActivity;
import com.rendavan.jzActivity.SignUpActivity;
import com.rendavan.jzActivity.UserActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Jobs 44, 49, 50 of the user: applying for a job, my points, about and the update. */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobsTest extends AppRun {

    @Test
    public void myPointsAreTheDaysSignedThisMonth() {
        MainSelectActivity main = start();
        UserActivity user = enter(main);
        click(user, R.id.my_fraction);
        assertEquals("请先登录", toast());
        logIn(next(user, Login2Activity.class), "13800000018", "123456");
        leave(user);

        user = enter(main);
        click(user, R.id.my_fraction);
        MyFractionActivity points = next(user, MyFractionActivity.class);
        assertEquals("0", text(points, R.id.tv_fraction));
        points.finish();
        click(user, R.id.sign);
        next(user, SignUpActivity.class).finish();
        waitFor(() -> "签到成功".equals(toast()));
        click(user, R.id.my_fraction);
        points = next(user, MyFractionActivity.class);
        assertEquals("1", text(points, R.id.tv_fraction));
        assertEquals("本月已签到 1 天", text(points, R.id.tv_sign_days));
    }

    @Test
    public void anUpdateIsOfferedOnlyWhenTheServersVersionIsNewer() throws Exception {
        JsonObject latest = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("version");
        UserActivity user = enter(start());
        click(user, R.id.about);
        AboutActivity about = next(user, AboutActivity.class);
        assertEquals("当前版本 V1.0", text(about, R.id.tv_version));
        assertTrue(latest.get("versionCode").getAsInt() > 1);

        click(about, R.id.rl_update);
        waitFor(() -> dialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) dialog();
        assertEquals("发现新版本 V" + latest.get("versionName").getAsString(), title(offer));
        assertEquals(latest.get("modifyContent").getAsString(),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().startsWith(server.url()));

        // installed the server's latest: nothing to offer
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(about.getPackageName()).versionCode = latest.get("versionCode").getAsInt();
        click(about, R.id.rl_update);
        waitFor(() -> "已是最新版本".equals(toast()));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }

    /** 我是用户 on the start screen, then the 我的 tab. */
    private static UserActivity enter(MainSelectActivity main) {
        clickText(main, "我是用户");
        UserActivity user = next(main, UserActivity.class);
        user.findViewById(R.id.rd_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /** Back twice leaves the user screens for the start screen. */
    private static void leave(UserActivity user) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        user.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        user.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(user.isFinishing());
    }

    private static String title(Dialog d) {
        return ((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }
}
