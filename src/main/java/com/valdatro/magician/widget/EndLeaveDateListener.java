/*
 * Date picker callback for the leave-time range: it stores the chosen date in the popup's begin or
 * end field and shows it formatted in the matching text view.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;

import java.util.Date;

class EndLeaveDateListener implements TimeSelectCallback {
    final FiltratePopup owner;

    EndLeaveDateListener(FiltratePopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        // One picker serves both leave fields, so leaveTarget, set right before the picker opens,
        // decides: 1 writes the begin time, otherwise the end, e.g. 2 sets leaveEndTime.
        if (this.owner.leaveTarget == 1) {
            this.owner.leaveBeginTime = date;
            this.owner.startLeaveText.setText(this.owner.timeFormat.format(date));
            return;
        }

        this.owner.leaveEndTime = date;
        this.owner.endLeaveText.setText(this.owner.timeFormat.format(date));
    }

    /**
     * Cancel keeps the current values.
     */
    @Override
    public void handleCancle() {
    }
}
