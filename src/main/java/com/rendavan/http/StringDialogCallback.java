/*
 * Shows a spinner dialog with a message while an OkGo request runs, opening it in onStart and
 * closing it in onFinish. Subclasses only supply onSuccess.
 */
package com.rendavan.http;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.request.base.Request;

/**
 * String callback that shows a progress dialog with the message from onStart until onFinish.
 */
public class StringDialogCallback extends StringCallback {

    private final Activity activity;
    private final String message;
    private ProgressDialog dialog;

    public StringDialogCallback(Activity activity) {
        this(activity, "加载中...");
    }

    public StringDialogCallback(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // No dialog for a screen that is finishing or destroyed; dialog stays null and onFinish
        // has nothing to close.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        dialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // A destroyed activity has already taken its windows down.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
        // Reset on every finish, whether a dialog was shown or not.
        dialog = null;
    }
}
