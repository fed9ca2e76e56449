package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectListener: told the chosen time when the picker is
 * confirmed.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
