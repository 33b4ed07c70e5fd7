/*
 * Print click handler for OrderSuccessActivity. It passes the order's serial number to
 * printHelper.sendPrinter2 with the fixed arguments 13 and false. It does nothing when there is no
 * success bean or the serial number is empty.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;

class OrderSuccessPrintClickListener implements View.OnClickListener{

	final OrderSuccessActivity activity;
	
	OrderSuccessPrintClickListener(OrderSuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.successBean!=null&&!TextUtils.isEmpty(activity.successBean.getSerialNumber())){
			activity.printHelper.sendPrinter2(13, activity.successBean.getSerialNumber(),false);
		}
		
	}

}
