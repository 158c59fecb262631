// Stand-in for ZLoading 1.x (com.zyao89.view.zloading): ZLoadingDialog, a Dialog with a
// spinning ProgressBar and a hint text; every Z_TYPE looks the same here.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds, on first show, a title-less Dialog holding an indeterminate ProgressBar tinted with the
 * loading color and an optional hint text. The Z_TYPE and duration are stored but never read,
 * whereas ZLoading draws the chosen animation at that speed.
 */
public class ZLoadingDialog {

    private final Context context;
    private Z_TYPE type = Z_TYPE.DOUBLE_CIRCLE;
    private String hintText;
    private float hintTextSize = 14;
    private int hintTextColor = Color.WHITE;
    private int loadingColor = Color.WHITE;
    private double durationTime = 1;
    private int backgroundColor = 0xCC111111;
    private Dialog dialog;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        this.type = type;
        return this;
    }

    public ZLoadingDialog setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sp) {
        this.hintTextSize = sp;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    /**
     * Animation speed factor of the original; the ProgressBar keeps its own speed.
     */
    public ZLoadingDialog setDurationTime(double percent) {
        this.durationTime = percent;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog create() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        box.addView(progress);
        if (hintText != null) {
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setTextColor(hintTextColor);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
            hint.setPadding(0, pad / 2, 0, 0);
            box.addView(hint);
        }
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(box);
        d.setCanceledOnTouchOutside(false);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }
}
