package com.valdatro.magician.activities;

import android.content.pm.PackageManager;

import com.valdatro.magician.utils.UpdateManager;

/**
 * Receives the update check result and moves the dialog work onto the UI thread.
 */
class BaseFragmentUpdateCheckCallback implements UpdateManager.UpdateCallback {

    final UpdateCheckRunnable owner;

    BaseFragmentUpdateCheckCallback(UpdateCheckRunnable runnable) {
        owner = runnable;
    }
    @Override
    public void onSuccess(String url, final String description){
        PackageManager pm = owner.activity.getPackageManager();
        // The app label is read here and passed to the runnable, together with the url and
        // description.
        final String appLabel = owner.activity.getApplicationInfo().loadLabel(pm)
                .toString();
        owner.activity.runOnUiThread(new BaseFragmentRunnable(this,appLabel,url,description));
    }
    /**
     * A failed check is ignored, and the user sees nothing.
     */
    @Override
    public void onError(){

    }
}
