/*
 * Retries loading the room appointments from the error view. When checkNetworkWithToast passes, it
 * switches the loading view to its loading state and calls the fragment's requestData.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class AppointmentRoomReloadCallback implements ReloadCallback {
    final AppointmentRoomFragment owner;

    AppointmentRoomReloadCallback(AppointmentRoomFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void reload() {
        if(NetworkUtils.checkNetworkWithToast()) {
            this.owner.loadingView.showLoading();
            this.owner.requestData();
        }

    }
}
