/*
 * UI runnable that shows a NetInfo reply's message through ToastMessages.showCustomMessage on
 * behalf of an InsertFeeCallback.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.ToastMessages;

class ShowCustomMessageTask implements Runnable {
	final InsertFeeCallback owner;
	final NetInfo info;

	ShowCustomMessageTask(InsertFeeCallback owner, 
			NetInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void run() {
		ToastMessages.showCustomMessage(this.info.getMsg());
	}
}
