/*
 * Retry action for the order screen. Offline it only shows the no-network toast and leaves the
 * loading view as it was. Online it shows loading and reloads the list for currentStatus.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class OldTechnicianReloadListener implements ReloadCallback {

    final OldTechnicianOrderFragment fragment;

    OldTechnicianReloadListener(OldTechnicianOrderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.isNetworkerConnect()) {
            ToastMessages.show("TOAST_MSG_NO_NETWORK");
        } else {
            fragment.loadingView.showLoading();
            fragment.loadList(fragment.currentStatus);
        }
    }
}
