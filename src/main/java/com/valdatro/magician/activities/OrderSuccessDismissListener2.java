package com.valdatro.magician.activities;

import android.content.DialogInterface;

class OrderSuccessDismissListener2 implements DialogInterface.OnClickListener {

    final OrderSuccessActivity activity;

    OrderSuccessDismissListener2(OrderSuccessActivity orderSuccessActivity) {
        this.activity = orderSuccessActivity;
    }

    /**
     * Only dismisses the dialog. The stored activity is not used.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
