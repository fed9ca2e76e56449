/*
 * Platform DatePicker and TimePicker in an AlertDialog take the place of Android-PickerView's
 * wheel popup, and the sixth type flag, seconds, is never read, so no seconds field is shown.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: a dialog with Android's DatePicker when year,
 * month or day is to be picked and a 24-hour TimePicker when hour or minute is, starting at the set
 * date. 确定 calls onTimeSelect with the start date whose picked fields are replaced by the
 * pickers' values; 取消 just closes.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final int submitColor;
    private final int cancelColor;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, int submitColor,
                          int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    @SuppressWarnings("deprecation")
    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
        if (type[0] || type[1] || type[2]) {
            layout.addView(datePicker);
        }
        if (type[3] || type[4]) {
            layout.addView(timePicker);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Calendar picked = (Calendar) date.clone();
                        picked.set(Calendar.DAY_OF_MONTH, 1);
                        if (type[0]) {
                            picked.set(Calendar.YEAR, datePicker.getYear());
                        }
                        if (type[1]) {
                            picked.set(Calendar.MONTH, datePicker.getMonth());
                        }
                        int day = type[2] ? datePicker.getDayOfMonth() : date.get(Calendar.DAY_OF_MONTH);
                        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        if (type[3]) {
                            picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        }
                        if (type[4]) {
                            picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        }
                        // The view argument is always null here, unlike Android-PickerView, which
                        // passes the view that was clicked.
                        listener.onTimeSelect(picked.getTime(), null);
                    }
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }
}
