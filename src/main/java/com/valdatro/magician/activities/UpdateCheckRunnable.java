package com.valdatro.magician.activities;

import com.valdatro.magician.utils.UpdateManager;

/**
 * Starts an update check. The result goes to BaseFragmentUpdateCheckCallback.
 */
class UpdateCheckRunnable implements Runnable {
    final BaseFragmentActivity activity;

    UpdateCheckRunnable(BaseFragmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run(){
        UpdateManager.checkUpdate(new BaseFragmentUpdateCheckCallback(this));

    }
}
