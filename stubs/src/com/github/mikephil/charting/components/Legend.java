// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components): the legend. The
// stand-in chart draws no legend, so its settings have no effect.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean inside) {
    }

    public void setXEntrySpace(float spaceDp) {
    }

    public void setYEntrySpace(float spaceDp) {
    }
}
