/*
 * Click handler that asks printHelper3 for printer information, only when OrderSuccessActivity
 * holds a success bean with a non-empty serial number. The serial number itself is not passed on.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;

class OrderSuccessPrinterInfoClickListener implements View.OnClickListener{

	final OrderSuccessActivity activity;
	
	OrderSuccessPrinterInfoClickListener(OrderSuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.successBean!=null&&!TextUtils.isEmpty(activity.successBean.getSerialNumber())){
			activity.printHelper3.getPrinterInfo(false);
		}
		
	}

}
