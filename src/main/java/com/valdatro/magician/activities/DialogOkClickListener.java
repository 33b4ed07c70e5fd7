/*
 * Dialog OK handler that closes the dialog and then runs the activity's noInteractionCallback if
 * one is set. With none set, the press only dismisses the dialog.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class DialogOkClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DialogOkClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.activity.noInteractionCallback != null) {
            this.activity.noInteractionCallback.onclick();
        }
    }

}
