/*
 * Timer task that closes the change-room activity's room-type popup and restores its window
 * background alpha to 1.0. It reaches both through the click listener it holds.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class DismissPopupTask extends TimerTask {
    final ChangeRoomAppointmentActivity.RoomTypeItemClickListener owner;

    DismissPopupTask(ChangeRoomAppointmentActivity.RoomTypeItemClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.roomTypePopup.dismiss();
        owner.activity.backgroundAlpha(1.0F);
    }
}
