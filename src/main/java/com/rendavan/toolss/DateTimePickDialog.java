/*
 * Lets the user pick a date, and optionally a time, into a TextView. One Calendar is shared: the
 * constructor seeds it from the initial text, the date listener writes the chosen day into it, and
 * pickTime reads its hour and minute as defaults and writes the chosen ones back. Each dialog
 * opens at the Calendar's current value, so a second call starts from the last pick.
 */
package com.rendavan.toolss;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker that writes the picked date into a TextView as yyyy-MM-dd (with the time,
 * yyyy-MM-dd HH:mm).
 */
public class DateTimePickDialog {

    private final Activity activity;
    private final Calendar calendar = Calendar.getInstance();

    /**
     * initDateTime (yyyy-MM-dd) is preselected; an empty or unreadable value preselects today.
     */
    public DateTimePickDialog(Activity activity, String initDateTime) {
        this.activity = activity;
        try {
            // A parsed date carries 00:00, so the time picker then starts at midnight; when
            // parsing fails the calendar keeps the current time of day.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(initDateTime));
        } catch (ParseException | NullPointerException e) {
            // today stays preselected
        }
    }

    /**
     * Shows the picker; withTime also asks for the time of day.
     */
    public Dialog dateTimePicKDialog(final TextView target, final boolean withTime) {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based like Calendar's, so it passes through
                // unchanged.
                calendar.set(year, month, dayOfMonth);
                if (withTime) {
                    // The text is written only after a time is chosen; dismissing the time picker
                    // leaves the target as it was.
                    pickTime(target);
                } else {
                    target.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime()));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        return dialog;
    }

    private void pickTime(final TextView target) {
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                target.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(calendar.getTime()));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }
}
