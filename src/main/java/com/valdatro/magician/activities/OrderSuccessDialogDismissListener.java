/*
 * Dialog button handler for OrderSuccessActivity that only dismisses the dialog and leaves the
 * activity as it is.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class OrderSuccessDialogDismissListener implements android.content.DialogInterface.OnClickListener{

	final OrderSuccessActivity activity;
	
	OrderSuccessDialogDismissListener(OrderSuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
