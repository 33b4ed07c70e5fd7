/*
 * Print handler that gets printer info through overPrintHelper when the IsOvered extra is true,
 * otherwise through autoPrintHelper, passing false in both cases.
 */
package com.valdatro.magician.activities;

import android.view.View;

/**
 * 打印的监听器
 *
 */
class PrintClickListener implements View.OnClickListener{
	final CollectMoneySuccessActivity activity;
	PrintClickListener(CollectMoneySuccessActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.getIntent().getBooleanExtra("IsOvered", false))
			activity.overPrintHelper.getPrinterInfo(false);
		else
		activity.autoPrintHelper.getPrinterInfo(false);
	}
}
