/*
 * Date picker callback for the creation range that writes the chosen date to addTime or endTime in
 * the popup and shows it in the matching label.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;

import java.util.Date;

class StartCreateDateListener implements TimeSelectCallback {
    final FiltratePopup owner;

    StartCreateDateListener(FiltratePopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        // The shared creation picker may carry this listener for either field, so createTarget
        // decides: 1 writes the start, 2 or any other value the end.
        if (this.owner.createTarget == 1) {
            this.owner.addTime = date;
            this.owner.createStartText.setText(this.owner.timeFormat.format(date));
            return;
        }

        this.owner.endTime = date;
        this.owner.createEndText.setText(this.owner.timeFormat.format(date));
    }

    /**
     * Cancelling leaves the stored dates and labels unchanged.
     */
    @Override
    public void handleCancle() {
    }

}
