/*
 * Lets the user pick a start date, an end date and a start time on one screen. Each value is
 * chosen in a dialog opened from its text field and written back as text. All input goes through
 * the single click method, which dispatches on view id. The text fields double as the screen's
 * state: the end-date picker reads the start field for its bounds, and picking a start date can
 * clear the end field, so the start must be chosen first. Dates are stored as year, month and day
 * joined by "-", the same shape the pickers parse back.
 */
package com.rendavan.jzActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.toolss.SSUtil;

import java.util.Calendar;

public class AppointmentOtherActivity extends AppCompatActivity {

    TextView tvStartDate;
    TextView tvEndDate;
    TextView tvStartTime;
    TextView tvEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_other);
        ButterKnife.bind(this);
    }

    /**
     * Ids with no case fall through the switch without effect.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_start_date:
                DatePicker datePicker = getDatePicker();

                Calendar now =Calendar.getInstance();

                int year = now.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0 and the picker from 1, hence the +1.
                int month = now.get(Calendar.MONTH )+1;
                int day = now.get(Calendar.DAY_OF_MONTH);
                // The start date may range from today to the same day twenty years ahead.
                datePicker.setRangeStart(year,month,day);
                datePicker.setRangeEnd(year+20,month,day);

                String startDateString = tvStartDate.getText().toString();

                // A previous choice reopens the picker on that date, parsed from the "y-m-d" text
                // this listener wrote.
                if(!startDateString.isEmpty())
                {
                    String[] split = startDateString.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(split[0]),Integer.parseInt(split[1]),Integer.parseInt(split[2]));
                }
                else {
                    datePicker.setSelectedItem(year,month,day);
                }

                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tvStartDate.setText(year+"-"+month+"-"+day);
                        // When SSUtil.isDateOneBigger returns true for the new start and the
                        // current end, the end date is wiped, so the pair cannot stay reversed.
                        if (SSUtil.isDateOneBigger(tvStartDate.getText().toString(), tvEndDate.getText().toString())) {
                            tvEndDate.setText("");
                        }
                    }
                });

                datePicker.show();
                break;

            case R.id.tv_end_date:
                String startDateStr = tvStartDate.getText().toString();

                // Without a start there is nothing to bound the end, so a short toast asks for the
                // start date first and no picker opens.
                if(startDateStr.isEmpty())
                {
                    ToastUtils.showShort("先选择起始日期");
                    return;
                }

                String[] split = startDateStr.split("-");

                DatePicker datePicker2 = getDatePicker();

                Calendar calendar = Calendar.getInstance();
                // Month goes back to 0-based for Calendar; the time of day is left at now.
                calendar.set(Integer.parseInt(split[0]),Integer.parseInt(split[1])-1,Integer.parseInt(split[2]));

                // Setting the day one past the start lets the lenient Calendar roll over months
                // and years: a start of 2024-1-31 gives day 32, which reads back as 2024-2-1, so
                // the earliest end is the day after the start.
                calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(split[2])+1);

                datePicker2.setRangeStart(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH)+1,
                        calendar.get(Calendar.DAY_OF_MONTH));


                // The upper bound is twenty years after the chosen start date, not after today.
                datePicker2.setRangeEnd(Integer.parseInt(split[0])+20,Integer.parseInt(split[1]),Integer.parseInt(split[2]));

                String endDateString = tvEndDate.getText().toString();

                if(!endDateString.isEmpty())
                {
                    String[] split2 = endDateString.split("-");
                    datePicker2.setSelectedItem(Integer.parseInt(split2[0]),Integer.parseInt(split2[1]),Integer.parseInt(split2[2]));
                }
                else {
                    // With no end chosen yet, the picker opens on the earliest allowed day, the
                    // day after the start.
                    datePicker2.setSelectedItem(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH));
                }

                datePicker2.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tvEndDate.setText(year+"-"+month+"-"+day);
                    }
                });

                datePicker2.show();


                break;
            case R.id.tv_start_time:
                TimePicker startTimePicker = getTimePicker();
                // The text is rewritten on every wheel change, so the value shown when the dialog
                // closes is the last one scrolled to; the OK button has no listener and only
                // dismisses.
                startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

                        tvStartTime.setText(hourOfDay + ":" +minute);

                    }
                });
                new AlertDialog.Builder(this).setView(startTimePicker).setPositiveButton(android.R.string.ok, null).show();
                break;
            case R.id.tv_end_time:
                break;
            case R.id.btn_submit:
                break;
        }
    }

    /**
     * Returns a fresh system TimePicker with default settings on each call.
     */
    private TimePicker getTimePicker() {
        TimePicker timePicker = new TimePicker(this);

        return timePicker;
    }


    /**
     * Builds a new styled date picker on each call, so the listeners and ranges set on one picker
     * never carry over to the next.
     */
    private DatePicker getDatePicker() {

        DatePicker picker = new DatePicker(this);

        // Stops the wheels from wrapping around past their first and last values.
        picker.setCycleDisable(true);

        picker.setTextSize(18);

        picker.setTextPadding(16);

        picker.setLabelTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));

        picker.setTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));

        picker.setSubmitTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));

        picker.setCancelTextColor(MyApp.getContext().getResources().getColor(R.color.line));

        picker.setPressedTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));

        picker.setDividerColor(MyApp.getContext().getResources().getColor(R.color.jn_red));

        picker.setDividerRatio(1.0F);

        picker.setTopLineColor(Color.parseColor("#ffffff"));

        return picker;
    }
}
