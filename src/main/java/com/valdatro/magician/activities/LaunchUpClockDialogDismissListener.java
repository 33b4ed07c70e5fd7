/*
 * Click handler that only dismisses the dialog it was built with; the LaunchActivity reference is
 * held but never read here.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class LaunchUpClockDialogDismissListener implements View.OnClickListener {
	final LaunchActivity outer;

	final Dialog dialog;

	LaunchUpClockDialogDismissListener(LaunchActivity outer, Dialog dialog) {
		super();
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
