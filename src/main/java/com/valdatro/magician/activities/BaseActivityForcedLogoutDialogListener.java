/*
 * Click listener for the forced-logout dialog built by BaseActivity's ForcedLogoutHandler. It
 * keeps the handler and an activity, and its click closes the dialog. The activity is held as a
 * plain Activity, so any screen can pass itself in.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.DialogInterface;

class BaseActivityForcedLogoutDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity.ForcedLogoutHandler parent;
    final Activity activity;

    BaseActivityForcedLogoutDialogListener(BaseActivity.ForcedLogoutHandler forcedLogoutHandler, Activity activity) {
        parent = forcedLogoutHandler;
        this.activity = activity;
    }

    /**
     * Closes the forced-logout dialog. The parent handler is held but not read here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.getLocalClassName().contains("MainActivity");
    }
}
