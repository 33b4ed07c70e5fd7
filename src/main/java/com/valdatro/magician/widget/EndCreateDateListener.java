/*
 * Date picker callback that stores the chosen creation-range date as the start or the end, chosen
 * by the popup's createTarget flag, and shows it in the matching label.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;

import java.util.Date;

class EndCreateDateListener implements TimeSelectCallback {
    final FiltratePopup owner;

    EndCreateDateListener(FiltratePopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        // One creation picker serves both fields, so the flag set just before it opens decides the
        // target: 1 writes the start, any other value the end.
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
