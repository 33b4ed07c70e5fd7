/*
 * Receives picks from the date picker for InvoiceQueryByTimeActivity. The activity's
 * isPickingStart flag decides whether the pick sets the start fields or the end fields. Each side
 * stores the raw string and the Date, and its view shows the string formatted by
 * DateUtils.formatOnlyYear.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;

import java.util.Date;

class InvoiceTimeSelectListener implements TimeSelectCallback {
    final InvoiceQueryByTimeActivity activity;
    InvoiceTimeSelectListener(InvoiceQueryByTimeActivity invoiceQueryByTimeActivity) {
        this.activity = invoiceQueryByTimeActivity;
    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        if (this.activity.isPickingStart) {
            // An empty start string is ignored and the earlier start stays. The end branch below
            // stores whatever string arrives.
            if (!TextUtils.isEmpty(timeString)) {
                this.activity.startTime = timeString;
                this.activity.startTimeView.setText(DateUtils.formatOnlyYear(this.activity.startTime));
                this.activity.startDate = date;
            }
        } else {
            this.activity.endTime = timeString;
            this.activity.endTimeView.setText(DateUtils.formatOnlyYear(this.activity.endTime));
            this.activity.endDate = date;
        }
    }

    @Override // com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback
    public void handleCancle() {
    }
}
