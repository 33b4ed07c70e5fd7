/*
 * Confirm button on the tip screen. It stops any ringing, closes the dialog, starts a background
 * call-handling task built from this listener, and then finishes the screen.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.utils.HttpTaskExecutor;

class TipConfirmClickListener implements DialogInterface.OnClickListener {
    final TipActivity activity;
    /**
     * The code is kept here so that the task, which receives this listener, can read it.
     */
    final int code;

    TipConfirmClickListener(TipActivity tipActivity, int code) {
        activity = tipActivity;
        this.code = code;
    }
    @Override
    public void onClick(DialogInterface dialog, int which){
        if (activity.ringPlayer != null) {
            activity.ringPlayer.cancelPlay();
        }
        dialog.dismiss();
        HttpTaskExecutor.executeHttpTask(new CallingHandlerSetTask(this));
        activity.finish();
    }
}
