package com.rendavan.umeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Shares a link through the system share chooser (WeChat among the targets when installed).
 */
public class MyUmShare {

    /**
     * Sends title, desc and url as text. The thumb is not attached: with an image attached most
     * targets share the picture alone and drop the link.
     */
    public static void startWxUmShare(Activity activity, String url, String title, String desc, Bitmap thumb) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
