/*
 * Sets three red shades as the refresh spinner's colours when the view is built. The one-argument
 * constructor delegates to the two-argument one, so views made in code and from layouts both get
 * them.
 */
package com.rendavan.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A SwipeRefreshLayout whose spinner turns in the app's reds.
 */
public class RedSwipeRefreshLayout extends SwipeRefreshLayout {

    public RedSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public RedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(Color.rgb(0xD8, 0x31, 0x2B), Color.rgb(0xA8, 0x24, 0x20), Color.rgb(0xF0, 0x5A, 0x50));
    }
}
