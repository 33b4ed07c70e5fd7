/*
 * Retries loading the appointment messages when the loading view asks for a reload.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class AppointmentMessageReloadCallback implements ReloadCallback {
    final AppointmentMessageActivity activity;
    AppointmentMessageReloadCallback(AppointmentMessageActivity activity) { this.activity = activity; }
    @Override public void reload() {
        // When offline, the network check shows its own toast and nothing else happens. The
        // spinner is shown before the request starts.
        if (NetworkUtils.checkNetworkWithToast()) { activity.loadingView.showLoading(); activity.requestDatas(); }
    }
}
