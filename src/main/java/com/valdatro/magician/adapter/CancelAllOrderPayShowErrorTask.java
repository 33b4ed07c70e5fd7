/*
 * Runnable that shows the error state of the loading view reached through the callback's cancel
 * task host.
 */
package com.valdatro.magician.adapter;

class CancelAllOrderPayShowErrorTask implements Runnable{
	final CancelOrderCallback owner;
	CancelAllOrderPayShowErrorTask(CancelOrderCallback callback){
		owner = callback;
	}
	@Override
	public void run() {
		owner.cancelTask.host.loadingView.showError();
	}
	
}
