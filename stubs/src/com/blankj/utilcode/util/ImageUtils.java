// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util): bitmap decoding and saving.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        return (bytes == null || bytes.length == 0) ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Decodes from a stream of the file (this also works under Robolectric's native graphics). */
    public static Bitmap getBitmap(File file) {
        if (file == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the bitmap at full quality, creating the parent directory. */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format) {
        if (src == null || file == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return src.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
