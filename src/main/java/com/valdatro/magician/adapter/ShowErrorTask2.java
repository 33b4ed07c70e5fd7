package com.valdatro.magician.adapter;

class ShowErrorTask2 implements Runnable{
	final CancelOrderCallback owner;
	ShowErrorTask2(CancelOrderCallback o){
		owner = o;
	}
	@Override
	public void run() {
		// Puts the loading view reached through cancelTask into its error state.
		owner.cancelTask.host.loadingView.showError();
	}
	
}
