/*
 * When the user confirms the dialog, the activity's Login_out runs first and the dialog is
 * dismissed after it.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class SettingLogoutListener implements DialogInterface.OnClickListener {

    private final SettingActivity activity;

    SettingLogoutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.Login_out();
        arg0.dismiss();
    }
}
