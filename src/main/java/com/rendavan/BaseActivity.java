package com.rendavan;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the app's screens: a message dialog and the liveness-result message.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shows msg in a dialog with one button. Safe to call from any thread.
     */
    public void alertText(final Context ctx, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog cannot be shown on a screen that is closing.
                if (isFinishing() || (ctx instanceof Activity && ((Activity) ctx).isFinishing())) {
                    return;
                }
                new AlertDialog.Builder(ctx)
                        .setMessage(msg)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * Tells the user why the face-liveness capture gave no photo (any result but RESULT_OK).
     */
    public void showErrorMessage(int resultCode) {
        String msg;
        if (resultCode == RESULT_CANCELED) {
            msg = "人脸检测已取消";
        } else {
            msg = "人脸检测失败，请重试（错误码：" + resultCode + "）";
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
