// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework): OptionPicker, one wheel of text items;
// confirm reports the index and the item.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.util.ConvertUtils;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] items;
    private int selectedIndex;
    private int itemWidth;
    private OnOptionPickListener listener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * NumberPicker draws its own fading edges; kept for the callers.
     */
    public void setShadowColor(int color, int alpha) {
    }

    /**
     * Width of the wheel in dp.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeWheels() {
        LinearLayout row = newRow();
        wheel = newWheel();
        setItems(wheel, items, selectedIndex);
        if (itemWidth > 0) {
            row.addView(wheel, new LinearLayout.LayoutParams(ConvertUtils.toPx(activity, itemWidth),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            addWheel(row, wheel, false);
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && items.length > 0) {
            int index = wheel.getValue();
            listener.onOptionPicked(index, items[index]);
        }
    }
}
