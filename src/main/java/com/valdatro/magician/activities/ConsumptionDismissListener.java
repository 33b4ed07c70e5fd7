/*
 * Dialog button listener whose only effect is to dismiss the dialog on the consumption query
 * screen.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ConsumptionDismissListener implements DialogInterface.OnClickListener {

	final ConsumptionQuerryActivity activity;

	ConsumptionDismissListener(ConsumptionQuerryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
