/*
 * Retry handler for the unlock screen: after the network check, it searches for the engineer when
 * the typed key number has no entry in engineersByNo, or unlocks directly when one is there.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class UnlockEngineerReloadListener implements ReloadCallback {
    final UnlockEngineerActivity activity;
    UnlockEngineerReloadListener(UnlockEngineerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }

        if (activity.engineersByNo.get(activity.keyNoInput.getText().toString()) == null) {
            activity.searchEngineer();
        } else {
            activity.unlockEngineer();
        }
    }
}
