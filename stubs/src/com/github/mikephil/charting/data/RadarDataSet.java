// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data): a labelled list of radar
// values and how to draw them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet implements IRadarDataSet {

    private final List<RadarEntry> entries;
    private int color = Color.DKGRAY;
    private int fillColor = Color.DKGRAY;
    private int fillAlpha = 100;
    private boolean drawFilled;
    private float lineWidth = 1f;

    /** The label names the set in a legend, which the stand-in chart does not draw. */
    public RadarDataSet(List<RadarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setLineWidth(float widthDp) {
        lineWidth = widthDp;
    }

    /** No effect: the stand-in chart has no highlighting. */
    public void setDrawHighlightCircleEnabled(boolean enabled) {
    }

    /** No effect: the stand-in chart has no highlighting. */
    public void setDrawHighlightIndicators(boolean enabled) {
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public RadarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }
}
