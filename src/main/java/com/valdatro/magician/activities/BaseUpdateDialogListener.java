/*
 * Handles a press on the update dialog's button. It dismisses the dialog, asks the activity to
 * check for an update, and then shows its base update dialog, in that order.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class BaseUpdateDialogListener implements android.content.DialogInterface.OnClickListener
{
    final BaseActivity activity;

    BaseUpdateDialogListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
        activity.checkUpdate();
        activity.showBaseUpdateDialog();
    }
}
