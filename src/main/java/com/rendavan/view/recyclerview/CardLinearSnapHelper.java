/*
 * Behaves as LinearSnapHelper, except that while the public flag is set the snap distance becomes
 * zero on both axes.
 */
package com.rendavan.view.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardLinearSnapHelper extends LinearSnapHelper {
    public boolean mNoNeedToScroll = false;

    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // A {0, 0} result means no x or y offset, so the target view is not moved by the snap.
        if (mNoNeedToScroll) {
            return new int[]{
                    0, 0
            };
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }
}
