/*
 * Puts the message list's loading view into transparent mode 2 and shows its loading state.
 */
package com.valdatro.magician.adapter;

class ShowLoadingJob implements Runnable {
	final MessageListAdapter host;

	ShowLoadingJob(MessageListAdapter messageListAdapter) {
		host = messageListAdapter;
	}

	@Override
	public void run() {
		host.loadingView.setTransparentMode(2);
		host.loadingView.showLoading();
	}
}
