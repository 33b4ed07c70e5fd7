/*
 * Retries the technician appointment list from the error view. When checkNetworkWithToast passes,
 * it shows the loading state and then calls requestTechList.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class AppointmentTechReloadCallback implements ReloadCallback {
    final AppointmentTechFragment owner;

    AppointmentTechReloadCallback(AppointmentTechFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void reload() {
        if(NetworkUtils.checkNetworkWithToast()) {
            this.owner.loadingView.showLoading();
            this.owner.requestTechList();
        }

    }
}
