/*
 * Reacts to a reload from UnDutyClassFragment's error view by showing the no-network toast when
 * there is no connection. When a connection exists it takes no action.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class UnDutyClassReloadCallback implements ReloadCallback {
    final UnDutyClassFragment owner;

    UnDutyClassReloadCallback(UnDutyClassFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.isNetworkerConnect()) {
            ToastMessages.show("TOAST_MSG_NO_NETWORK");
        }

    }
}
