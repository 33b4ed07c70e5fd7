/*
 * Runnable that, when run, hides the loading view of the activity reached through its callback's
 * task and presenter.
 */
package com.valdatro.magician.adapter;

class FetchFeeListDismissLoadingRunnable implements Runnable {
	final FetchFeeListCallback owner;

	FetchFeeListDismissLoadingRunnable(FetchFeeListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.task.presenter.activity.getCustomLoadingView().dismiss();
	}
}
