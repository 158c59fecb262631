// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.interfaces.datasets): what a radar
// chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet {

    int getEntryCount();

    RadarEntry getEntryForIndex(int index);

    int getColor();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawFilledEnabled();

    /** In dp. */
    float getLineWidth();
}
