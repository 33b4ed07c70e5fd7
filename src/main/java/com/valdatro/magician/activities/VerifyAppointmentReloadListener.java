/*
 * Retry callback that asks the appointment-verification screen to request its appointment info
 * again.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;

class VerifyAppointmentReloadListener implements ReloadCallback{
    final VerrifyAppointmentFromRoomActivity activity;

    VerifyAppointmentReloadListener(VerrifyAppointmentFromRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.requestAppointInfo();
    }
}
