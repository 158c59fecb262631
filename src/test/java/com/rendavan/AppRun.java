package com.rendavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.LoginActivity;
import com.rendavan.jzActivity.MainSelectActivity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.UserMainActivity;
import com.rendavan.jzActivity.WaiterMainActivity;
import com.rendavan.view.CodeRandom;
import com.sdses.jz.android.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jzserver.JzServer;

/**
 * Drives the app from its start under Robolectric, against the replacement server in stubs/server
 * (started once per sandbox on a free loopback port; the setting jz.server points the app at it).
 * Accounts in stubs/server/data.json (password 123456): users 13800000011-19, verified users
 * 13800000021-29, the waiter 13900000001; each test class takes its own.
 */
public abstract class AppRun {

    protected static JzServer server;

    protected AppRun() {
        if (server == null) {
            try {
                server = JzServer.start(0, null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("jz.server", server.url());
        // screens of earlier tests are never destroyed: their subscriptions must not hear this test's events
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds: requests answer on OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for a while, for requests whose answer shows nothing to wait for. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The app's start: MainSelectActivity, with the first-run agreement accepted. */
    public static MainSelectActivity start() {
        MainSelectActivity main = Robolectric.buildActivity(MainSelectActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The start, then 我是用户. */
    public static UserActivity startAsUser() {
        MainSelectActivity main = start();
        clickText(main, "我是用户");
        return next(main, UserActivity.class);
    }

    /** The start, then 我是服务人员 and the login. */
    public static WaiterMainActivity startAsWaiter(String phone, String password) {
        MainSelectActivity main = start();
        clickText(main, "我是服务人员");
        logIn(next(main, Login2Activity.class), phone, password);
        return next(main, WaiterMainActivity.class);
    }

    /**
     * The older user hub: the start's 我是用户, back out of it twice, then 密码登录 with the image
     * captcha; LoginActivity lands a user on UserMainActivity.
     */
    public static UserMainActivity userMain(MainSelectActivity start, String phone) {
        clickText(start, "我是用户");
        UserActivity home = next(start, UserActivity.class);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        clickText(start, "密码登录");
        LoginActivity login = next(start, LoginActivity.class);
        type(login, R.id.et_userName, phone);
        type(login, R.id.et_password, "123456");
        type(login, R.id.et_yzm, CodeRandom.getInstance().getCode());
        click(login, R.id.btn_login);
        return next(login, UserMainActivity.class);
    }

    /** Fills in and sends the login screen; returns when it has closed. */
    public static void logIn(Login2Activity login, String phone, String password) {
        type(login, R.id.et_userName, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    /**
     * Waits for the screen that {@code from} (or a fragment of it) starts, then creates and shows it,
     * as the system would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the visible view that shows this text. */
    public static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text view that shows this text (not a field being typed in), or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) {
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

    /** The non-empty texts of the visible text views below v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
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

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
