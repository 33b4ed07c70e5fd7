/*
 * Retries the early clock-off data from the error view. Without a connection it shows the
 * no-network toast; otherwise it calls the fragment's RefreshData.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class DownClockReloadCallback implements ReloadCallback {
    final DownClockBaseFragment owner;

    DownClockReloadCallback(DownClockBaseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.isNetworkerConnect()) {
            ToastMessages.show("TOAST_MSG_NO_NETWORK");
        } else {
            this.owner.RefreshData();
        }

    }
}
