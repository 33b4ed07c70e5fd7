/*
 * Retry action for the count-change detail screen: when checkNetworkWithToast passes, it shows the
 * loading view and requests the data again; otherwise nothing changes.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class CountChangeDetailReloadListener implements ReloadCallback {

    final CountChangeDetailFragment fragment;

    CountChangeDetailReloadListener(CountChangeDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            fragment.loadingView.showLoading();
            fragment.requestData();
        }
    }
}
