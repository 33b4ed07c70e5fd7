/*
 * Runnable that shows the message text of the given NetInfo as a custom toast; info must be
 * non-null.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.ToastMessages;

class ShowMessageTask implements Runnable{
	final  CancelOrderCallback owner;
	final NetInfo info;
	ShowMessageTask(CancelOrderCallback callback, NetInfo info){
		owner = callback;
		this.info = info;
	}
	@Override
	public void run() {
		ToastMessages.showCustomMessage(info.getMsg());
	}
}
