package com.valdatro.magician.adapter;

class DismissLoadingRunnable2 implements Runnable {
	final FeeListCallback2 owner;

	DismissLoadingRunnable2(FeeListCallback2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Dismisses the loading view of the activity reached through the task's adapter.
		owner.task.presenter.activity.getCustomLoadingView().dismiss();
	}
}
