/*
 * Retry callback for the open-account screen: when online, it reloads the floor list if seatList
 * is null or empty, otherwise it resubmits the account opening.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class OpenAccountReloadListener implements ReloadCallback {
    final OpenAccountActivity activity;

    OpenAccountReloadListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        if (null == activity.seatList || activity.seatList.size() == 0) {
            activity.requestFloorList(true);
        } else {
            activity.submitOpenAccount();
        }

    }
}
