package com.valdatro.magician.adapter;

class ShowLoadingRunnable2 implements Runnable {
	final LoadingRequestHandler owner;

	ShowLoadingRunnable2(LoadingRequestHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The loading view is switched to transparent mode 2 before it is shown.
		owner.owner.activity.getCustomLoadingView().setTransparentMode(2);
		owner.owner.activity.getCustomLoadingView().showLoading();
	}
}
