/*
 * Retry callback that makes the position-select screen's fragment start again from its first load.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;

class PositionSelectReloadListener implements ReloadCallback {
    final PositionSelectActivity activity;

    PositionSelectReloadListener(PositionSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.fragment.firstTimeLoad();
    }
}
