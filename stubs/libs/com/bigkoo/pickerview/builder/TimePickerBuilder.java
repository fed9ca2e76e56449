/*
 * Only the picker fields and the two button colours are kept, unlike Android-PickerView's builder,
 * which has many other settings.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Stand-in for Android-PickerView's TimePickerBuilder: the settings of a time picker, built into a
 * TimePickerView.
 */
public class TimePickerBuilder {

    final Context context;
    final OnTimeSelectListener listener;
    boolean[] type = {true, true, true, true, true, true};
    int submitColor = Color.BLUE;
    int cancelColor = Color.BLUE;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which fields can be picked: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, submitColor, cancelColor);
    }
}
