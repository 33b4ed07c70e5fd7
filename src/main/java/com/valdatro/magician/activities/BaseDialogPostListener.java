/*
 * Dialog button handler: it dismisses the dialog and then calls onPostBtnClick on the
 * DialogButtonListener captured when this handler was built.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.callbacks.DialogButtonListener;

class BaseDialogPostListener implements android.content.DialogInterface.OnClickListener{

	final BaseActivity activity;
	final DialogButtonListener listener;
	
	BaseDialogPostListener(BaseActivity activity,
			DialogButtonListener listener) {
		super();
		this.activity = activity;
		this.listener = listener;
	}



	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A null listener is allowed. The dialog still closes, but no further action runs.
		if(listener!=null){
			listener.onPostBtnClick();
		}
	}

}
