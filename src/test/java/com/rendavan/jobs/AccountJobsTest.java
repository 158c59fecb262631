/*
 * Account flows driven end to end under Robolectric against the test server from AppRun. Each test
 * clicks through screens, waits with go for the activity that was started, and checks toasts,
 * dialogs, shown texts and stored preferences. Device-only steps are simulated: permissions are
 * granted on the shadow application, liveness capture is run as SilentLivenessActivity with its
 * result handed back, and SMS codes are read from the server. go records every opened screen and
 * destroys the finished ones before the next step. The jz.face property is cleared after every
 * test.
 */
package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.rendavan.AppRun;
import com.rendavan.jzActivity.CenterActivity;
import com.rendavan.jzActivity.FaceLoginActivity;
import com.rendavan.jzActivity.IdentityActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.LoginActivity;
import com.rendavan.jzActivity.MainSelectActivity;
import com.rendavan.jzActivity.PrivacyActivity;
import com.rendavan.jzActivity.RegisterActivity;
import com.rendavan.jzActivity.SetPasswordActivity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.UserIDVerbActivity;
import com.rendavan.jzActivity.UserMainActivity;
import com.rendavan.jzActivity.WaiterMainActivity;
import com.rendavan.jzActivity.WaiterRegister2Activity;
import com.rendavan.jzActivity.WaiterRegisterActivity;
import com.rendavan.toolss.UserInfo;
import com.rendavan.view.CodeRandom;
import com.sdses.jz.android.R;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * First run, logging in (Login2Activity, LoginActivity, face), registering (user, worker by
 * identity copy, worker by the identity SDK), password reset, logging out, real-name verification.
 * Accounts: users 13800000011-13, verified 13800000021, worker 13900000001, pre-registered workers
 * 13900000002-3, phones 13700008000-99 (13700008050 pre-registered with its organisation only).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppRun {

    /**
     * Screens created through go in this test; JUnit makes a fresh instance for each test, so the
     * list starts empty each time.
     */
    private final List<Activity> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // The face-image override set in the face-login test is cleared here as well, so it cannot
        // leak into later tests even when that test fails midway.
        System.clearProperty("jz.face");
    }

    @Test
    public void firstRunAsksForTheAgreementUntilAgreedAndShowsThePrivacyPage() throws Exception {
        MainSelectActivity first = Robolectric.buildActivity(MainSelectActivity.class).setup().get();
        // The agreement dialog shown on first start.
        android.app.AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());
        // Refusing closes the first screen and stores no first-run flag.
        refused.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(first.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("SP_IS_FIRST_ENTER_APP"));

        // Because nothing was stored, the next start asks again, with a new dialog.
        Robolectric.buildActivity(MainSelectActivity.class).setup();
        android.app.AlertDialog agreed = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(refused, agreed);
        agreed.getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(SPUtils.getInstance().getBoolean("SP_IS_FIRST_ENTER_APP"));

        // Once agreed, a third start opens no dialog: the latest one is still the agreed dialog.
        MainSelectActivity main = Robolectric.buildActivity(MainSelectActivity.class).setup().get();
        assertSame(agreed, ShadowAlertDialog.getLatestAlertDialog());
        click(main, R.id.ysqx);
        PrivacyActivity privacy = go(main, PrivacyActivity.class);
        WebView web = privacy.findViewById(R.id.web_view);
        // The privacy screen loads a bundled HTML asset; the asset is then read directly to check
        // that it is the privacy text.
        assertEquals("file:///android_asset/ysxy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = privacy.getAssets().open("ysxy.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    @Test
    public void login2LogsInUserAndWorkerAndMyTabShowsTheSwitchedAccount() {
        UserActivity user = myTab(start());
        assertEquals("未登录", text(user, R.id.my_name));
        click(user, R.id.change_count);
        Login2Activity login = go(user, Login2Activity.class);
        // Opened from the My tab, the login carries type "3" and the user title.
        assertEquals("3", login.getIntent().getStringExtra("type"));
        assertEquals("用户登录", text(login, R.id.tv_mainTitle));
        type(login, R.id.et_userName, "13800000021");
        // A wrong password first: the test expects a toast and the login screen staying open.
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        logIn(login, "13800000021", "123456");
        // Brings the tab back to the front, so its resume-time refresh shows the verified
        // account's name.
        back(user);
        waitFor(() -> "张伟".equals(text(user, R.id.my_name)));

        // another account: its phone, not the verified name of the one before
        click(user, R.id.change_count);
        logIn(go(user, Login2Activity.class), "13800000011", "123456");
        back(user);
        // settle, not waitFor: the awaited phone text could also be what an unrefreshed tab shows.
        settle();
        assertEquals("13800000011", text(user, R.id.my_name));

        WaiterMainActivity waiter = startAsWaiter("13900000001", "123456");
        // A worker login stores the phone under waitername and in the loginname preference.
        assertEquals("13900000001", UserInfo.getInstance().objectForKey(waiter, "waitername"));
        assertEquals("13900000001", SPUtils.getInstance().getString("loginname"));
    }

    @Test
    public void passwordAndCaptchaLoginOpensTheUserOrTheWorkerHome() {
        MainSelectActivity main = start();
        clickText(main, "我是用户");
        go(main, UserActivity.class);
        clickText(main, "密码登录");
        LoginActivity login = go(main, LoginActivity.class);
        assertEquals("用户", text(login, R.id.tv_mainTitle));
        // Kept so the test can check that a wrong entry draws a new code.
        String shown = CodeRandom.getInstance().getCode();
        type(login, R.id.et_userName, "13800000011");
        type(login, R.id.et_password, "123456");
        // Always differs from the shown code in any letter case: "abcd", or "abce" when the shown
        // code is abcd.
        type(login, R.id.et_yzm, shown.equalsIgnoreCase("abcd") ? "abce" : "abcd");
        click(login, R.id.btn_login);
        assertEquals("校验码输入不正确,请重新输入", toast());
        // After a wrong captcha the test expects the field cleared and a new code drawn.
        assertEquals("", text(login, R.id.et_yzm));
        assertNotEquals(shown, CodeRandom.getInstance().getCode());
        captchaLogin(login, "13800000011", "123456");
        go(login, UserMainActivity.class);
        assertEquals("13800000011", UserInfo.getInstance().objectForKey(login, "username"));
        // Reopening the password login from the start screen is expected to prefill the last user
        // name.
        clickText(main, "密码登录");
        assertEquals("13800000011", text(go(main, LoginActivity.class), R.id.et_userName));

        clickText(main, "我是服务人员");
        go(main, Login2Activity.class);
        clickText(main, "密码登录");
        login = go(main, LoginActivity.class);
        // The title follows the role chosen on the start screen: user before, worker here.
        assertEquals("服务人员", text(login, R.id.tv_mainTitle));
        captchaLogin(login, "13900000001", "123456");
        go(login, WaiterMainActivity.class);
        assertEquals("13900000001", UserInfo.getInstance().objectForKey(login, "waitername"));
    }

    @Test
    public void faceLoginAfterLivenessOpensTheWorkerHome() {
        MainSelectActivity main = start();
        clickText(main, "我是服务人员");
        logIn(go(main, Login2Activity.class), "13900000001", "123456");
        go(main, WaiterMainActivity.class);
        clickText(main, "刷脸登录");
        FaceLoginActivity face = go(main, FaceLoginActivity.class);
        assertEquals("服务人员", text(face, R.id.tv_mainTitle));
        grant();

        // Points the capture at an image that does not exist; the test expects this to end as a
        // cancelled detection while the face screen stays open.
        System.setProperty("jz.face", "/nonexistent/face.jpg");
        click(face, R.id.btn_login);
        capture(face);
        assertEquals("人脸检测已取消", toast());
        assertFalse(face.isFinishing());

        // With the override cleared, the second capture leads to the worker home.
        System.clearProperty("jz.face");
        click(face, R.id.btn_login);
        capture(face);
        go(face, WaiterMainActivity.class);
    }

    @Test
    public void userRegistersWithSmsIdAndFaceThenLogsIn() {
        String phone = "13700008000";
        MainSelectActivity main = start();
        clickText(main, "我是用户");
        go(main, UserActivity.class);
        clickText(main, "密码登录");
        LoginActivity login = go(main, LoginActivity.class);
        clickText(login, "注册");
        RegisterActivity reg = go(login, RegisterActivity.class);
        // Registration opens with a consent dialog whose title depends on the role.
        agree("用户须知");
        sms(reg, phone);
        UserIDVerbActivity verb = go(reg, UserIDVerbActivity.class);
        // An ID number that differs from the accepted one only in its last character is rejected
        // with a format toast.
        type(verb, R.id.et_user_id2, "370102199505051238");
        type(verb, R.id.et_user_name, "赵一");
        type(verb, R.id.et_user_password, "abc123");
        type(verb, R.id.et_user_qrmm, "abc123");
        click(verb, R.id.btn_next);
        assertEquals("身份证号码格式不正确", toast());

        type(verb, R.id.et_user_id2, "370102199505051237");
        grant();
        click(verb, R.id.btn_next);
        capture(verb);
        // Registration returns to the start screen and stores the new phone as the user name.
        MainSelectActivity again = go(verb, MainSelectActivity.class);
        assertEquals("注册成功", toast());
        assertEquals(phone, UserInfo.getInstance().objectForKey(verb, "username"));

        clickText(again, "密码登录");
        LoginActivity next = go(again, LoginActivity.class);
        captchaLogin(next, phone, "abc123");
        go(next, UserMainActivity.class);
    }

    @Test
    public void workerRegistersByIdentityCopyThenLogsIn() {
        MainSelectActivity main = start();
        clickText(main, "我是服务人员");
        Login2Activity login = go(main, Login2Activity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = go(login, RegisterActivity.class);
        agree("家政服务员信用信息授权书");
        // This worker is pre-registered on the server, so the form is expected to come prefilled
        // with ID, name and validity dates.
        sms(reg, "13900000002");
        WaiterRegisterActivity form = go(reg, WaiterRegisterActivity.class);
        assertEquals("370103198507220043", text(form, R.id.et_waiter_id2));
        assertEquals("李桂芳", text(form, R.id.et_waiter_name));
        assertEquals("2016-03-01", text(form, R.id.tv_startDate));
        assertEquals("2026-03-01", text(form, R.id.tv_endDate));
        type(form, R.id.et_waiter_password, "abc123");
        type(form, R.id.et_waiter_qrmm, "abc123");
        // Seven digits are refused with a dialog asking for eight; the message is read from the
        // platform message view.
        type(form, R.id.et_waiter_id2rzm, "1234567");
        click(form, R.id.btn_register);
        assertEquals("请输入八位身份认证码", message(dialog()));

        type(form, R.id.et_waiter_id2rzm, "12345678");
        click(form, R.id.tv_orgid);
        // The organisation list arrives from the server, so the test waits for a showing list
        // dialog before picking from it.
        waitFor(() -> dialog() instanceof android.app.AlertDialog && dialog().isShowing());
        pick(((android.app.AlertDialog) dialog()).getListView(), "济南安心家政服务有限公司");
        assertEquals("济南安心家政服务有限公司", text(form, R.id.tv_orgid));
        grant();
        click(form, R.id.btn_register);
        capture(form);
        MainSelectActivity again = go(form, MainSelectActivity.class);
        assertEquals("注册成功", toast());
        // Registration writes the identity copy into CTID under sdRootPath; the names are sorted
        // so the check can expect the .IDX file first and the .wz file second.
        String[] copy = new File(WaiterRegisterActivity.sdRootPath, "CTID").list();
        Arrays.sort(copy);
        assertTrue(copy.length == 2 && copy[0].endsWith(".IDX") && copy[1].endsWith(".wz"));

        clickText(again, "我是服务人员");
        logIn(go(again, Login2Activity.class), "13900000002", "abc123");
        go(again, WaiterMainActivity.class);
    }

    @Test
    public void workerRegistersTheFourItemAndTheTwoItemWayFromLogin2() {
        MainSelectActivity main = start();
        clickText(main, "我是服务人员");
        Login2Activity login = go(main, Login2Activity.class);
        type(login, R.id.et_userName, "13900000003");
        type(login, R.id.et_password, "abc123");
        // Logging in with an account whose registration is unfinished opens the four-item form
        // instead of a home screen.
        click(login, R.id.btn_login);
        WaiterRegister2Activity four = go(login, WaiterRegister2Activity.class);
        assertEquals("张玉梅", text(four, R.id.et_waiter_name));
        assertEquals("济南安心家政服务有限公司", text(four, R.id.tv_orgid));
        type(four, R.id.et_waiter_password, "abc123");
        grant();
        click(four, R.id.btn_register);
        capture(four);
        go(four, WaiterMainActivity.class);
        assertEquals("注册成功", toast());
        assertEquals("13900000003", SPUtils.getInstance().getString("loginname"));

        // A second pass from a fresh start screen, for a phone pre-registered with only its
        // organisation.
        main = start();
        clickText(main, "我是服务人员");
        login = go(main, Login2Activity.class);
        type(login, R.id.et_userName, "13700008050");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        WaiterRegister2Activity two = go(login, WaiterRegister2Activity.class);
        // For this account the password row is hidden, leaving the two-item form.
        assertEquals(View.GONE, two.findViewById(R.id.layout_password).getVisibility());
        click(two, R.id.btn_register);
        // An empty submit is expected to produce a toast asking for personal details; the test
        // waits for it.
        waitFor(() -> "请完善个人信息".equals(toast()));
        type(two, R.id.et_waiter_id2, "370102199208080023");
        type(two, R.id.et_waiter_name, "钱二");
        click(two, R.id.btn_register);
        capture(two);
        go(two, WaiterMainActivity.class);
        assertEquals("13700008050", UserInfo.getInstance().objectForKey(two, "waitername"));
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        UserActivity user = myTab(start());
        click(user, R.id.change_count);
        Login2Activity login = go(user, Login2Activity.class);
        click(login, R.id.tv_forget);
        RegisterActivity reg = go(login, RegisterActivity.class);
        // The forgotten-password link opens the registration screen titled as a password reset.
        assertEquals("重置密码", text(reg, R.id.tv_mainTitle));
        sms(reg, "13800000012");
        SetPasswordActivity set = go(reg, SetPasswordActivity.class);
        type(set, R.id.et_password, "654321");
        // The confirmation differs in its last digit, which must be refused before anything is
        // sent.
        type(set, R.id.et_qrmm, "654320");
        click(set, R.id.btn_register);
        assertEquals("请确保两次输入密码一致", toast());
        type(set, R.id.et_qrmm, "654321");
        click(set, R.id.btn_register);
        MainSelectActivity again = go(set, MainSelectActivity.class);
        assertEquals("重置密码成功", toast());

        user = myTab(again);
        click(user, R.id.change_count);
        login = go(user, Login2Activity.class);
        type(login, R.id.et_userName, "13800000012");
        // The old password must now fail; only the new one logs in.
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        waitFor(() -> "密码错误".equals(toast()));
        logIn(login, "13800000012", "654321");
        back(user);
        assertEquals("13800000012", text(user, R.id.my_name));
    }

    @Test
    public void logoutClearsTheAccountOfUserAndWorkerUnlessCancelled() {
        MainSelectActivity main = start();
        UserActivity user = myTab(main);
        click(user, R.id.change_count);
        logIn(go(user, Login2Activity.class), "13800000021", "123456");
        back(user);
        waitFor(() -> "张伟".equals(text(user, R.id.my_name)));
        clickText(main, "密码登录");
        LoginActivity login = go(main, LoginActivity.class);
        captchaLogin(login, "13800000021", "123456");
        UserMainActivity home = go(login, UserMainActivity.class);
        click(home, R.id.main_center);
        CenterActivity center = go(home, CenterActivity.class);
        click(center, R.id.btn_quit);
        // Cancelling the logout must leave everything in place: no screen started, main still "1",
        // and islogin still true.
        assertEquals("是否注销当前账号", message(dialog()));
        ((android.support.v7.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(center).getNextStartedActivity());
        assertEquals("1", UserInfo.getInstance().objectForKey(center, "main"));
        assertTrue(SPUtils.getInstance().getBoolean("islogin"));

        click(center, R.id.btn_quit);
        ((android.support.v7.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        go(center, MainSelectActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("", UserInfo.getInstance().objectForKey(center, "main"));
        // Resuming the user tab then shows it logged out.
        back(user);
        assertEquals("未登录", text(user, R.id.my_name));

        WaiterMainActivity waiter = startAsWaiter("13900000001", "123456");
        // On the worker home, the view main_address serves as the logout button.
        assertEquals("注销", text(waiter, R.id.main_address));
        click(waiter, R.id.main_address);
        ((android.support.v7.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertFalse(waiter.isFinishing());
        assertEquals("13900000001", SPUtils.getInstance().getString("loginname"));
        click(waiter, R.id.main_address);
        ((android.support.v7.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        go(waiter, MainSelectActivity.class);
        // A confirmed worker logout clears loginname, islogin and main.
        assertEquals("", SPUtils.getInstance().getString("loginname"));
        assertFalse(SPUtils.getInstance().getBoolean("islogin"));
        assertEquals("", UserInfo.getInstance().objectForKey(waiter, "main"));
    }

    @Test
    public void realNameVerificationShowsTheNameAndLocksTheForm() {
        UserActivity user = myTab(start());
        click(user, R.id.change_count);
        logIn(go(user, Login2Activity.class), "13800000013", "123456");
        back(user);
        click(user, R.id.identity_my);
        IdentityActivity form = go(user, IdentityActivity.class);
        // The form is expected to load a stored address from the server; the test waits until it
        // shows.
        waitFor(() -> "山东省济南市历下区泉城路1号".equals(text(form, R.id.address_et)));
        click(form, R.id.photo_identity);
        // An empty name is refused before any photo is taken.
        assertEquals("姓名不能为空", toast());

        type(form, R.id.name_et, "周明");
        type(form, R.id.id_et, "370102198806060028");
        click(form, R.id.gender);
        // Gender is chosen in a dialog with custom views, so the row is clicked by id.
        dialog().findViewById(R.id.id_female).performClick();
        click(form, R.id.native_et);
        // The nationality and job pickers fill their lists later, so pickInDialog waits for the
        // row.
        pickInDialog("汉族");
        click(form, R.id.job_et);
        pickInDialog("教师");
        grant();
        click(form, R.id.photo_identity);
        capture(form);
        UserActivity verified = go(form, UserActivity.class);
        assertEquals("注册成功", toast());
        // Switches to the My tab so the verified name is read from a refreshed view.
        my(verified);
        assertEquals("周明", text(verified, R.id.my_name));

        click(verified, R.id.identity_my);
        IdentityActivity again = go(verified, IdentityActivity.class);
        // go destroyed the finished first form, which must have left the EventBus.
        assertFalse(EventBus.getDefault().isRegistered(form));
        // A verified account's form hides the photo button and locks the fields.
        waitFor(() -> again.findViewById(R.id.photo_identity).getVisibility() == View.GONE);
        assertEquals("女", text(again, R.id.gender));
        assertEquals("汉族", text(again, R.id.native_et));
        assertEquals("教师", text(again, R.id.job_et));
        assertEquals("山东省济南市历下区泉城路1号", text(again, R.id.address_et));
        assertFalse(again.findViewById(R.id.name_et).isFocusable());
    }

    // ---- helpers

    /** next(), after destroying the screens that have finished, as the system does. */
    private <T extends Activity> T go(Activity from, Class<T> type) {
        // Destroys every finished but not yet destroyed screen, as the system would, so cleanup
        // that runs in onDestroy (such as leaving the EventBus) has happened before the next
        // screen starts.
        for (Activity done : opened) {
            if (done.isFinishing() && !done.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(done);
            }
        }
        // next waits up to 15 seconds for the start request and asserts its class.
        T a = next(from, type);
        opened.add(a);
        return a;
    }

    /** 我是用户, then the tab 我的. */
    private UserActivity myTab(MainSelectActivity main) {
        clickText(main, "我是用户");
        UserActivity user = go(main, UserActivity.class);
        my(user);
        return user;
    }

    /** The tab 我的 (a radio button: its click reports no listener). */
    private static void my(UserActivity user) {
        // settle lets the tab's loading finish before the caller reads its views.
        user.findViewById(R.id.rd_my).performClick();
        settle();
    }

    /** The screen comes to the front again, as when the one above it closes. */
    static void back(Activity a) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Pause then resume makes the screen's onResume run again; waitFor with a condition that
        // is always true idles the main looper once, so posted work runs.
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        waitFor(() -> true);
    }

    private static void grant() {
        // Granting camera and storage up front lets the screens go on without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The liveness capture the screen started runs; its result goes back to the screen. */
    private void capture(Activity caller) {
        // The caller receives the liveness screen's own result code and data, as if that screen
        // had finished; the idle runs the caller's result handling.
        Activity live = go(caller, SilentLivenessActivity.class);
        shadowOf(caller).receiveResult(new Intent(caller, SilentLivenessActivity.class),
                shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Agrees to the consent that RegisterActivity shows. */
    private static void agree(String title) {
        // The latest dialog is taken to be the consent; its title sits in a custom view, not the
        // platform title.
        android.support.v7.app.AlertDialog consent = (android.support.v7.app.AlertDialog) dialog();
        assertEquals(title, ((TextView) consent.findViewById(R.id.text_title)).getText().toString());
        consent.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /** Phone, the SMS code the server sent, 下一步. */
    private static void sms(RegisterActivity reg, String phone) {
        type(reg, R.id.et_phoneNum, phone);
        click(reg, R.id.btn_sendYzm);
        // Polls the server until it has recorded a code for this phone, then types that code.
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(reg, R.id.et_yzm, server.lastSmsCode(phone));
        click(reg, R.id.btn_regNext);
    }

    /** Fills in LoginActivity, with the captcha it shows. */
    private static void captchaLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.et_userName, phone);
        type(login, R.id.et_password, password);
        // The code of the last drawn captcha bitmap, which the test treats as the one on screen.
        type(login, R.id.et_yzm, CodeRandom.getInstance().getCode());
        click(login, R.id.btn_login);
    }

    private static String message(Dialog d) {
        // Both platform and support alert dialogs show their message in android.R.id.message.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches an item's toString exactly, clicks the first match by position with no row
            // view, then lets posted work run.
            if (text.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No item matched: the test fails instead of going on with nothing picked.
        throw new AssertionError("no item " + text);
    }

    /** Taps the row of the picker dialog's list that shows the text, once the list has come. */
    private static void pickInDialog(String text) {
        Dialog d = dialog();
        View[] row = new View[1];
        // The dialog is fixed before polling, so a later dialog cannot take its place while
        // waiting.
        waitFor(() -> (row[0] = findText(d.getWindow().getDecorView(), text)) != null);
        row[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike AppRun.find, this search checks no visibility and also matches EditText fields.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
