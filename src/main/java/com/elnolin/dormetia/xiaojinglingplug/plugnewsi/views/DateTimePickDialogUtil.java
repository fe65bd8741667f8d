/*
 * Shows an AlertDialog holding a date picker and a 24-hour time picker, both seeded from
 * initDateTime in epoch milliseconds. Every change to either picker rebuilds dateTime as
 * "yyyy-MM-dd HH:mm" and writes it into the dialog title. Pressing the positive button copies that
 * string into the given TextView. The callbacks and setMinDate/setMaxDate read datePicker,
 * timePicker and ad, so dateTimePickDialog must run first.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog ad;
    /**
     * The last formatted pick, such as "2020-05-01 14:30". It stays null until onDateChanged first
     * runs.
     */
    private String dateTime;
    private long initDateTime;
    private Activity activity;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DateTimePickDialogUtil(Activity activity, long initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;

    }

    public void init(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, and DatePicker.init takes them the same way, so MONTH is
        // passed on unchanged.
        calendar.setTime(new Date(initDateTime));

        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);

        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }


    public AlertDialog dateTimePickDialog(final TextView inputDate) {
        LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater()
                .inflate(R.layout.datetimer, null);
        datePicker = (DatePicker) dateTimeLayout
                .findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout
                .findViewById(R.id.timepicker);
        init(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);

        // Formatting a long works because SimpleDateFormat.format(Object) accepts a Number as
        // epoch milliseconds.
        ad = new AlertDialog.Builder(activity)
                .setTitle(sdf.format(initDateTime))
                .setView(dateTimeLayout)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                inputDate.setText(dateTime);
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                            }
                        }).show();
        // Fills dateTime and the title right after show, so confirming without touching the
        // pickers still writes a value. The arguments are ignored.
        onDateChanged(null, 0, 0, 0);
        return ad;
    }

    /**
     * Reuses the date handler so that a time change also rebuilds the full string.
     */
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        onDateChanged(null, 0, 0, 0);
    }

    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Reads the current values straight from both pickers instead of the callback arguments,
        // which lets the null/zero calls above work. Seconds and milliseconds keep the current
        // time's values, but the format drops them.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker
                        .getDayOfMonth(), timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());

        dateTime = sdf.format(calendar.getTime());

        ad.setTitle(dateTime);
    }


    /**
     * Moves the bound 10000 ms earlier. Only valid after dateTimePickDialog, which assigns
     * datePicker. setMaxDate has the same rule.
     */
    public void setMinDate(long minDate) {
        datePicker.setMinDate(minDate-10000);
    }


    public void setMaxDate(long maxDate) {
        // Also subtracts 10000 ms, so a max of 1,000,000 becomes 990,000.
        datePicker.setMaxDate(maxDate-10000);
    }
}
