package com.valdatro.magician.adapter;

import java.util.ArrayList;

class ShowTipRunnable implements Runnable {
	final TipRequestHandler owner;
	final ArrayList tips;

	ShowTipRunnable(TipRequestHandler owner, ArrayList tips) {
		this.owner = owner;
		this.tips = tips;
	}

	@Override
	public void run() {
		// The loading view is dismissed before the tip dialog is shown with the given tips.
		owner.task.adapter.activity.getCustomLoadingView().dismiss();
		owner.task.adapter.showTipDialog(tips);
	}
}
