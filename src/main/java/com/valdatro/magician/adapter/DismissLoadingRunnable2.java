package com.valdatro.magician.adapter;

class DismissLoadingRunnable2 implements Runnable {
	final TipRequestHandler owner;

	DismissLoadingRunnable2(TipRequestHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Dismisses the loading view of the activity reached through the task's adapter.
		owner.task.adapter.activity.getCustomLoadingView().dismiss();
	}
}
