/*
 * On click, shows a dialog asking the user to confirm skipping order creation. Cancel closes it
 * through OwnerDismissDialogListener, and confirm moves to the next screen through
 * OrderTypeChoiceListener.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

import com.valdatro.magician.widget.MessageDialog;

class OrderConfirmClickListener implements View.OnClickListener {
    final DistributeAndOrderActivity activity;

    OrderConfirmClickListener(DistributeAndOrderActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onClick(View v) {
        Dialog orderDialog;
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        builder.hideTitle();
        // The title is hidden and the dialog gets a blue style before the two buttons are added.
        builder.setGravity(0);
        builder.is_bule_backgroud();
        builder.setMessage("确定不进行开单操作");
        builder.setNegativeButton("取消", new OwnerDismissDialogListener(this));
        builder.setPositiveButton("确定", new OrderTypeChoiceListener(this));
        orderDialog = builder.create();
        // Touching outside the dialog does not dismiss it.
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.show();
    }
}
