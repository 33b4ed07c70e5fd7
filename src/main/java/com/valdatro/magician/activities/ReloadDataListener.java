/*
 * Retry callback that runs the appointment search activity's search again.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;

class ReloadDataListener implements ReloadCallback {

    private final AppointmentSearchActivity activity;

    ReloadDataListener(AppointmentSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        this.activity.search();
    }
}
