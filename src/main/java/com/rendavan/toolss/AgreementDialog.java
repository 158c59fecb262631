/*
 * Builds and shows the agreement dialog. startDialog assembles the message from plain text and two
 * tappable labels made by appendLink, puts it in a padded TextView and shows it in a dialog with
 * an agree and a refuse button. Each label opens WebViewActivity with its address in the "url"
 * extra, the same key that activity reads. Nothing is stored until the positive button is pressed.
 */
package com.rendavan.toolss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rendavan.http.HttpVer;
import com.rendavan.jzActivity.WebViewActivity;

/**
 * The first-run agreement. Agreeing stores SP_IS_FIRST_ENTER_APP, so the dialog is not shown
 * again; refusing closes the activity and leaves the key unset.
 */
public class AgreementDialog {

    public static void startDialog(final Activity activity) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("欢迎使用家政服务！在使用前，请您仔细阅读");
        appendLink(text, activity, "《用户协议》", HttpVer.userProtocol);
        text.append("和");
        appendLink(text, activity, "《隐私政策》", HttpVer.privateProtocol);
        text.append("。点击“同意”即表示您已阅读并同意上述协议。");

        TextView message = new TextView(activity);
        int padding = DensityUtil.dp2px(activity, 20);
        message.setPadding(padding, padding, padding, 0);
        message.setText(text);
        // The links only receive taps with this movement method.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        // Not cancelable: back and taps outside the dialog do nothing, so it closes only through
        // one of its two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPUtils.getInstance().put("SP_IS_FIRST_ENTER_APP", true);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    private static void appendLink(SpannableStringBuilder text, final Activity activity, String label, final String url) {
        // The span runs from the length before appending to the length after, so it covers the
        // label alone; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as "和", out of it.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url));
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
