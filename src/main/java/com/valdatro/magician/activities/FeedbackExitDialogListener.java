/*
 * Dialog button handler for FeedbackActivity that closes the dialog and then finishes the
 * activity, so confirming leaves the feedback screen.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class FeedbackExitDialogListener implements android.content.DialogInterface.OnClickListener{

	final FeedbackActivity activity;
	
	FeedbackExitDialogListener(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
