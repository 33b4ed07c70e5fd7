/*
 * Sets the system-message loading view to transparent mode 2 and shows its loading state. These
 * are the same steps ShowLoadingJob takes for the message list.
 */
package com.valdatro.magician.adapter;

class SystemMessageShowLoadingTask implements Runnable {
	final SystemMessageAdapter presenter;

	SystemMessageShowLoadingTask(SystemMessageAdapter systemMessageAdapter) {
		presenter = systemMessageAdapter;
	}

	@Override
	public void run() {
		presenter.loadingView.setTransparentMode(2);
		presenter.loadingView.showLoading();
	}
}
