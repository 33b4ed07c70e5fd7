/*
 * Confirm handler for a cancel-order dialog. It carries the order type, hand card number, service
 * id and check flag given at construction, and on click passes them to activity.cancelOrder.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {

    final CardConsumptionDetailsActivity activity;

    final int orderType;

    final String handCardNo;

    final String orderServiceId;

    final int isCheck;

    CancelOrderConfirmListener(CardConsumptionDetailsActivity activity, int orderType, String handCardNo, String orderServiceId, int isCheck) {
        this.activity = activity;
        this.orderType = orderType;
        this.handCardNo = handCardNo;
        this.orderServiceId = orderServiceId;
        this.isCheck = isCheck;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // cancelOrder runs only when checkNetworkWithToast returns true; the dialog is dismissed
        // in either case.
        if (com.valdatro.magician.utils.NetworkUtils.checkNetworkWithToast())
            activity.cancelOrder(orderType, handCardNo, orderServiceId, isCheck);
        dialogInterface.dismiss();
    }
}
