/*
 * Lets the back key close ChangeRoomAppointmentActivity's room-type popup: while it shows, back
 * dismisses it, resets window alpha to 1 and consumes the key; otherwise returns false so back
 * works normally.
 */
package com.valdatro.magician.activities;

import android.view.KeyEvent;
import android.view.View;

class PopupBackKeyListener implements View.OnKeyListener {
    final ChangeRoomAppointmentActivity activity;

    PopupBackKeyListener(ChangeRoomAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (activity.roomTypePopup != null && activity.roomTypePopup.isShowing()) {
                activity.roomTypePopup.dismiss();
                activity.backgroundAlpha(1f);
                return true;
            }
        }

        return false;
    }
}
