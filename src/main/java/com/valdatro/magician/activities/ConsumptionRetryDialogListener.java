/*
 * Dialog button listener that closes the dialog and then calls deleteSelected on the consumption
 * query activity.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ConsumptionRetryDialogListener implements DialogInterface.OnClickListener{

	final ConsumptionQuerryActivity activity;
	
	ConsumptionRetryDialogListener(ConsumptionQuerryActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.deleteSelected();
	}
}
