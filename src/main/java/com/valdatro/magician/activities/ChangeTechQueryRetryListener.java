/*
 * Dialog button handler that closes the dialog first. It then calls the activity's submitChange
 * with the argument 1, so the dialog is gone before the submission starts.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeTechQueryRetryListener implements DialogInterface.OnClickListener
{
    final ChangeTechQueryActivity activity;

    ChangeTechQueryRetryListener(ChangeTechQueryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.submitChange(1);
    }
}
