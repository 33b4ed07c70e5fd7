/*
 * Update check handler: on success it reads the app's display label and posts a
 * BaseActivityMessageRunnable with that label, the url and the description to the UI thread;
 * errors are ignored.
 */
package com.valdatro.magician.activities;

import android.content.pm.PackageManager;

import com.valdatro.magician.utils.UpdateManager;

/**
 * 检查更新
 */
class UpdateCheckCallback implements UpdateManager.UpdateCallback{

    final BaseActivityUpdateRunnable owner;

    UpdateCheckCallback(BaseActivityUpdateRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String url, String description) {
        PackageManager pm = owner.activity.getPackageManager();
        String app_name = (owner.activity.getApplicationInfo().loadLabel(pm)).toString();
        // runOnUiThread moves the follow-up work onto the main thread, whatever thread delivers
        // onSuccess.
        owner.activity.runOnUiThread(new BaseActivityMessageRunnable(this, app_name, url, description));
    }

    @Override
    public void onError() {

    }
}
