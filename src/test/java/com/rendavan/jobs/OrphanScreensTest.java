/*
 * Drives two activities that the tests open directly through Robolectric instead of reaching them
 * from another screen. The first test covers the address form: logging in, picking a region, saves
 * that are refused, a good save, and then an edit of the record it saved. The second covers the
 * worker photo screen: the camera intent it starts and the no-face dialog. Both run on the app
 * that AppRun sets up and check server state through ask, so the edit half of the first test reads
 * back the record its first half wrote. Every test runs on a 2000dp-high screen configuration.
 */
package com.rendavan.jobs;

import static com.rendavan.jobs.AppointmentJobsTest.ask;
import static com.rendavan.jobs.AppointmentJobsTest.fields;
import static com.rendavan.jobs.AppointmentJobsTest.pick;
import static com.rendavan.jobs.AppointmentJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.rendavan.AppRun;
import com.rendavan.bean.GetAppointmentAddressBean;
import com.rendavan.jzActivity.I_AddressActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.PrepareToFace;
import com.rendavan.jzActivity.UserActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Screens that nothing in the app starts: I_AddressActivity (job 28), PrepareToFace (job 32). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrphanScreensTest extends AppRun {

    @Test
    public void addAddressOnTheRegionScreen() throws Exception {
        UserActivity home = startAsUser();
        tap(home, "保姆");
        // Tapping the service while logged out raises the login prompt toast and starts
        // Login2Activity; next picks that screen up to log in the account used for the rest of the
        // test.
        assertEquals("请先登录~", toast());
        logIn(next(home, Login2Activity.class), "13800000032", "123456");
        // nothing in the app starts I_AddressActivity: opened directly
        I_AddressActivity add = Robolectric.buildActivity(I_AddressActivity.class).setup().get();
        // A street with no region chosen yet, so refused expects the save to be turned down.
        type(add, R.id.add_address_identity2, "经十路1号");
        refused(add);
        click(add, R.id.add_address_identity);
        pick(0, 0, 1);
        // The picked region shows as one label, and its three codes are what the saved record
        // carries below.
        assertEquals("山东省济南市市中区", text(add, R.id.add_address_identity));
        assertEquals("20240301", SPUtils.getInstance().getString("region")); // the server's file, not the asset
        // A street of only spaces counts as missing, so the save is refused even though a region
        // is set.
        type(add, R.id.add_address_identity2, "  ");
        refused(add);
        // The padding is dropped: the stored address below is the street without the surrounding
        // spaces.
        type(add, R.id.add_address_identity2, " 经十路1号 ");
        click(add, R.id.btn_go);
        // Saving closes the form; the success toast is read only once it is finishing.
        waitFor(add::isFinishing);
        assertEquals("地址保存成功", toast());
        // The server's list for the account must hold exactly this one record, with the three
        // region codes, the trimmed street and origin type 0.
        JsonArray kept = ask("getAppointmentAddressList", "13800000032").getAsJsonArray("regionArray");
        assertEquals(1, kept.size());
        assertEquals("370000 370100 370103 经十路1号 0", fields(kept.get(0), "provinceCode", "cityCode", "regionCode", "address", "originType"));

        // opened with type 2 and an address: that address changes, and no other is added
        GetAppointmentAddressBean.RegionArrayBean bean = new GetAppointmentAddressBean.RegionArrayBean();
        // Only recordId is set on the bean, and that is enough for the save to change the existing
        // record rather than add a second one, as the count of 1 below checks.
        bean.recordId = kept.get(0).getAsJsonObject().get("recordId").getAsString();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), I_AddressActivity.class).putExtra("type", "2").putExtra("bean", bean);
        I_AddressActivity change = Robolectric.buildActivity(I_AddressActivity.class, edit).setup().get();
        click(change, R.id.add_address_identity);
        // Only the last index changes, so only the district code moves, from 370103 to 370102.
        pick(0, 0, 0);
        type(change, R.id.add_address_identity2, "泉城路2号");
        click(change, R.id.btn_go);
        waitFor(change::isFinishing);
        // Re-read from the server: still one record, now with the new district and street.
        kept = ask("getAppointmentAddressList", "13800000032").getAsJsonArray("regionArray");
        assertEquals(1, kept.size());
        assertEquals("370102 泉城路2号", fields(kept.get(0), "regionCode", "address"));
    }

    @Test
    public void photographAWorkerWithTheSystemCamera() throws Exception {
        start();
        // The token is the message field of the server's getqrCode answer for the worker account.
        String token = ask("getqrCode", "13900000001").get("message").getAsString();
        // nothing in the app starts PrepareToFace: opened directly with a scanned code, as PrepareToFace2 is
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), PrepareToFace.class).putExtra("result", token);
        PrepareToFace face = Robolectric.buildActivity(PrepareToFace.class, scanned).setup().get();
        // Verifying before any photo has been taken shows the no-face alert.
        click(face, R.id.btn_toface);
        assertEquals(NO_FACE, message());

        // 拍照: the system camera, told to write where the app's FileProvider Uri points
        click(face, R.id.btn_tophoto);
        // Robolectric records the camera intent instead of launching anything, so its action and
        // output Uri can be checked against the FileProvider authority and the cache images path.
        Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.sdses.jz.android.provider", out.getAuthority());
        assertTrue(out.getPath().startsWith("/cache/images/IMG_"));
        // it hands back OK without a photo (a written JPEG can't be decoded here: BitmapFactory.decodeFile
        // needs java.io opened to Robolectric; and FaceDetector's native part never finds a face)
        Dialog before = dialog();
        // A null data intent, as a camera that only wrote to EXTRA_OUTPUT would return.
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> dialog() != before && dialog() instanceof AlertDialog);
        assertEquals(NO_FACE, message());
        // No bitmap was decoded, so the photo view still has no drawable.
        assertNull(((ImageView) face.findViewById(R.id.face_photo)).getDrawable());
    }

    /**
     * The message both verify attempts in the photo test expect from the alert.
     */
    private static final String NO_FACE = "未检测到人或检测到多张人脸，请重新拍摄";

    /**
     * Runs pending main-looper work first so the latest dialog is up, then reads the standard
     * android message view of the dialog that dialog() returns.
     */
    private static String message() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** 保存 with a part missing: one more toast, and it says so. */
    private static void refused(I_AddressActivity add) {
        // Counting toasts, and not just reading the last one, proves the refusal raised a new
        // toast instead of leaving one over from an earlier step.
        int shown = ShadowToast.shownToastCount();
        click(add, R.id.btn_go);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("请完善地址信息", toast());
    }
}
