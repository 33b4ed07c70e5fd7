/*
 * Reload hook for RoomAppointmentRecordByDayFragment that requests its data again only when a
 * network check passes.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class RoomRecordReloadCallback implements ReloadCallback {
    final RoomAppointmentRecordByDayFragment fragment;

    RoomRecordReloadCallback(RoomAppointmentRecordByDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        // A false result from checkNetworkWithToast ends the reload without sending a request.
        if (!NetworkUtils.checkNetworkWithToast())
            return;
        fragment.requestData();
    }
}
