/*
 * Robolectric tests that walk a user through booking, changing and cancelling appointments and
 * managing service addresses by tapping visible text, then check both the screens and what the
 * test server stores. Each test starts on the user home screen and passes the login and identity
 * gates, either through logInAndVerify or step by step, reaching each new screen through next.
 * Screen checks use screenText, which joins visible TextView texts with '|', so shows can match a
 * run of neighbouring texts. Server state is read back with ask and flattened by fields. Some
 * steps point the jz.server property at an address with no answer and back.
 */
package com.rendavan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import com.rendavan.jzActivity.CenterActivity;
import com.rendavan.jzActivity.IdentityActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.MainSelectActivity;
import com.rendavan.jzActivity.StoreDetailActivity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.UserMainActivity;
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
import org.robolectric.util.ReflectionHelpers;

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
        // ISO dates (yyyy-MM-dd) from LocalDate.toString, later compared with the history rows and
        // with the stored servicestarttime and serviceendtime.
        String today = LocalDate.now().toString(), tomorrow = LocalDate.now().plusDays(1).toString();
        // The start date expected for the profile booking and the older-form booking, checked in
        // stored rows 0 and 1 at the end.
        String nextYear = LocalDate.now().plusYears(1).toString();
        UserActivity home = startAsUser();
        // This phone is also the loginname passed to ask at the end, so the three stored rows
        // checked there all belong to this user.
        AppointmentDetailActivity form = bookFromTile(home, "13800000026", "月嫂");
        waitFor(() -> form.findViewById(R.id.layout_baby).isShown());
        click(form, R.id.btn_go);
        // Submitting before an address is chosen is refused with a toast.
        assertEquals("请选择地址", toast());
        click(form, R.id.appointment_tv_address);
        AppointmentAddressActivity list = next(form, AppointmentAddressActivity.class);
        // County wheel index 1 under 济南市 gives 市中区, as the expected text on the next lines shows;
        // a row's contact text is the name, four spaces, then the phone.
        addAddress(list, 1, "经十路1号", "杨磊", "13800000026");
        tap(list, "杨磊    13800000026");
        assertEquals("杨磊    13800000026\n山东省济南市市中区经十路1号", text(form, R.id.appointment_tv_address));
        // the baby is born: sex, age, start and end
        tap(form, "宝宝未出生（按预产期预约）");
        click(form, R.id.appointment_tv_sex);
        // Sex index 1 and age index 2 are stored as 女 and 6-12个月, checked in stored row 2 at the
        // end.
        pick(1);
        click(form, R.id.appointment_tv_year);
        pick(2);
        click(form, R.id.appointment_tv_start_serve);
        // With no indexes, pick only confirms the wheels as they stand; start and end are stored
        // as today and tomorrow.
        pick();
        click(form, R.id.appointment_tv_end_serve);
        pick();
        click(form, R.id.tv_select_store);
        // The store sheet is a dialog, so its text is searched in the dialog's own decor view and
        // not in the activity's.
        tap(dialog().getWindow().getDecorView(), "济南福嫂母婴护理中心");
        click(form, R.id.appointment_tv_start_grade);
        tap(dialog().getWindow().getDecorView(), "中级月嫂");
        click(form, R.id.btn_go);
        AppointmentHistoryActivity history = next(form, AppointmentHistoryActivity.class);
        assertEquals("预约成功", toast());
        // Because shows matches neighbouring texts, this checks item, time label, date, address
        // label and address in that order.
        shows(history, "|月嫂|服务时间：|" + today + "|服务地址：|山东省济南市市中区经十路1号|");

        // a worker's profile: the store is fixed, the worker's item and level; before the birth
        tap(home, "济南安心家政服务有限公司");
        StoreDetailActivity store = next(home, StoreDetailActivity.class);
        tap(store, "王秀兰");
        AuntDetailActivity aunt = next(store, AuntDetailActivity.class);
        // Clicks until a start is recorded; peekNextStartedActivity leaves the intent in place, so
        // next can still take it.
        waitFor(() -> {
            aunt.findViewById(R.id.btn_appointment).performClick();
            return shadowOf(aunt).peekNextStartedActivity() != null;
        });
        AppointmentDetailActivity form2 = next(aunt, AppointmentDetailActivity.class);
        assertEquals("济南安心家政服务有限公司", text(form2, R.id.tv_select_store));
        // The store comes from the worker's profile and cannot be changed on this form.
        assertFalse(form2.findViewById(R.id.tv_select_store).isClickable());
        // A try that fails dismisses the sheet, so the next click opens a new one built from
        // whatever services have arrived.
        waitFor(() -> { // the sheet lists the store's services once they have come
            click(form2, R.id.tv_select_service);
            frame();
            if (find(dialog().getWindow().getDecorView(), "月嫂") != null) return true;
            dialog().dismiss();
            return false;
        });
        tap(dialog().getWindow().getDecorView(), "月嫂");
        // The level shown is the worker's, not one picked on the form.
        assertEquals("高级月嫂", text(form2, R.id.appointment_tv_start_grade));
        click(form2, R.id.appointment_tv_plan);
        pick(1);
        // The term field only gets its click listener once it is set up, so clicking earlier would
        // do nothing.
        waitFor(() -> form2.findViewById(R.id.appointment_tv_old_serve).hasOnClickListeners());
        click(form2, R.id.appointment_tv_old_serve);
        pick(1);
        click(form2, R.id.btn_go);
        history = next(form2, AppointmentHistoryActivity.class);
        // Term index 1 shows as 42天; the change below with index 2 makes it 52天, which is what
        // stored row 1 holds at the end.
        shows(history, "|月嫂|服务时间：|42天|");
        // the term list doesn't come: its fixed labels have no codes, and 提交 says so
        System.setProperty("jz.server", "http://127.0.0.1:9");
        tap(history, "修改预约");
        AppointmentDetailActivity offline = next(history, AppointmentDetailActivity.class);
        waitFor(() -> offline.findViewById(R.id.appointment_tv_old_serve).hasOnClickListeners());
        // The property goes back only after the term field is set up, so only the form's loading
        // ran against the dead address, while the submit goes to the real server.
        System.setProperty("jz.server", server.url());
        click(offline, R.id.appointment_tv_old_serve);
        pick(2);
        click(offline, R.id.btn_go);
        assertEquals("获取预约信息失败，请重试", toast());
        // Closes the failed form before a fresh change form is opened from the same history
        // screen.
        offline.finish();
        // a change keeps the booked worker
        tap(history, "修改预约");
        AppointmentDetailActivity change = next(history, AppointmentDetailActivity.class);
        waitFor(() -> change.findViewById(R.id.appointment_tv_old_serve).hasOnClickListeners());
        click(change, R.id.appointment_tv_old_serve);
        pick(2);
        click(change, R.id.btn_go);
        // Stored row 1 still names 王秀兰 after this change, and it is a change, not a new booking:
        // the end still counts three rows.
        next(change, AppointmentHistoryActivity.class);

        // the older form reads what the service tile sends: serviceList, and the name as serviceName
        tap(home, "保姆");
        // getNextStartedActivity consumes the tile's intent, so it is not left for a later
        // next(home, ...).
        Intent tile = shadowOf(home).getNextStartedActivity();
        tile.setClass(home, AppointmentActivity.class).putExtra("serviceName", tile.getStringExtra("itemname"));
        AppointmentActivity older = Robolectric.buildActivity(AppointmentActivity.class, tile).setup().get();
        // The address comes prefilled from this user's address added in the first part.
        waitFor(() -> !text(older, R.id.appointment_tv_address).isEmpty());
        // the store list comes with the order info, a request of its own
        waitFor(() -> !ReflectionHelpers.<List<?>>getField(older, "orgList").isEmpty());
        click(older, R.id.tv_select_time);
        pick(1);
        click(older, R.id.tv_select_store);
        tap(dialog().getWindow().getDecorView(), "济南福嫂母婴护理中心");
        click(older, R.id.btn_appointment);
        history = next(older, AppointmentHistoryActivity.class);
        shows(history, "|保姆|服务时间：|" + nextYear + "|");

        JsonArray kept = ask("getAppointmentList", "13800000026").getAsJsonArray("appointmentArray");
        // Three rows: the offline submit stored nothing and the change replaced its booking, and
        // the rows come newest first, the older form's booking at index 0.
        assertEquals(3, kept.size());
        assertEquals("济南福嫂母婴护理中心 初级保姆 " + nextYear, fields(kept.get(0), "orgname", "leveldesc", "servicestarttime"));
        assertEquals("王秀兰 高级月嫂 " + nextYear + " 52天", fields(kept.get(1), "userName", "leveldesc", "preProduction", "serviceterm"));
        assertEquals("中级月嫂 女 6-12个月 " + today + " " + tomorrow,
                fields(kept.get(2), "leveldesc", "sex", "age", "servicestarttime", "serviceendtime"));
    }

    @Test
    public void changeAndCancelMyAppointment() {
        String later = LocalDate.now().plusYears(2).toString();
        UserActivity home = startAsUser();
        AppointmentDetailActivity form = bookFromTile(home, "13800000027", "钟点工");
        click(form, R.id.appointment_tv_address);
        AppointmentAddressActivity list = next(form, AppointmentAddressActivity.class);
        // County index 0 for the first address; the second at index 3 gives 天桥区 in the later
        // expected text.
        addAddress(list, 0, "山大路2号", "赵敏", "13800000027");
        tap(list, "赵敏    13800000027");
        click(form, R.id.tv_select_time);
        pick(1);
        click(form, R.id.tv_select_store);
        tap(dialog().getWindow().getDecorView(), "济南福嫂母婴护理中心");
        click(form, R.id.btn_go);
        // Closes the history screen so the next started activity taken from home is the one opened
        // from 我的预约.
        next(form, AppointmentHistoryActivity.class).finish();

        // 我的 → 我的预约: change the date and the address, then cancel
        home.findViewById(R.id.rd_my).performClick();
        tap(home, "我的预约");
        AppointmentHistoryActivity history = next(home, AppointmentHistoryActivity.class);
        tap(history, "修改预约");
        AppointmentDetailActivity change = next(history, AppointmentDetailActivity.class);
        click(change, R.id.btn_go);
        // An unchanged form is refused with a toast and nothing is sent.
        assertEquals("您还没有修改信息~", toast());
        click(change, R.id.tv_select_time);
        // Time index 2 gives the date two years ahead, the later value checked below.
        pick(2);
        click(change, R.id.appointment_tv_address);
        list = next(change, AppointmentAddressActivity.class);
        addAddress(list, 3, "北园大街3号", "赵敏", "13800000027");
        // Both addresses share the contact text 赵敏    13800000027, so the new one is tapped by its
        // address text.
        tap(list, "山东省济南市天桥区北园大街3号");
        click(change, R.id.btn_go);
        history = next(change, AppointmentHistoryActivity.class);
        shows(history, "|预约中|联系人：|赵敏|服务项目：|钟点工|服务时间：|" + later + "|服务地址：|山东省济南市天桥区北园大街3号|");
        tap(history, "取消预约");
        assertEquals("是否取消本次预约", text(dialog(), android.R.id.message));
        button(DialogInterface.BUTTON_POSITIVE);
        // The toast is polled because it only appears after the server has answered.
        waitFor(() -> "预约已取消".equals(toast()));
        shows(history, "|已取消|联系人：|赵敏|");

        // the password login's personal centre lists the same
        UserMainActivity main = userMain(Robolectric.buildActivity(MainSelectActivity.class).setup().get(), "13800000027");
        click(main, R.id.main_center);
        CenterActivity center = next(main, CenterActivity.class);
        click(center, R.id.yy_history);
        history = next(center, AppointmentHistoryActivity.class);
        shows(history, "|已取消|联系人：|赵敏|服务项目：|钟点工|服务时间：|" + later + "|服务地址：|山东省济南市天桥区北园大街3号|");
    }

    @Test
    public void manageMyServiceAddresses() throws Exception {
        UserActivity home = startAsUser();
        tap(home, "保姆");
        logIn(next(home, Login2Activity.class), "13800000016", "123456");
        tap(home, "保姆");
        // After login the tile is still blocked until identity is verified, and IdentityActivity
        // opens; its address field leads to the address list.
        assertEquals("请先实名认证~", toast());
        IdentityActivity identity = next(home, IdentityActivity.class);
        click(identity, R.id.address_et);
        AppointmentAddressActivity list = next(identity, AppointmentAddressActivity.class);
        shows(list, "暂无地址，请添加新地址");

        // the region file the server names, downloaded
        click(list, R.id.btn_go);
        AddAddressActivity add = next(list, AddAddressActivity.class);
        click(add, R.id.add_address_1);
        // Province 0, city 0, county 1 give 山东省济南市市中区, as the list check below shows.
        pick(0, 0, 1);
        type(add, R.id.add_address_2, "经十路1号");
        type(add, R.id.add_address_name, "张三");
        type(add, R.id.add_address_phone, "1380000001");
        click(add, R.id.btn_go);
        // A ten-digit phone is refused with a toast, and the screen stays open for the corrected
        // number.
        assertEquals("请填写正确的手机号", toast());
        type(add, R.id.add_address_phone, "13800000016");
        click(add, R.id.btn_go);
        waitFor(add::isFinishing);
        // no answer from the server: the region file of the app's assets
        System.setProperty("jz.server", "http://127.0.0.1:9");
        click(list, R.id.btn_go);
        add = next(list, AddAddressActivity.class);
        click(add, R.id.add_address_1);
        pick(0, 1, 2);
        // Restored after the picker has shown, so only the region loading ran without a server;
        // province 0, city 1, county 2 give 山东省青岛市黄岛区.
        System.setProperty("jz.server", server.url());
        type(add, R.id.add_address_2, "香港中路8号");
        type(add, R.id.add_address_name, "李四");
        type(add, R.id.add_address_phone, "13800000017");
        click(add, R.id.btn_go);
        waitFor(add::isFinishing);
        // The first address added is the default; the second offers 设为默认.
        shows(list, "|张三    13800000016|山东省济南市市中区经十路1号|默认|编辑|删除|"
                + "李四    13800000017|山东省青岛市黄岛区香港中路8号|设为默认|编辑|删除|");

        // edit (the region file kept from the download), set the default, delete
        tap(row(list, "张三    13800000016"), "编辑");
        add = next(list, AddAddressActivity.class);
        assertEquals("编辑地址", text(add, R.id.tv_mainTitle));
        click(add, R.id.add_address_1);
        // County index 3 gives 天桥区, and the street detail is kept.
        pick(0, 0, 3);
        click(add, R.id.btn_go);
        waitFor(add::isFinishing);
        shows(list, "|张三    13800000016|山东省济南市天桥区经十路1号|默认|");
        tap(row(list, "李四    13800000017"), "设为默认");
        // Setting the default swaps the flags and leaves the row order as it was.
        shows(list, "|山东省济南市天桥区经十路1号|设为默认|编辑|删除|李四    13800000017|山东省青岛市黄岛区香港中路8号|默认|");
        tap(row(list, "张三    13800000016"), "删除");
        button(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "地址删除成功".equals(toast()));
        // Only 李四 remains, between the list title and the add button.
        shows(list, "|选择地址|李四    13800000017|山东省青岛市黄岛区香港中路8号|默认|编辑|删除|新增地址|");

        // a row picked for the form
        tap(list, "李四    13800000017");
        assertTrue(list.isFinishing());
        // Picking a row closes the list and fills the identity form's field with the address text
        // alone, without the contact.
        assertEquals("山东省青岛市黄岛区香港中路8号", text(identity, R.id.address_et));
        JsonArray kept = ask("getAppointmentAddressList", "13800000016").getAsJsonArray("regionArray");
        assertEquals(1, kept.size());
        // The single stored row keeps its region code, its contact and defaultFlag Y after the
        // default moved to it.
        assertEquals("370211 李四 13800000017 Y", fields(kept.get(0), "regionCode", "contactName", "contactPhone", "defaultFlag"));
    }

    /** The list row that shows this text. */
    static View row(Activity a, String text) {
        // Waits frame by frame, since rows are laid out a frame after their data arrives.
        waitFor(() -> {
            frame();
            return find(a.getWindow().getDecorView(), text) != null;
        });
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs to the child of the RecyclerView, the row itself; the text must sit inside a
        // RecyclerView, or the climb reaches the decor view and the cast fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }


    /** The home page's service tile as a new user taps it: login, verification, then the booking form. */
    static AppointmentDetailActivity bookFromTile(UserActivity home, String phone, String tile) {
        logInAndVerify(home, phone, tile);
        tap(home, tile);
        return next(home, AppointmentDetailActivity.class);
    }

    /** The gates of a service tile: login, then the verification (IdentityActivity reads the identity). */
    static void logInAndVerify(UserActivity home, String phone, String tile) {
        tap(home, tile);
        // The first tap is refused until login, which opens Login2Activity.
        assertEquals("请先登录~", toast());
        logIn(next(home, Login2Activity.class), phone, "123456");
        tap(home, tile);
        assertEquals("请先实名认证~", toast());
        IdentityActivity identity = next(home, IdentityActivity.class);
        // The isVerified preference marks the identity check as done; finishing the screen brings
        // home back for the next tap.
        waitFor(() -> SPUtils.getInstance().getBoolean("isVerified"));
        identity.finish();
    }

    /** What the server keeps: its answer to the app's request of that name for this login name. */
    static JsonObject ask(String action, String loginname) throws Exception {
        // The URL is the server base plus /JZFWServer/front_, the action name and .action.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/JZFWServer/front_" + action + ".action").openConnection();
        c.setDoOutput(true);
        // The loginname is put into the JSON body as it is, so it must not contain quotes or
        // backslashes.
        c.getOutputStream().write(("{\"loginname\":\"" + loginname + "\"}").getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request; the whole body must be one JSON object.
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Joins the string values of these keys with single spaces, for example "a" and "b" holding x
     * and y give "x y"; each key must be present in the row.
     */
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

    /** Clicks a button of the (support library) alert dialog on screen. */
    static void button(int which) {
        ((android.support.v7.app.AlertDialog) dialog()).getButton(which).performClick();
        // Runs the work the click posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Waits until the screen shows these texts in a row (| between texts); fails naming what it shows. */
    static void shows(Activity a, String part) {
        // A ten-second deadline; each miss advances one frame.
        long end = System.currentTimeMillis() + 10000;
        while (!screenText(a).contains(part)) {
            // The message is the current screen text, so a failure shows what was there instead.
            assertTrue(screenText(a), System.currentTimeMillis() < end);
            frame();
        }
    }

    /** Runs the main looper a frame ahead: lists lay out their new rows on the next frame. */
    static void frame() {
        // Moves the main looper's clock 50 ms ahead, running the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            // A real pause, so work on other threads, such as requests, can go on between frames.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static String screenText(Activity a) {
        StringBuilder b = new StringBuilder();
        screenText(a.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void screenText(View v, StringBuilder b) {
        // A view that is not VISIBLE is skipped with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Each text is followed by '|', in depth-first order, so texts A then B give "A|B|".
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                screenText(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Clicks the nearest clickable view around the visible text (list rows and tiles). */
    static void tap(View root, String text) {
        waitFor(() -> {
            frame();
            return find(root, text) != null;
        });
        View v = find(root, text);
        // Climbs to the nearest clickable ancestor, stopping at the root, so a tap on a row's
        // label clicks the row.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Turns the wheels of the picker on screen to these indexes and confirms. */
    static void pick(int... indexes) {
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the pickers of the latest alert dialog, once it is showing with at least one
        // wheel.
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
            // Wheels are set in tree order; any wheel past the given values keeps its own, and
            // more values than wheels fail. setValue takes a value, which equals the index only
            // where the wheel starts at 0.
            wheels.get(i).setValue(indexes[i]);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wheels(View v, List<NumberPicker> out) {
        // A NumberPicker is collected without searching inside it.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
