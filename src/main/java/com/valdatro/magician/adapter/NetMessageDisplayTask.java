/*
 * UI-thread runnable that shows a NetInfo reply's message in a result dialog on the object owning
 * the cancel-order task.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.info.NetInfo;

class NetMessageDisplayTask implements Runnable {
	final NetInfo info;
	final NetResultCallback owner;

	NetMessageDisplayTask(NetResultCallback owner, NetInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void run() {
		this.owner.owner.owner.showResultDialog(this.info.getMsg());
	}
}
