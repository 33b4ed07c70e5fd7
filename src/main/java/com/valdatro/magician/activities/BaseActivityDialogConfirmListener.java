/*
 * Dialog button listener that closes the dialog and then runs the supplied ConfirmCallback, if
 * there is one.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class BaseActivityDialogConfirmListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	final BaseActivity.ConfirmCallback callback;

	BaseActivityDialogConfirmListener(BaseActivity activity,
			BaseActivity.ConfirmCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// A null callback is allowed, and the click then acts as a plain dismiss.
		if(null != callback){
			callback.callback();
		}
	}

}
