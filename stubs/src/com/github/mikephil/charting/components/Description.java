// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components): the chart's
// description text. The stand-in chart draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
