/*
 * UI-thread runnable that shows a NetInfo reply's message in a message dialog on the
 * InsertFeeCallback's top-level owner.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.info.NetInfo;

class NetMessageNotifyTask implements Runnable {
	final NetInfo info;
	final InsertFeeCallback owner;

	NetMessageNotifyTask(InsertFeeCallback owner, NetInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void run() {
		this.owner.owner.owner.showMessageDialog(this.info.getMsg());
	}
}
