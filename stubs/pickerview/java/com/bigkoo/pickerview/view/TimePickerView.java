package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo, not served): a dialog with year,
 * month and day wheels (the platform's DatePicker in spinner style), kept within the given range
 * and starting at the given date (today if none). Confirm reports the chosen day.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener selectListener;
    private final DatePicker datePicker;

    public TimePickerView(Context context, OnTimeSelectListener selectListener, boolean isDialog,
                          Calendar date, Calendar startDate, Calendar endDate) {
        super(context, isDialog);
        this.selectListener = selectListener;
        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar start = date != null ? date : Calendar.getInstance();
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH),
                start.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void returnData() {
        if (selectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            selectListener.onTimeSelect(calendar.getTime(), confirmView);
        }
    }
}
