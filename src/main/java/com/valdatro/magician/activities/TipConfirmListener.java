/*
 * Confirm button of the tip dialog: it stops any ringtone that is playing, closes the dialog and
 * finishes the tip activity.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class TipConfirmListener implements View.OnClickListener {
    final TipActivity activity;
    final Dialog dialog;

    TipConfirmListener(TipActivity tipActivity, Dialog errorDialog) {
        activity = tipActivity;
        dialog = errorDialog;
    }

    @Override
    public void onClick(View v) {
        // 这里要取消掉音频播放
        if (activity.ringPlayer != null) {
            activity.ringPlayer.cancelPlay();
        }

        dialog.dismiss();
        // The dialog is dismissed before finish so it does not outlive the activity's window.
        activity.finish();
    }
}
