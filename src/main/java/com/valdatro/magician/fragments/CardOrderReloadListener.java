/*
 * Retry callback for the card list. When offline it only shows the no-network toast; when online
 * it calls requestCardList. Unlike the header pull it leaves currentPage unchanged.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class CardOrderReloadListener implements ReloadCallback {
	final CardOrderFragment fragment;
	CardOrderReloadListener(CardOrderFragment frg){
		fragment=frg;
	}
	@Override
	public void reload() {
		if (!NetworkUtils.isNetworkerConnect()) {
			ToastMessages
					.show("TOAST_MSG_NO_NETWORK");
		} else {
			fragment.requestCardList();
		}
	}

}
