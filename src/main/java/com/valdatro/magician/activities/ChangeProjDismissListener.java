/*
 * Dialog button handler for ChangeProjActivity that only dismisses the dialog and leaves the
 * activity's state as it was.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeProjDismissListener implements DialogInterface.OnClickListener {
    final ChangeProjActivity activity;

    ChangeProjDismissListener(ChangeProjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
