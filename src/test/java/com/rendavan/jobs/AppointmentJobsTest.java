package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendavan.AppRun;
import com.rendavan.jzActivity.AppointmentActivity;
import com.rendavan.jzActivity.AuntDetailActivity;
import com.rendavan.jzActivity.IdentityActivity;
import com.rendavan.jzActivity.StoreDetailActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.appointment.AddAddressActivity;
import com.rendavan.jzActivity.appointment.AppointmentAddressActivity;
import com.rendavan.jzActivity.appointment.AppointmentDetailActivity;
import com.rendavan.jzActivity.appointment.AppointmentHistoryActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Jobs 26-28: booking, my appointments, my service addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppointmentJobsTest extends AppRun {

    @Test
    public void bookFromTheServiceTileAWorkersProfileAndTheOlderForm() throws Exception {
        String today = LocalDate.now().toString(), tomorrow = LocalDate.now().plusDays(1).toString();
        String nextYear = LocalDate.now().plusYears(1).toString();
        UserActivity home = startAsUser();
        AppointmentDetailActivity form = bookFromTile(home, "13800000026", "月嫂");
        waitFor(() -> form.findViewById(R.id.layout_baby).isShown());
        click(form, R.id.btn_go);
        assertEquals("请选择地址", toast());
        click(form, R.id.appointment_tv_address);
        AppointmentAddressActivity list = next(form, AppointmentAddressActivity.class);
        addAddress(list, 1, "经十路1号", "杨磊", "13800000026");
        tap(list, "杨磊    13800000026");
        assertEquals("杨磊    13800000026\n山东省济南市市中区经十路1号", text(form, R.id.appointment_tv_address));
        // the baby is born: sex, age, start and end
        tap(form, "宝宝未出生（按预产期预约）");
        click(form, R.id.appointment_tv_sex);
        pick(1);
        click(form, R.id.appointment_tv_year);
        pick(2);
        click(form, R.id.appointment_tv_start_serve);
        pick();
        click(form, R.id.appointment_tv_end_serve);
        pick();
        click(form, R.id.tv_select_store);
        tap(dialog().getWindow().getDecorView(), "济南福嫂母婴护理中心");
        click(form, R.id.appointment_tv_start_grade);
        tap(dialog().getWindow().getDecorView(), "中级月嫂");
        click(form, R.id.btn_go);
        AppointmentHistoryActivity history = next(form, AppointmentHistoryActivity.class);
        assertEquals("预约成功", toast());
        assertTrue(texts(history).contains("|月嫂|服务时间：|" + today + "|服务地址：|山东省济南市市中区经十路1号|"));

        // a worker's profile: the store is fixed, the worker's item and level; before the birth
        tap(home, "济南安心家政服务有限公司");
        StoreDetailActivity store = next(home, StoreDetailActivity.class);
        tap(store, "王秀兰");
        AuntDetailActivity aunt = next(store, AuntDetailActivity.class);
        waitFor(() -> {
            aunt.findViewById(R.id.btn_appointment).performClick();
            return shadowOf(aunt).peekNextStartedActivity() != null;
        });
        AppointmentDetailActivity form2 = next(aunt, AppointmentDetailActivity.class);
        assertEquals("济南安心家政服务有限公司", text(form2, R.id.tv_select_store));
        assertFalse(form2.findViewById(R.id.tv_select_store).isClickable());
        click(form2, R.id.tv_select_service);
        tap(dialog().getWindow().getDecorView(), "月嫂");
        assertEquals("高级月嫂", text(form2, R.id.appointment_tv_start_grade));
        click(form2, R.id.appointment_tv_plan);
        pick(1);
        click(form2, R.id.appointment_tv_old_serve);
        pick(1);
        click(form2, R.id.btn_go);
        history = next(form2, AppointmentHistoryActivity.class);
        assertTrue(texts(history).contains("|月嫂|服务时间：|42天|"));

        // the older form reads what the service tile sends: serviceList, and the name as serviceName
        tap(home, "保姆");
        Intent tile = shadowOf(home).getNextStartedActivity();
        tile.setClass(home, AppointmentActivity.class).putExtra("serviceName", tile.getStringExtra("itemname"));
        AppointmentActivity older = Robolectric.buildActivity(AppointmentActivity.class, tile).setup().get();
        waitFor(() -> !text(older, R.id.appointment_tv_address).isEmpty());
        click(older, R.id.tv_select_time);
        pick(1);
        click(older, R.id.tv_select_store);
        tap(dialog().getWindow().getDecorView(), "济南福嫂母婴护理中心");
        click(older, R.id.btn_appointment);
        history = next(older, AppointmentHistoryActivity.class);
        assertTrue(texts(history).contains("|保姆|服务时间：|" + nextYear + "|"));

        JsonArray kept = ask("getAppointmentList", "13800000026").getAsJsonArray("appointmentArray");
        assertEquals(3, kept.size());
        assertEquals("济南福嫂母婴护理中心 初级保姆 " + nextYear, fields(kept.get(0), "orgname", "leveldesc", "servicestarttime"));
        assertEquals("王秀兰 高级月嫂 " + nextYear + " 42天", fields(kept.get(1), "userName", "leveldesc", "preProduction", "serviceterm"));
        assertEquals("中级月嫂 女 6-12个月 " + today + " " + tomorrow,
                fields(kept.get(2), "leveldesc", "sex", "age", "servicestarttime", "serviceendtime"));
    }

    /** The home page's service tile as a new user taps it: login, verification, then the booking form. */
    static AppointmentDetailActivity bookFromTile(UserActivity home, String phone, String tile) {
        tap(home, tile);
        assertEquals("请先登录~", toast());
        logIn(next(home, Login2Activity.class), phone, "123456");
        tap(home, tile);
        assertEquals("请先实名认证~", toast());
        IdentityActivity identity = next(home, IdentityActivity.class);
        waitFor(() -> SPUtils.getInstance().getBoolean("isVerified"));
        identity.finish();
        tap(home, tile);
        return next(home, AppointmentDetailActivity.class);
    }

    /** What the server keeps: its answer to the app's request of that name for this login name. */
    static JsonObject ask(String action, String loginname) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/JZFWServer/front_" + action + ".action").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"loginname\":\"" + loginname + "\"}").getBytes(StandardCharsets.UTF_8));
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String fields(JsonElement row, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys) {
            b.append(b.length() == 0 ? "" : " ").append(row.getAsJsonObject().get(k).getAsString());
        }
        return b.toString();
    }

    /** New address on the address list: 济南市, the county at this wheel index, detail and contact. */
    static void addAddress(AppointmentAddressActivity list, int county, String detail, String name, String phone) {
        click(list, R.id.btn_go);
        AddAddressActivity add = next(list, AddAddressActivity.class);
        click(add, R.id.add_address_1);
        pick(0, 0, county);
        type(add, R.id.add_address_2, detail);
        type(add, R.id.add_address_name, name);
        type(add, R.id.add_address_phone, phone);
        click(add, R.id.btn_go);
        waitFor(add::isFinishing);
    }

    static String texts(Activity a) {
        StringBuilder b = new StringBuilder();
        texts(a.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Clicks the nearest clickable view around the visible text (list rows and tiles). */
    static void tap(View root, String text) {
        // lists lay out their new rows on the next frame
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return find(root, text) != null;
        });
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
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

    /** Turns the wheels of the picker on screen to these indexes and confirms. */
    static void pick(int... indexes) {
        List<NumberPicker> wheels = new ArrayList<>();
        waitFor(() -> {
            wheels.clear();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && d.isShowing()) {
                wheels(d.getWindow().getDecorView(), wheels);
            }
            return !wheels.isEmpty();
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < indexes.length; i++) {
            wheels.get(i).setValue(indexes[i]);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
