// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data): the data sets of a radar
// chart. The stand-in chart draws no value texts, so their settings have no effect.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData {

    private final List<IRadarDataSet> dataSets;

    public RadarData(List<IRadarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IRadarDataSet> getDataSets() {
        return dataSets;
    }

    public void setValueTypeface(Typeface typeface) {
    }

    public void setValueTextSize(float sizeDp) {
    }

    public void setDrawValues(boolean draw) {
    }

    public void setValueTextColor(int color) {
    }
}
