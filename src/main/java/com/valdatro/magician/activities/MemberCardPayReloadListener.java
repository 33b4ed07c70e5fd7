/*
 * Reload callback that calls loadOrderMoney, with no network check and no loading view of its own.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;

class MemberCardPayReloadListener implements ReloadCallback {

	final MemberCardPayActivity activity;

	MemberCardPayReloadListener(MemberCardPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reload() {
		activity.loadOrderMoney();
	}
}
