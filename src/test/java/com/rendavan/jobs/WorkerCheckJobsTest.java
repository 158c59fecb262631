/*
 * Exercises the worker's electronic ID code and the user's side of verifying a worker with it. A
 * waiter fills the ID form, passes the liveness screen and is shown a QR code, which qr reads back
 * from the displayed bitmap with ZXing. A user then scans a code or a server-issued token, is sent
 * through the login and real-name checks, photographs the worker, and lands on the card for that
 * worker's kind. The jz.scan system property carries the code to the scan step and is cleared
 * after each test. Native graphics mode gives bitmaps real pixel content, which the QR decoding
 * needs.
 */
package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rendavan.AppRun;
import com.rendavan.bean.MessageEvent;
import com.rendavan.jzActivity.CTIDDownloadActivity;
import com.rendavan.jzActivity.CameraActivity;
import com.rendavan.jzActivity.IdentityActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.MainSelectActivity;
import com.rendavan.jzActivity.PayActivity;
import com.rendavan.jzActivity.PrepareToFace2;
import com.rendavan.jzActivity.ShowCodeActivity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.WaiterInfoActivity;
import com.rendavan.jzActivity.question.BanjiaInfoActivityActivity;
import com.rendavan.jzActivity.WaiterHZActivity;
import com.rendavan.jzActivity.WaiterMainActivity;
import com.rendavan.jzActivity.WaiterPJActivity;
import com.sdses.jz.android.R;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Jobs 32-35: verifying a service worker, the background-check gate, the electronic ID code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkerCheckJobsTest extends AppRun {

    @After
    public void clearScan() {
        // Cleared after every test so a code set by one test cannot reach the next.
        System.clearProperty("jz.scan");
    }

    @Test
    public void waiterShowsIdCodeAndUserVerifiesWorkerWithIt() throws Exception {
        WaiterMainActivity waiter = startAsWaiter("13900000001", "123456");
        click(waiter, R.id.tv_waiter_code);
        CTIDDownloadActivity dl = next(waiter, CTIDDownloadActivity.class);
        // An ID number one digit short of 18 is refused with the wrong-ID toast.
        type(dl, R.id.et_waiter_id2, "37010219800315122");
        type(dl, R.id.et_waiter_name, "王秀兰");
        click(dl, R.id.btn_register);
        assertEquals("请填写正确的身份证号", toast());

        type(dl, R.id.et_waiter_id2, "370102198003151228");
        click(dl, R.id.tv_startDate);
        confirmPicker();
        click(dl, R.id.tv_endDate);
        confirmPicker();
        // The end picker's confirmed value is written into tv_endDate as eight digits.
        assertEquals("20390101", text(dl, R.id.tv_endDate));
        // a new start date clears the end date
        click(dl, R.id.tv_startDate);
        confirmPicker();
        // With the end date cleared, registering is refused until it is picked again.
        click(dl, R.id.btn_register);
        assertEquals("请选择身份证有效期结束日期", toast());
        click(dl, R.id.tv_endDate);
        confirmPicker();
        // Camera and storage permissions are granted before the register tap that starts the
        // liveness screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(dl, R.id.btn_register);
        Activity liveness = next(dl, SilentLivenessActivity.class);
        // Robolectric does not route the started activity's result back, so the result code and
        // intent it set are passed to dl through receiveResult.
        shadowOf(dl).receiveResult(liveness.getIntent(), shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        ShowCodeActivity show = next(dl, ShowCodeActivity.class);
        assertEquals("下载成功", toast());
        assertEquals("20190101-20390101", text(show, R.id.text_ctid_2));
        // The code line the screen shows is 24 characters long.
        assertEquals(24, text(show, R.id.text_ctid_1).length());
        // Both the hint text and the hidden error view are required before the QR is read.
        waitFor(() -> "请让对方扫描二维码进行身份认证".equals(text(show, R.id.tv_showcode))
                && show.findViewById(R.id.load_error).getVisibility() == View.GONE);
        String code = qr(show);
        // Tapping the code image refreshes it, and the newly decoded content must differ from the
        // first.
        click(show, R.id.iv_showCode);
        waitFor(() -> show.findViewById(R.id.load_error).getVisibility() == View.GONE);
        String refreshed = qr(show);
        assertNotEquals(code, refreshed);

        // the second time the code is kept: straight to it
        click(waiter, R.id.tv_waiter_code);
        // The download screen forwards straight to ShowCodeActivity, so next is chained twice.
        ShowCodeActivity again = next(next(waiter, CTIDDownloadActivity.class), ShowCodeActivity.class);
        waitFor(() -> again.findViewById(R.id.load_error).getVisibility() == View.GONE);
        assertEquals("请让对方扫描二维码进行身份认证", text(again, R.id.tv_showcode));

        // the user's own phone scans the code on the waiter's screen
        Context app = RuntimeEnvironment.getApplication();
        // Both the default preferences and the UserInfo file are cleared so the user flow that
        // follows starts without the waiter's stored state.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().clear().commit();
        WaiterInfoActivity card = photographAndVerify(scanAsVerifiedUser(refreshed), WaiterInfoActivity.class);
        assertEquals("王秀兰", text(card, R.id.tv_info_e0));
        // The ID number is masked, keeping its first two and last four characters.
        assertEquals("37****1228", text(card, R.id.tv_info_e1));
    }

    @Test
    public void userVerifiesWorkerByTokenSeesContractsEvaluationsAndLockedCheck() throws Exception {
        // the 64-character token the waiter's app gets for its code (as ShowCodeActivity asks it)
        String token = new JSONObject(post("/JZFWServer/front_getqrCode.action", "{\"loginname\":\"13900000001\"}"))
                .getString("message");
        assertEquals(64, token.length());
        PrepareToFace2 face = scanAsVerifiedUser(token);
        click(face, R.id.btn_toface);
        // Verifying before any photo is refused with the photograph-first toast.
        assertEquals("请先为服务人员拍照进行身份认证", toast());
        WaiterInfoActivity card = photographAndVerify(face, WaiterInfoActivity.class);
        assertEquals("家政人员信息", text(card, R.id.mytitle));
        assertEquals("王秀兰", text(card, R.id.tv_info_e0));
        assertEquals("2016-05-01", text(card, R.id.tv_info_e2));
        assertEquals("合格", text(card, R.id.tv_info_e7));

        // the paid background check: hidden, and its tap asks for payment
        View rows = card.findViewById(R.id.ll_adjective_info);
        assertEquals(View.GONE, rows.getVisibility());
        click(card, R.id.rl_info_gz);
        next(card, PayActivity.class);
        // The tap only starts PayActivity: the check rows stay hidden and the pay label keeps its
        // text.
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals("高级认证信息", text(card, R.id.tv_info_pay));
        // the check's result, as a payment brings it: each row answers from its own field
        EventBus.getDefault().post(new MessageEvent("GztResult", "{\"drugsmiler\":\"1\",\"drug\":\"0\","
                + "\"escapee\":\"2\",\"criminal\":\"1\",\"previncident\":\"0\"}"));
        // Read in the same order as the event's first four fields, the rows line up as 1 to 是, 0
        // to 否 and 2 to 未查到记录; previncident is not checked.
        assertEquals("是 否 未查到记录 是", text(card, R.id.tv_info_e31) + " " + text(card, R.id.tv_info_e21)
                + " " + text(card, R.id.tv_info_e11) + " " + text(card, R.id.tv_info_e01));

        click(card, R.id.tv_info_hz);
        WaiterHZActivity hz = next(card, WaiterHZActivity.class);
        // The list is read only after the refresh indicator stops, that is, once the contracts
        // have loaded.
        waitFor(() -> !((SwipeRefreshLayout) hz.findViewById(R.id.refresh_layout)).isRefreshing());
        RecyclerView list = hz.findViewById(R.id.recycler_view);
        // Exactly one contract row, whose number and client are checked.
        assertEquals(1, list.getChildCount());
        assertEquals("HT2024001", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        assertEquals("周女士", ((TextView) list.getChildAt(0).findViewById(R.id.text3)).getText().toString());

        // nobody has evaluated her contract yet: the server says so and the screen closes
        click(card, R.id.tv_info_pj);
        WaiterPJActivity pj = next(card, WaiterPJActivity.class);
        waitFor(pj::isFinishing);
        assertEquals("暂无评价信息", toast());
    }

    private static String post(String path, String json) throws Exception {
        // Posts JSON straight to the test server with a new OkHttp client, outside the app;
        // try-with-resources closes the response after its body is read.
        Request req = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            return res.body().string();
        }
    }

    /** Presses 确定 on the picker dialog that is showing. */
    private static void confirmPicker() {
        // Takes the most recent AlertDialog Robolectric recorded, so the picker must be the last
        // dialog shown; settle runs after the press.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The content of the QR code the screen shows, read as a scanner would: until it reads. */
    private static String qr(Activity a) {
        // A one-element array lets the lambda pass the decoded text out, since captured locals
        // must be effectively final.
        String[] read = new String[1];
        waitFor(() -> {
            // The code view must hold a BitmapDrawable; its pixels go to ZXing as ARGB ints.
            Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_showCode)).getDrawable()).getBitmap();
            int[] px = new int[b.getWidth() * b.getHeight()];
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
            try {
                // TRY_HARDER makes ZXing search more thoroughly; any decode failure returns false,
                // so the condition stays false until a decode succeeds.
                read[0] = new QRCodeReader().decode(bits, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            } catch (Exception notYet) {
                return false;
            }
            return true;
        });
        return read[0];
    }

    /**
     * 我是用户, the scan tab with the code in front of the camera; the user logs in and is found
     * verified on the way, coming back to the scanner each time.
     */
    private static PrepareToFace2 scanAsVerifiedUser(String code) {
        // Set before the app starts, so it is in place when the scan tab is used.
        System.setProperty("jz.scan", code);
        MainSelectActivity main = start();
        clickText(main, "我是用户");
        Intent started = shadowOf(main).getNextStartedActivity();
        // The intent MainSelectActivity recorded is built into a real UserActivity through a
        // controller, so the test can drive its lifecycle below.
        ActivityController<UserActivity> home = Robolectric.buildActivity(UserActivity.class, started).setup();
        UserActivity user = home.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        user.findViewById(R.id.rd_scan).performClick(); // a tab: no click listener of its own
        logIn(next(user, Login2Activity.class), "13800000028", "123456");
        assertEquals("请先登录", toast());
        // Pausing, stopping, restarting and resuming the home stands in for returning from the
        // login screen; after it, the scan goes on to the real-name screen.
        home.pause().stop().restart().resume();
        IdentityActivity identity = next(user, IdentityActivity.class);
        assertEquals("请先实名认证", toast());
        // The account is already verified, so the real-name form shows its stored name.
        waitFor(() -> "黄勇".equals(text(identity, R.id.name_et)));
        // A second return, this time from the real-name screen, lets the scan reach PrepareToFace2
        // with the code.
        home.pause().stop().restart().resume();
        return next(user, PrepareToFace2.class);
    }

    @Test
    public void aMoversCodeShowsTheMoversCard() throws Exception {
        // A token for a mover account: verifying it opens the mover card rather than
        // WaiterInfoActivity.
        String token = new JSONObject(post("/JZFWServer/front_getqrCode.action", "{\"loginname\":\"13900000006\"}"))
                .getString("message");
        BanjiaInfoActivityActivity card = photographAndVerify(scanAsVerifiedUser(token), BanjiaInfoActivityActivity.class);
        assertEquals("赵志强", text(card, R.id.tv_info_e0_banjia));
        assertEquals("37****0013", text(card, R.id.tv_info_e1_banjia));
        // The mover card shows its list.
        assertEquals(View.VISIBLE, card.findViewById(R.id.correct_list_banjia).getVisibility());
    }

    /** 拍照, then 开始认证: the worker card of the worker's industry. */
    private static <T extends Activity> T photographAndVerify(PrepareToFace2 face, Class<T> card) {
        // The photo is taken in the app's own CameraActivity, and its preview image must show
        // before the photo is confirmed.
        click(face, R.id.btn_tophoto);
        CameraActivity camera = next(face, CameraActivity.class);
        click(camera, R.id.camera_capture);
        waitFor(() -> camera.findViewById(R.id.show_image).getVisibility() == View.VISIBLE);
        click(camera, R.id.image_ok);
        // Confirming the photo finishes the camera screen at once.
        assertTrue(camera.isFinishing());
        click(face, R.id.btn_toface);
        return next(face, card);
    }
}
