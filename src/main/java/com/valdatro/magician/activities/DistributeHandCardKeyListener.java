/*
 * Back-key handler for the hand-card distribution screen. Back closes an open popup, sets the
 * background alpha to 1 and consumes the key; otherwise the event is not handled.
 */
package com.valdatro.magician.activities;

import android.view.KeyEvent;
import android.view.View;

class DistributeHandCardKeyListener implements View.OnKeyListener {
	final DistributeHandCardActivity activity;

	DistributeHandCardKeyListener(DistributeHandCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
		if (arg2.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
				activity.backgroundAlpha(1f);
				return true;
			}else {
				// Returning false lets Back reach the default handling when no popup is open.
				return false;
			}
		}
		return false;
	}

}
