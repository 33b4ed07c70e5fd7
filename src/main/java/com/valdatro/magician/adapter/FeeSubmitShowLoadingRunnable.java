/*
 * Runs on the UI thread after a fee submit, setting transparent mode 2 on the activity's loading
 * view before showing it.
 */
package com.valdatro.magician.adapter;

class FeeSubmitShowLoadingRunnable implements Runnable {

	//外部类实例
	final FeeSubmitListener owner;
	
	FeeSubmitShowLoadingRunnable(FeeSubmitListener outer) {
        this.owner = outer;
    }
	
    public void run() {
    	owner.owner.activity.getCustomLoadingView().setTransparentMode(2);
		owner.owner.activity.getCustomLoadingView().showLoading();
    }
}
