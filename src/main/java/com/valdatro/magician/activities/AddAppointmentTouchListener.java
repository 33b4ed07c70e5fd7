/*
 * Touch handler for the add-appointment screen that, on a press, checks the room option and clears
 * the technician option, unless the room option is already checked.
 */
package com.valdatro.magician.activities;

import android.view.MotionEvent;
import android.view.View;

class AddAppointmentTouchListener implements View.OnTouchListener {
    final AddAppointmentNewActivity activity;

    AddAppointmentTouchListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!activity.views.preRoomCheck.isChecked()) {
                activity.views.preTechCheck.setChecked(false);
                activity.views.preRoomCheck.setChecked(true);
            }
        }

        // Returning true consumes every touch event, so the view's own touch handling, such as
        // clicks, never runs.
        return true;
    }
}
