/*
 * Runnable that switches the activity's custom loading view to transparent mode 2, then shows it.
 */
package com.valdatro.magician.adapter;

class TipSubmitShowLoadingTask implements Runnable{
	final TipSubmitCallback owner;
	TipSubmitShowLoadingTask(TipSubmitCallback callback){
		owner = callback;
	}
	@Override
	public void run() {
		owner.owner.activity.getCustomLoadingView().setTransparentMode(2);
		owner.owner.activity.getCustomLoadingView().showLoading();
	}
	
}
