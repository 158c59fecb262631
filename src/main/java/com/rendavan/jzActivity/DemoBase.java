package com.rendavan.jzActivity;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.github.mikephil.charting.charts.Chart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base of screens that show a chart: a light typeface for chart texts and saving a chart as a
 * picture.
 */
public abstract class DemoBase extends AppCompatActivity {

    /** No font asset ships with the app, so this is the system's light sans-serif. */
    protected final Typeface tfLight = Typeface.create("sans-serif-light", Typeface.NORMAL);

    /**
     * Saves this screen's chart, through saveToGallery(Chart, String).
     */
    protected abstract void saveToGallery();

    /**
     * Writes the chart as a JPEG named name + time into the shared pictures directory and toasts
     * the outcome.
     */
    protected void saveToGallery(Chart<?> chart, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = chart.getChartBitmap();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Toast.makeText(this, "图片已保存", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
