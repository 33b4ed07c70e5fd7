/*
 * Dialog button handler that passes the stored order fields to the owning CardConsumptionAdapter's
 * cancelOrder and then closes the dialog.
 */
package com.valdatro.magician.adapter;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter owner;
    final int isPackage;
    final String handCardNo;
    final String orderServiceId;
    final int isCheck;

    /**
     * All four order values are taken when the dialog is built, so the cancel call uses the order
     * as it was then, not any later selection in the adapter.
     */
    ConfirmDialogClickListener(CardConsumptionAdapter owner, int isPackage, String handCardNo, String orderServiceId, int isCheck) {
        this.owner = owner;
        this.isPackage = isPackage;
        this.handCardNo = handCardNo;
        this.orderServiceId = orderServiceId;
        this.isCheck = isCheck;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog closes only after cancelOrder returns. The button index `i` is ignored.
        owner.cancelOrder(isPackage, handCardNo, orderServiceId, isCheck);
        dialogInterface.dismiss();
    }
}
