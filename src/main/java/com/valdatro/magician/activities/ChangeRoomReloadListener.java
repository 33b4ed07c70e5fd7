/*
 * Retries the change-room flow when the reload action fires, but only after the network check
 * passes.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ChangeRoomReloadListener implements ReloadCallback {
    final ChangeRoomInClockRoomManagerActivity activity;

    ChangeRoomReloadListener(ChangeRoomInClockRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        // With no roomInfoMap entry for the typed card key there is no room to submit against, so
        // the lookup runs first; otherwise the change is resubmitted with submitChange(0).
        if(activity.roomInfoMap.get(activity.cardKeyInput.getText().toString())==null) {
           activity.searchRoom();
        }
        else {
            activity.submitChange(0);
        }
    }
}
