/*
 * Puts the system-message loading view into its error state. It also disables the activity's right
 * title text and draws it in grey so it reads as inactive.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;

class SystemMessageShowErrorTask implements Runnable {
	final SystemMessageAdapter presenter;

	SystemMessageShowErrorTask(SystemMessageAdapter systemMessageAdapter) {
		presenter = systemMessageAdapter;
	}

	@Override
	public void run() {
		presenter.loadingView.showError();
		presenter.activity.getRightTextView().setEnabled(false);
		presenter.activity.getRightTextView().setTextColor(
				Color.parseColor("#888888"));
	}
}
