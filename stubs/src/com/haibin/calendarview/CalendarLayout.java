// Stand-in for CalendarView 3.4-3.7 (com.haibin.calendarview): CalendarLayout, a vertical container
// for the calendar and the content below it. It never collapses, so it is always expanded.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return true;
    }

    public void expand() {
    }
}
