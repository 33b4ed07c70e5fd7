/*
 * When an ExchangeShopPopup closes, sets the activity window's alpha back to 1.0 so the window
 * returns to full opacity.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class WindowDimDismissListener implements PopupWindow.OnDismissListener{
	final ExchangeShopPopup popup;
	final Activity activity;
	WindowDimDismissListener(ExchangeShopPopup activityPopup, Activity activity) {
    	this.popup = activityPopup;
    	this.activity = activity;
    }
	@Override
	public void onDismiss() {
		WindowUtils.setWindowAlpha(activity, 1.0f);
	}

}
