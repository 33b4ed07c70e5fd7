/*
 * Date picker callback that writes the chosen date to the activity as a slash-separated label for
 * display and a dash-separated string in deleteDate.
 */
package com.valdatro.magician.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 日期选择器的监听对象
 */
class CleanMemberDateSetListener implements DatePickerDialog.OnDateSetListener{
    final CleanMemberDataActivity activity;

    CleanMemberDateSetListener(CleanMemberDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, hence the +1; nothing is zero-padded, so single-digit
        // months and days stay one digit.
        activity.tvNoChangeNum.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
        activity.deleteDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
    }
}
