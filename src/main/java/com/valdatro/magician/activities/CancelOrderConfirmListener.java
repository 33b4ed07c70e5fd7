package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * Confirm button for cancelling an order, holding the order fields captured when the dialog was
 * built.
 */
class CancelOrderConfirmListener implements DialogInterface.OnClickListener {

    final CardConsumptionDetailsActivity activity;

    final int orderType;

    final String orderId;

    final String orderNumber;

    final int orderStatus;

    CancelOrderConfirmListener(CardConsumptionDetailsActivity ccda, int ot, String s, String n, int ins) {
        activity = ccda;
        orderType = ot;
        orderId = s;
        orderNumber = n;
        orderStatus = ins;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Without a network the cancel is skipped; the dialog closes either way.
        if (com.valdatro.magician.utils.NetworkUtils.checkNetworkWithToast())
            activity.cancelOrder(orderType, orderId, orderNumber, orderStatus);
        dialogInterface.dismiss();
    }
}
