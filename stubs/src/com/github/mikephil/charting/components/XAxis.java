// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components): the label axis; on a
// radar chart, the labels at the spoke ends.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends ComponentBase {

    private ValueFormatter formatter;

    /** No effect: labels sit just outside the spoke ends. */
    public void setXOffset(float offsetDp) {
    }

    /** No effect: labels sit just outside the spoke ends. */
    public void setYOffset(float offsetDp) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** The label of spoke index; the index itself without a formatter. */
    public String getLabel(int index) {
        return formatter != null ? formatter.getFormattedValue(index) : String.valueOf(index);
    }
}
