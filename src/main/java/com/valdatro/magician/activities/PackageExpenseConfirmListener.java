/*
 * Dialog button handler that calls the activity's cancelOrder and then dismisses the dialog, so
 * cancelOrder starts while the dialog is still showing.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * 取消订单的点击监听类
 */
class PackageExpenseConfirmListener implements DialogInterface.OnClickListener{

    final PackageExpenseQueryActivity activity;

    PackageExpenseConfirmListener(PackageExpenseQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelOrder();
        dialog.dismiss();
    }
}
