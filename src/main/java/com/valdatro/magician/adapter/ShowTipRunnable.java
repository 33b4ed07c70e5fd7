/*
 * Runnable that first dismisses the loading view of the presenter's activity, reached through its
 * callback's task, and then asks that presenter to show a tip dialog with the given tips.
 */
package com.valdatro.magician.adapter;

import java.util.ArrayList;

class ShowTipRunnable implements Runnable {
	final FetchFeeListCallback owner;
	final ArrayList tips;

	ShowTipRunnable(FetchFeeListCallback owner, ArrayList tips) {
		this.owner = owner;
		this.tips = tips;
	}

	@Override
	public void run() {
		owner.task.presenter.activity.getCustomLoadingView().dismiss();
		owner.task.presenter.showTipDialog(tips);
	}
}
