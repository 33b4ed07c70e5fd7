package com.valdatro.magician.activities;

import android.content.DialogInterface;

class OrderSuccessDismissListener implements DialogInterface.OnClickListener {
    final OrderSuccessActivity activity;
    final OrderSuccessActivity secondActivity;

    OrderSuccessDismissListener(OrderSuccessActivity activity, OrderSuccessActivity secondActivity) {
        this.activity = activity;
        this.secondActivity = secondActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The camera lookup runs on secondActivity, and only after the dialog is dismissed.
        secondActivity.findBackCameraId();
    }
}
