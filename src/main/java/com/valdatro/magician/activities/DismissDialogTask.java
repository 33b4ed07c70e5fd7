/*
 * Timer task that, when run, dismisses the room-type popup of the add-appointment screen reached
 * through the item listener, then calls backgroundAlpha(1f) on it.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class DismissDialogTask extends TimerTask {
    final AddAppointmentNewActivity.RoomTypeItemClickListener outer;

    DismissDialogTask(AddAppointmentNewActivity.RoomTypeItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.roomTypePopup.dismiss();
        outer.activity.backgroundAlpha(1f);

    }
};
