/*
 * Runs three user jobs through Robolectric from the start screen: filing a job application and
 * deleting it, the points shown after a daily sign-in, and the update check on the about screen.
 * Tests enter the 我的 tab with enter and log in when a guarded entry asks for it. leave followed by
 * enter again gives a fresh user screen that knows the login. Results are checked on screen, in
 * toasts and in dialogs. Where state must be confirmed outside the app, the tests post straight to
 * the stub server or read its data file.
 */
package com.rendavan.jobs;

import static com.rendavan.jobs.AccountJobsTest.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendavan.AppRun;
import com.rendavan.jzActivity.AboutActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.MainSelectActivity;
import com.rendavan.jzActivity.MyFractionActivity;
import com.rendavan.jzActivity.MyofferActivity;
import com.rendavan.jzActivity.SignUpActivity;
import com.rendavan.jzActivity.UserActivity;
import com.rendavan.jzActivity.WantOfferActivity;
import com.rendavan.jzActivity.appointment.AddAddressActivity;
import com.rendavan.jzActivity.appointment.AppointmentAddressActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** Jobs 44, 49, 50 of the user: applying for a job, my points, about and the update. */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobsTest extends AppRun {

    @Test
    public void anApplicationIsListedInMyApplicationsUntilDeleted() throws Exception {
        MainSelectActivity main = start();
        UserActivity user = enter(main);
        // Before login 我的应聘 only toasts and opens the login screen.
        click(user, R.id.change_phone);
        assertEquals("请先登录", toast());
        logIn(next(user, Login2Activity.class), "13800000031", "123456");

        // back on 我的: it knows the login, fetches the real name and lets the verified in
        back(user);
        // The real name arriving on 我的 shows the login has taken effect; after that the same entry
        // opens the applications list.
        waitFor(() -> "孙强".equals(text(user, R.id.my_name)));
        click(user, R.id.change_phone);
        next(user, MyofferActivity.class).finish();
        // The application form is reached from the home tab, and an address is picked on the way
        // by adding a new one.
        user.findViewById(R.id.rd_home).performClick();
        click(user, R.id.myoffer);
        WantOfferActivity offer = next(user, WantOfferActivity.class);
        click(offer, R.id.offer_tv_address);
        AppointmentAddressActivity addresses = next(offer, AppointmentAddressActivity.class);
        click(addresses, R.id.btn_go);
        AddAddressActivity add = next(addresses, AddAddressActivity.class);
        click(add, R.id.add_address_1);
        // ProgressDialog is itself an AlertDialog, so the second check skips a loading spinner and
        // waits for the dialog whose positive button is pressed next.
        waitFor(() -> dialog() instanceof android.app.AlertDialog && !(dialog() instanceof ProgressDialog));
        ((android.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(add, R.id.add_address_2, "经十路100号");
        type(add, R.id.add_address_name, "孙强");
        type(add, R.id.add_address_phone, "13800000031");
        click(add, R.id.btn_go);
        // Saving finishes the add screen; the address list then shows the new row, and clicking it
        // returns the address to the form.
        waitFor(add::isFinishing);
        RecyclerView rows = addresses.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.address_detail) != null);
        rows.getChildAt(0).performClick();
        // Shown as name, four spaces, phone, a line break, then the region and the typed street;
        // the region is not typed, so it comes from the dialog accepted above.
        assertEquals("孙强    13800000031\n山东省济南市历下区经十路100号", text(offer, R.id.offer_tv_address));

        type(offer, R.id.offer_name_et, "孙强");
        type(offer, R.id.offer_id_et, "370102199001101018");
        click(offer, R.id.btn_offer);
        // Submitting without a service is refused with a toast.
        assertEquals("请选择服务", toast());
        click(offer, R.id.offer_tv_select_service);
        clickIn(dialog(), "育儿嫂");
        clickIn(dialog(), "确定");
        assertEquals("育儿嫂", text(offer, R.id.offer_tv_select_service));
        click(offer, R.id.offer_tv_select_service); // closed without 确定, the pick stays
        dialog().dismiss();
        click(offer, R.id.offer_tv_select_store);
        clickIn(dialog(), "济南福嫂母婴护理中心");
        // A complete form opens 我的应聘, and its first row shows the organisation, service and
        // address just entered.
        click(offer, R.id.btn_offer);
        MyofferActivity mine = next(offer, MyofferActivity.class);
        assertEquals("应聘信息已提交", toast());
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.offer_name) != null);
        View row = list.getChildAt(0);
        assertEquals("济南福嫂母婴护理中心 育儿嫂 山东省济南市历下区经十路100号", rowText(row, R.id.offer_company)
                + " " + rowText(row, R.id.offer_project) + " " + rowText(row, R.id.offer_address));
        mine.finish();
        leave(user);

        // back in: 我的 now knows the real-name state, 我的应聘 opens the kept application
        UserActivity verified = enter(main);
        click(verified, R.id.change_phone);
        MyofferActivity again = next(verified, MyofferActivity.class);
        RecyclerView kept = again.findViewById(R.id.recycler_view);
        waitFor(() -> kept.getChildCount() > 0 && kept.getChildAt(0).findViewById(R.id.offer_name) != null);
        assertEquals("孙强", rowText(kept.getChildAt(0), R.id.offer_name));
        click(again, R.id.tv_management);
        // Delete with nothing ticked only toasts and keeps the row.
        click(again, R.id.btn_delete);
        assertEquals("请先选择要删除的招聘信息~", toast());
        assertEquals("孙强", rowText(kept.getChildAt(0), R.id.offer_name));
        kept.getChildAt(0).findViewById(R.id.item_checkbox).performClick();
        click(again, R.id.btn_delete);
        waitFor(() -> "删除成功".equals(toast()));
        // The count fetched straight from the stub server confirms the delete reached the server;
        // the reply's message object holds recruitCount.
        assertEquals("{\"recruitCount\":0}", post("front_myRecruitCount.action", "{\"userid\":\"13800000031\"}")
                .getAsJsonObject("message").toString());
    }

    @Test
    public void myPointsAreTheDaysSignedThisMonth() {
        MainSelectActivity main = start();
        UserActivity user = enter(main);
        click(user, R.id.my_fraction);
        assertEquals("请先登录", toast());
        logIn(next(user, Login2Activity.class), "13800000018", "123456");
        // Leaves and re-enters after login so that 我的 opens the points screen instead of asking to
        // log in.
        leave(user);

        user = enter(main);
        click(user, R.id.my_fraction);
        MyFractionActivity points = next(user, MyFractionActivity.class);
        assertEquals("0", text(points, R.id.tv_fraction));
        points.finish();
        // Signing in from 我的 adds a day; points follow the days signed, one after the first
        // sign-in.
        click(user, R.id.sign);
        next(user, SignUpActivity.class).finish();
        waitFor(() -> "签到成功".equals(toast()));
        click(user, R.id.my_fraction);
        MyFractionActivity after = next(user, MyFractionActivity.class);
        waitFor(() -> "本月已签到 1 天".equals(text(after, R.id.tv_sign_days)));
        assertEquals("1", text(after, R.id.tv_fraction));
    }

    @Test
    public void anUpdateIsOfferedOnlyWhenTheServersVersionIsNewer() throws Exception {
        // Reads the expected version from the stub server's data file, so the dialog's title and
        // text are checked against that file rather than fixed strings.
        JsonObject latest = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("version");
        UserActivity user = enter(start());
        click(user, R.id.about);
        AboutActivity about = next(user, AboutActivity.class);
        assertEquals("当前版本 V1.0", text(about, R.id.tv_version));
        // The installed version shows as V1.0; this guard makes sure the file's versionCode is
        // above 1, so the first check must offer an update.
        assertTrue(latest.get("versionCode").getAsInt() > 1);

        click(about, R.id.rl_update);
        waitFor(() -> dialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) dialog();
        assertEquals("发现新版本 V" + latest.get("versionName").getAsString(), title(offer));
        assertEquals(latest.get("modifyContent").getAsString(),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Accepting starts an ACTION_VIEW whose data is a download address on the stub server.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().startsWith(server.url()));

        // installed the server's latest: nothing to offer
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(about.getPackageName()).versionCode = latest.get("versionCode").getAsInt();
        // With the installed versionCode raised to the file's value, the check only shows a toast.
        click(about, R.id.rl_update);
        waitFor(() -> "已是最新版本".equals(toast()));
        // Counts the AlertDialogs shown during the whole test; the one found is the first offer,
        // so the second check added none.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }

    /** 我是用户 on the start screen, then the 我的 tab. */
    private static UserActivity enter(MainSelectActivity main) {
        clickText(main, "我是用户");
        UserActivity user = next(main, UserActivity.class);
        user.findViewById(R.id.rd_my).performClick();
        // Idling the main looper lets the tab switch finish before the caller reads 我的.
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /** Back twice leaves the user screens for the start screen. */
    private static void leave(UserActivity user) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown is called directly on the activity, twice with the same event; the assertion
        // confirms the activity is finishing afterwards.
        user.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        user.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(user.isFinishing());
    }

    /** Clicks the view in the dialog that shows this text. */
    private static void clickIn(Dialog d, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text containing the string, ignoring case. The
        // exact-text assertion makes sure the first match is the wanted view and not a longer
        // label.
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, ((TextView) found.get(0)).getText().toString());
        assertTrue(found.get(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject post(String action, String json) throws Exception {
        // The address is the stub server root plus /JZFWServer/ and the action. setDoOutput makes
        // the request a POST carrying the JSON body, and the whole reply is parsed as one JSON
        // object.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/JZFWServer/" + action).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String title(Dialog d) {
        // The dialog is the support library's AlertDialog, whose title view has the appcompat
        // alertTitle id.
        return ((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }
}
