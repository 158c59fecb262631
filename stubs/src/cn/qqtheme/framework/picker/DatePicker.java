// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework): DatePicker, year/month/day wheels limited to
// a range; confirm reports zero-padded strings ("2024", "03", "07").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener listener;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private int monthMin, dayMin;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /**
     * True: turning the year (or month) wheel moves the lower wheels back to their first item.
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeWheels() {
        int start = key(startYear, startMonth, startDay);
        int end = key(endYear, endMonth, endDay);
        int selected = selectedYear == 0 ? start : key(selectedYear, selectedMonth, selectedDay);
        if (selected < start) {
            selected = start;
        } else if (selected > end) {
            selected = end;
        }
        LinearLayout row = newRow();
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        setItems(yearWheel, numbers(startYear, endYear, "%04d"), selected / 10000 - startYear);
        monthMin = 1;
        dayMin = 1;
        updateMonths(selected / 100 % 100);
        updateDays(selected % 100);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths(resetWhileWheel ? 0 : month());
                updateDays(resetWhileWheel ? 0 : day());
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(resetWhileWheel ? 0 : day());
            }
        });
        addWheel(row, yearWheel, useWeight);
        row.addView(newLabel("年"));
        addWheel(row, monthWheel, useWeight);
        row.addView(newLabel("月"));
        addWheel(row, dayWheel, useWeight);
        row.addView(newLabel("日"));
        return row;
    }

    @Override
    protected void onSubmit() {
        // Wheels set without a scroll event still yield a date inside the range.
        updateMonths(month());
        updateDays(day());
        if (listener != null) {
            listener.onDatePicked(String.format(Locale.US, "%04d", year()),
                    String.format(Locale.US, "%02d", month()),
                    String.format(Locale.US, "%02d", day()));
        }
    }

    private int year() {
        return startYear + yearWheel.getValue();
    }

    private int month() {
        return monthMin + monthWheel.getValue();
    }

    private int day() {
        return dayMin + dayWheel.getValue();
    }

    /**
     * Fills the month wheel for the current year and selects month (clamped; 0 = first).
     */
    private void updateMonths(int month) {
        int year = year();
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        monthMin = min;
        setItems(monthWheel, numbers(min, max, "%02d"), Math.max(month, min) - min);
    }

    private void updateDays(int day) {
        int year = year();
        int month = month();
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = year == startYear && month == startMonth ? startDay : 1;
        int max = year == endYear && month == endMonth ? Math.min(endDay, last) : last;
        dayMin = min;
        setItems(dayWheel, numbers(min, max, "%02d"), Math.max(day, min) - min);
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static String[] numbers(int from, int to, String format) {
        String[] items = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format(Locale.US, format, from + i);
        }
        return items;
    }
}
