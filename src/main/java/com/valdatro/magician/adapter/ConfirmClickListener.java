/*
 * Dialog button handler that cancels one consumption item through the adapter and then closes the
 * dialog; the package flag, hand card number and service id are fixed when the listener is built.
 */
package com.valdatro.magician.adapter;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	//外部类实例
	final UserConsumptionDetailsAdapter owner;
	final int isPackage;
	final String handCardNo;
	final int orderServiceId;
	
	ConfirmClickListener(UserConsumptionDetailsAdapter outer, int isPackage, String handCardNo, int orderServiceId) {
        this.owner = outer;
		this.isPackage = isPackage;
        this.handCardNo = handCardNo;
		this.orderServiceId = orderServiceId;
    }
	
    /**
     * The pressed button is ignored, so any button on the dialog triggers the cancel.
     */
    public void onClick(DialogInterface dialog, int which) {
    	// cancelItem runs before the dialog closes, using the values fixed at construction.
    	owner.cancelItem(isPackage, handCardNo, orderServiceId);
		
        dialog.dismiss();
    }
}
