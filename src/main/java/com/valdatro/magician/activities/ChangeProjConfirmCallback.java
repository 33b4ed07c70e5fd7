/*
 * Connects the ChangeProjPopup buttons to the activity: confirm commits the change by calling
 * commitChange(0), and cancel leaves everything as it is.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.widget.ChangeProjPopup;

class ChangeProjConfirmCallback implements ChangeProjPopup.ButtonCallback {

	final ChangeProjInClockRoomManagerActivity activity;

	ChangeProjConfirmCallback(ChangeProjInClockRoomManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirmButtonclick() {
		activity.commitChange(0);
	}

	@Override
	public void onCancelButtonclick() {
		// 不需要进行任何处理
	}
}
