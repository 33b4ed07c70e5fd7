/*
 * Dialog button handler for SettingActivity whose click only closes the dialog, whichever button
 * index is passed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class SettingDismissListener implements DialogInterface.OnClickListener {

    private final SettingActivity activity;

    SettingDismissListener(SettingActivity activity) {

        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
