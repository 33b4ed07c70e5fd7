/*
 * Hides the owner's loading view, if it is still showing, once a network result callback has run.
 */
package com.valdatro.magician.adapter;

class DismissPopupTask implements Runnable {
	final NetResultCallback host;

	DismissPopupTask(NetResultCallback netResultCallback) {
		host = netResultCallback;
	}

	@Override
	public void run() {
		if (host.owner.owner.loadingView.isShowing()) {
			host.owner.owner.loadingView.dismiss();
		}
	}
}
