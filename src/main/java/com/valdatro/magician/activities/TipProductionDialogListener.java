/*
 * Dialog button handler that stops any ring, closes the dialog, opens ProductionActivity and
 * finishes the tip activity.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 对话框跳转监听类
 */
class TipProductionDialogListener implements DialogInterface.OnClickListener{

    final TipActivity activity;

    TipProductionDialogListener(TipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ringPlayer may be null, so playback is stopped only when a player exists.
        if (activity.ringPlayer != null) {
            activity.ringPlayer.cancelPlay();
        }
        dialog.dismiss();
        Intent intent = new Intent(activity, ProductionActivity.class);
        activity.startActivity(intent);
        // finish comes after startActivity, so ProductionActivity is launched first and this
        // screen then closes.
        activity.finish();
    }
}
