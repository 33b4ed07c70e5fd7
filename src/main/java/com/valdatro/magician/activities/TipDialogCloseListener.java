/*
 * Click handler that stops the ring player if one exists, closes the dialog and finishes the tip
 * activity.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭监听类
 */
class TipDialogCloseListener implements View.OnClickListener{

    final TipActivity activity;
    final Dialog dialog;

    TipDialogCloseListener(TipActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ringPlayer may be null, so playback is stopped only when a player was set up.
        if (activity.ringPlayer != null) {
            activity.ringPlayer.cancelPlay();
        }
        dialog.dismiss();
        activity.finish();
    }
}
