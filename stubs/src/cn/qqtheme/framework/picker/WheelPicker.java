// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework): shared part of the picker dialogs. Shows an
// AlertDialog at the bottom of the screen with a row of NumberPicker wheels, cancel and confirm.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {

    protected final Activity activity;
    protected boolean cycleDisable;
    protected boolean useWeight;
    protected int textPadding;
    protected int textColor = Color.BLACK;
    protected int labelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int topLineColor = Color.LTGRAY;
    private int topPadding;
    private boolean canceledOnTouchOutside = true;
    private AlertDialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The row of wheels shown in the dialog.
     */
    protected abstract View makeWheels();

    /**
     * Called on confirm: report the selected values.
     */
    protected abstract void onSubmit();

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /**
     * NumberPicker keeps its own text size; kept for the callers.
     */
    public void setTextSize(int textSize) {
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    /**
     * NumberPicker has no pressed state for its items; kept for the callers.
     */
    public void setPressedTextColor(int pressedTextColor) {
    }

    /**
     * NumberPicker draws its own selection dividers; kept for the callers.
     */
    public void setDividerColor(int dividerColor) {
    }

    public void setDividerRatio(float dividerRatio) {
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        content.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View wheels = makeWheels();
        wheels.setPadding(0, topPadding, 0, 0);
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitTextColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
    }

    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Only the selected item is an EditText that takes a colour; the wheel draws the others.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View child = wheel.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(textColor);
            }
        }
        return wheel;
    }

    /**
     * Replaces the wheel's items (an empty list shows one blank item) and selects index.
     */
    protected void setItems(NumberPicker wheel, String[] items, int index) {
        if (items.length == 0) {
            items = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(Math.max(0, Math.min(index, items.length - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    protected TextView newLabel(String text) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(labelTextColor);
        return label;
    }

    protected LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /**
     * Adds a wheel to the row, sharing the width equally when the weights are used; the text
     * padding spaces the wheels apart.
     */
    protected void addWheel(LinearLayout row, View wheel, boolean weighted) {
        LinearLayout.LayoutParams lp = weighted
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = textPadding / 2;
        lp.rightMargin = textPadding / 2;
        row.addView(wheel, lp);
    }
}
