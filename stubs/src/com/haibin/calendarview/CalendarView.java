// Stand-in for CalendarView 3.4-3.7 (com.haibin.calendarview): CalendarView, a month grid of day cells
// (weeks start on Sunday) with scheme days marked, plus a year list. No week view, no swiping.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MIN_YEAR = 1970;
    private static final int MAX_YEAR = 2100;
    private static final int SELECTED_COLOR = 0xFFE0E0E0;

    private final LinearLayout monthLayout;
    private final LinearLayout[] weekRows = new LinearLayout[6];
    private final TextView[] cells = new TextView[42];
    private final ListView yearList;
    private final int curYear, curMonth, curDay;
    private int showYear, showMonth;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;

        monthLayout = new LinearLayout(context);
        monthLayout.setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String w : WEEK) {
            TextView t = newCell();
            t.setText(w);
            t.setTextColor(Color.GRAY);
            header.addView(t, cellParams());
        }
        monthLayout.addView(header);
        OnClickListener dayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(showYear, showMonth, (Integer) v.getTag(), true);
            }
        };
        for (int r = 0; r < weekRows.length; r++) {
            weekRows[r] = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = newCell();
                cell.setOnClickListener(dayClick);
                cells[r * 7 + c] = cell;
                weekRows[r].addView(cell, cellParams());
            }
            monthLayout.addView(weekRows[r]);
        }
        addView(monthLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearList = new ListView(context);
        final List<String> years = new ArrayList<>();
        for (int y = MIN_YEAR; y <= MAX_YEAR; y++) {
            years.add(String.valueOf(y));
        }
        yearList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, years));
        yearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                yearList.setVisibility(GONE);
                monthLayout.setVisibility(VISIBLE);
                showMonth(MIN_YEAR + position, showMonth);
            }
        });
        yearList.setVisibility(GONE);
        addView(yearList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));
        render();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /**
     * Marks the days whose yyyyMMdd key (Calendar.toString()) is in the map.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : new HashMap<>(schemeDates);
        render();
    }

    /**
     * Shows the year list in place of the month grid; picking a year shows the same month of it.
     */
    public void showYearSelectLayout(int year) {
        monthLayout.setVisibility(GONE);
        yearList.setVisibility(VISIBLE);
        yearList.setSelection(Math.max(0, year - MIN_YEAR));
    }

    public void scrollToCurrent() {
        scrollToCalendar(curYear, curMonth, curDay);
    }

    /**
     * Shows that day's month, selects the day and reports it (not as a click).
     */
    public void scrollToCalendar(int year, int month, int day) {
        yearList.setVisibility(GONE);
        monthLayout.setVisibility(VISIBLE);
        select(year, month, day, false);
    }

    private void select(int year, int month, int day, boolean isClick) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        selected = calendar;
        showMonth(year, month);
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        render();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    private void render() {
        GregorianCalendar first = new GregorianCalendar(showYear, showMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - offset + 1;
            cell.setBackground(null);
            cell.setTypeface(Typeface.DEFAULT);
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setEnabled(false);
                continue;
            }
            cell.setText(String.valueOf(day));
            cell.setTag(day);
            cell.setEnabled(true);
            String key = String.format(java.util.Locale.US, "%04d%02d%02d", showYear, showMonth, day);
            Calendar scheme = schemes.get(key);
            if (scheme != null) {
                cell.setTextColor(scheme.getSchemeColor());
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (showYear == curYear && showMonth == curMonth && day == curDay) {
                cell.setTextColor(Color.RED);
            } else {
                cell.setTextColor(Color.BLACK);
            }
            if (selected != null && key.equals(selected.toString())) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(SELECTED_COLOR);
                cell.setBackground(mark);
            }
        }
        for (int r = 0; r < weekRows.length; r++) {
            weekRows[r].setVisibility(r * 7 - offset + 1 > days ? GONE : VISIBLE);
        }
    }

    private TextView newCell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return cell;
    }

    private LayoutParams cellParams() {
        return new LayoutParams(0, dp(40), 1f);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
