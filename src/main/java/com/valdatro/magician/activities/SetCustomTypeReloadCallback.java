/*
 * Reload action for the custom type screen that requests the custom types again, but only when the
 * network check passes. When offline, that check shows its own toast.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class SetCustomTypeReloadCallback implements ReloadCallback {
    final SetCustomTypeActivity activity;
    SetCustomTypeReloadCallback(SetCustomTypeActivity activity) { this.activity = activity; }
    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) { activity.requestCustomTypes(); }
    }
}
