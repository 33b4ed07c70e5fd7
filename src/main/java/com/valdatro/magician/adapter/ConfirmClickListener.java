package com.valdatro.magician.adapter;

import android.content.DialogInterface;

/**
 * Confirm button handler that cancels the order item captured when the dialog was built.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	//外部类实例
	final UserConsumptionDetailsAdapter owner;
	final int position;
	final String orderserviceId;
	final int orderType;
	
	ConfirmClickListener(UserConsumptionDetailsAdapter outer, int position, String orderserviceId, int orderType) {
        this.owner = outer;
		this.position = position;
        this.orderserviceId = orderserviceId;
		this.orderType = orderType;
    }
	
    public void onClick(DialogInterface dialog, int which) {
    	// cancelItem runs before the dialog closes, using the position fixed at construction.
    	owner.cancelItem(position, orderserviceId, orderType);
		
        dialog.dismiss();
    }
}
