/*
 * Dialog button handler for ChangeProjActivity that only dismisses the dialog; nothing else in the
 * activity changes.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeProjCancelListener implements DialogInterface.OnClickListener {
    final ChangeProjActivity activity;

    ChangeProjCancelListener(ChangeProjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
