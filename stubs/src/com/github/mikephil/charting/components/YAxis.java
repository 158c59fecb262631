// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components): the value axis; on a
// radar chart, the scale from the centre (minimum) to the outer web ring (maximum). The stand-in
// chart draws no value labels.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    private float minimum = Float.NaN;
    private float maximum = Float.NaN;
    private int labelCount = 5;

    public void setAxisMinimum(float minimum) {
        this.minimum = minimum;
    }

    /** NaN until set. */
    public float getAxisMinimum() {
        return minimum;
    }

    public void setAxisMaximum(float maximum) {
        this.maximum = maximum;
    }

    /** NaN until set. */
    public float getAxisMaximum() {
        return maximum;
    }

    /** The number of web rings. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawLabels(boolean draw) {
    }
}
