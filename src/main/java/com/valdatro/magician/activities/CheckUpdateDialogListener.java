/*
 * Dialog button handler that dismisses the dialog, then runs the activity's update check and shows
 * its base update dialog, in that order.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class CheckUpdateDialogListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;
    CheckUpdateDialogListener(BaseFragmentActivity activity) { this.activity = activity; }
    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); activity.checkUpdate(); activity.showBaseUpdateDialog(); }
}
