// Stand-in for CalendarView 3.4-3.7 (com.haibin.calendarview): Calendar, one day with its scheme mark.
package com.haibin.calendarview;

import java.util.Locale;

public class Calendar {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /**
     * No lunar calendar here: the text is empty.
     */
    public String getLunar() {
        return "";
    }

    /**
     * yyyyMMdd, the key of the maps given to CalendarView.setSchemeDate.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
