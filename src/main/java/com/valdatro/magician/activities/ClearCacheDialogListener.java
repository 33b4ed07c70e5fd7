/*
 * Dialog click handler that dismisses the dialog first and then runs the settings activity's
 * ClearCache, whichever button index was pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ClearCacheDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    ClearCacheDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.ClearCache();
    }

}
