package com.valdatro.magician.adapter;

/**
 * Puts the adapter's loading view into transparent mode 2 before showing it.
 */
class ShowLoadingTask5 implements Runnable {
	final SystemMessageAdapter presenter;

	ShowLoadingTask5(SystemMessageAdapter systemMessageAdapter) {
		presenter = systemMessageAdapter;
	}

	@Override
	public void run() {
		presenter.loadingView.setTransparentMode(2);
		presenter.loadingView.showLoading();
	}
}
