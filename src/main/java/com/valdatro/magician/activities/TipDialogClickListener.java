/*
 * Button handler for the reminder dialog. It stops the ringtone when one exists, dismisses the
 * dialog and then finishes the activity.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class TipDialogClickListener implements DialogInterface.OnClickListener {
    final TipActivity tipActivity;

    TipDialogClickListener(TipActivity tipActivity) {
        this.tipActivity = tipActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ringPlayer may be null when no ringtone was started, so cancelPlay is called only after
        // the null check.
        if (tipActivity.ringPlayer != null) {
            tipActivity.ringPlayer.cancelPlay();
        }
        dialog.dismiss();
        tipActivity.finish();
    }
}
