/*
 * Date picker callback for the leave range that writes the chosen date to the popup's begin or end
 * field and shows it formatted in the matching label.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;

import java.util.Date;

class StartLeaveDateListener implements TimeSelectCallback {
    final FiltratePopup owner;

    StartLeaveDateListener(FiltratePopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        // Because both leave labels share one picker, this listener also serves the end field;
        // leaveTarget 1 writes the begin time, any other value such as 2 the end.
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
