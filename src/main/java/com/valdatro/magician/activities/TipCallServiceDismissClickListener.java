/*
 * Dialog button on the tip screen that stops any ringing, closes the dialog and finishes the
 * screen.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class TipCallServiceDismissClickListener implements DialogInterface.OnClickListener {
    final TipActivity  activity;

    TipCallServiceDismissClickListener(TipActivity tipActivity) {
        activity = tipActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which){
        // The null check lets the button work when the screen has no ring player.
        if (activity.ringPlayer != null) {
            activity.ringPlayer.cancelPlay();
        }
        dialog.dismiss();
        activity.finish();
    }
}
