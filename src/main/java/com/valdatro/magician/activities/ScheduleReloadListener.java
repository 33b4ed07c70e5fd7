/*
 * Retry callback for the online appointment schedule screen that calls submitOpenAccount again,
 * but only when the network check passes.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ScheduleReloadListener implements ReloadCallback {
    final ScheduleOnLineAppointmentActivity activity;

    ScheduleReloadListener(ScheduleOnLineAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            this.activity.submitOpenAccount();
        }
    }
}
