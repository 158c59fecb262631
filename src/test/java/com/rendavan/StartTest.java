/*
 * Robolectric test of the first screen at a fixed 360×640dp xhdpi size with native graphics. It
 * collects the visible texts of the screen and of the agreement dialog opened on start, prints
 * them, saves a composite PNG, then checks both role choices and the dialog's positive button.
 * Unlike AppRun.start, it leaves the agreement unanswered so the dialog can still be read and
 * drawn.
 */
package com.rendavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rendavan.jzActivity.MainSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The program's start: the replacement server, then MyApp and MainSelectActivity under Robolectric.
 * It prints the texts the first screen shows and writes a PNG of it (target/screenshots/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppRun {

    @Test
    public void theFirstScreenOffersBothRolesAndTheAgreement() throws Exception {
        MainSelectActivity start = Robolectric.buildActivity(MainSelectActivity.class).setup().get();
        // The dialog that creating the activity opened; it is still showing, because nothing has
        // answered it.
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();

        List<String> texts = texts(start.getWindow().getDecorView());
        // The dialog has its own window, so its texts are gathered separately from the activity's
        // decor view.
        texts.addAll(texts(agreement.getWindow().getDecorView()));
        System.out.println("First screen (server " + server.url() + "):");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        // Screenshot comes before the assertions, so a failed check still leaves the image behind.
        writePng(start.getWindow().getDecorView(), agreement.getWindow().getDecorView());

        assertTrue(texts.contains("我是用户"));
        assertTrue(texts.contains("我是服务人员"));
        assertTrue(agreement.isShowing());
        assertEquals("同意", agreement.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }


    /** The screen with the agreement dialog drawn over it, centred. */
    private static void writePng(View screen, View dialog) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Semi-transparent black over the screen imitates the dim behind a dialog.
        canvas.drawARGB(0x80, 0, 0, 0);
        // Centres the dialog: at xhdpi the screen is 720×1280px, so a dialog 640px wide is shifted
        // (720 - 640) / 2 = 40px right.
        canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        // The system property screenshot.dir can redirect the output; otherwise the file goes
        // under target/screenshots relative to the working directory.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, "start.png");
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
