package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class LaunchDialogDismissListener2 implements View.OnClickListener {
	final LaunchActivity outer;

	final Dialog dialog;

	LaunchDialogDismissListener2(LaunchActivity outer, Dialog dialog) {
		super();
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
