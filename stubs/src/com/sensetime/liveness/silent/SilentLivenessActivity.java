// Stand-in for the silent face-liveness SDK (com.sensetime.liveness.silent): SilentLivenessActivity.
// There is no camera or liveness model here: on create it puts a face image into
// SilentLivenessImageHolder and finishes with RESULT_OK. The image is the JPEG file named by the
// system property "jz.face"; unset, a plain generated face-sized JPEG. An unreadable file finishes
// with RESULT_CANCELED.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class SilentLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("jz.face");
        try {
            byte[] image = path == null ? plainFace() : Files.readAllBytes(new File(path).toPath());
            SilentLivenessImageHolder.setImageData(image);
            setResult(RESULT_OK);
        } catch (IOException e) {
            SilentLivenessImageHolder.setImageData(null);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** A 480x640 JPEG: a skin-coloured oval on a light background. */
    private static byte[] plainFace() {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 230, 230));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(224, 172, 105));
        canvas.drawOval(new RectF(120, 140, 360, 460), paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
