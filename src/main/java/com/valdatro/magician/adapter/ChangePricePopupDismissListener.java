/*
 * When the price-change popup closes, this restores the host activity's window to full opacity and
 * calls the helper that closes the soft keyboard.
 */
package com.valdatro.magician.adapter;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class ChangePricePopupDismissListener implements PopupWindow.OnDismissListener {
	final ConsumptionListAdapter host;

	ChangePricePopupDismissListener(ConsumptionListAdapter consumptionListAdapter) {
		host = consumptionListAdapter;
	}

	@Override
	public void onDismiss() {
		// 取消遮罩层
		WindowUtils.setWindowAlpha(host.activity, 1.0f);
		WindowUtils.deylayCloseSoftKeyboard(host.activity);
	}
}
