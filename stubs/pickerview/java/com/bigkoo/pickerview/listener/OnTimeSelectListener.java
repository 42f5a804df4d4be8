package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo, not served): called on
 * confirm with the chosen date (at midnight, local time).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
