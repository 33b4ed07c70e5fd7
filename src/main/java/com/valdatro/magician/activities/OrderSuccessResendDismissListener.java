package com.valdatro.magician.activities;

import android.content.DialogInterface;

class OrderSuccessResendDismissListener implements DialogInterface.OnClickListener {
    final OrderSuccessActivity activity;
    final OrderSuccessActivity secondActivity;

    OrderSuccessResendDismissListener(OrderSuccessActivity activity, OrderSuccessActivity secondActivity) {
        this.activity = activity;
        this.secondActivity = secondActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The production print request runs on secondActivity, and only after the dialog is dismissed.
        secondActivity.sendProductionPrint();
    }
}
