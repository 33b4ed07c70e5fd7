/*
 * Dialog listener that passes its deal id to the main activity's update checker, closes the
 * dialog, and then asks the activity to show its update dialog.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class DealWithDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	final String dealId;

	DealWithDialogListener(MainActivity activity, String dealId) {
		this.activity = activity;
		this.dealId = dealId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.updateChecker2.ToDealWith(dealId);
		dialog.dismiss();
		activity.showUpdateDialog();
	}
}
