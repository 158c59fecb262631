// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components): text settings shared
// by the chart's parts.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {

    private Typeface typeface;
    /** In dp. */
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Unlike the library, this doesn't clamp to 6–24 dp or convert to pixels.
     */
    public void setTextSize(float sizeDp) {
        textSize = sizeDp;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
