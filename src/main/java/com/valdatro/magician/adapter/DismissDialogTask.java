/*
 * Runs after a successful cancellation. It closes the tip dialog, then reaches through the
 * callback's owner chain so the activity reloads its data.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.widget.TipDialog;

class DismissDialogTask implements Runnable {
	final CancelSuccessTask host;
	final TipDialog.Builder dialog;

	DismissDialogTask(CancelSuccessTask cancelSuccessTask,
			TipDialog.Builder builder) {
		host = cancelSuccessTask;
		dialog = builder;
	}

	@Override
	public void run() {
		dialog.getDialog().dismiss();
		host.callback.owner.owner.activity.refreshData();
	}
}
