/*
 * Two static helpers: one encodes a bitmap as JPEG at quality 90 into a new byte array, the other
 * hands a toast message on to UtilVer.showToast unchanged.
 */
package com.rendavan.toolss;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Utilss {

    /**
     * The bitmap as JPEG bytes.
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static void showToast(Context context, String msg) {
        UtilVer.showToast(context, msg);
    }
}
