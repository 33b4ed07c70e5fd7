/*
 * Dialog button handler for the order success screen that only dismisses the pressed dialog. The
 * activity reference is stored but not read.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class OrderSuccessCloseDismissListener implements DialogInterface.OnClickListener {

    final OrderSuccessActivity activity;

    OrderSuccessCloseDismissListener(OrderSuccessActivity orderSuccessActivity) {
        this.activity = orderSuccessActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
