/*
 * Reload callback that retries submitOpenAccount only when NetworkUtils.checkNetworkWithToast
 * passes; otherwise it does nothing more.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.NetworkUtils;

class ScheduleOffLineReloadListener implements com.valdatro.magician.callbacks.ReloadCallback {
    final ScheduleOffLineAppointmentActivity activity;

    ScheduleOffLineReloadListener(ScheduleOffLineAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.submitOpenAccount();
        }
    }
}
