/*
 * Popup dismiss handler that sets ChangeTechClockRoomManagerActivity's window alpha to 1, so the
 * window is drawn fully opaque once the popup closes.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class ChangeTechClockRoomDismissListener implements PopupWindow.OnDismissListener{

	final ChangeTechClockRoomManagerActivity activity;
	
	ChangeTechClockRoomDismissListener(
			ChangeTechClockRoomManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowUtils.setWindowAlpha(activity, 1f);
	}

}
