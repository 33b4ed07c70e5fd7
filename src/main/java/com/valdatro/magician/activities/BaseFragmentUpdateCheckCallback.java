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
    public void onSuccess(String newVersion, final String notes){
        PackageManager pm = owner.activity.getPackageManager();
        // The app label is read here and passed to the runnable, together with the version and
        // notes.
        final String labelRes = owner.activity.getApplicationInfo().loadLabel(pm)
                .toString();
        owner.activity.runOnUiThread(new BaseFragmentRunnable(this,labelRes,newVersion,notes));
    }
    /**
     * A failed check is ignored, and the user sees nothing.
     */
    @Override
    public void onError(){

    }
}
