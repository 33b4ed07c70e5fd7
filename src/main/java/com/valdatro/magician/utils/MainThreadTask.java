/*
 * Runnable posted by MainThreadDispatcher; run hands the stored result to the dispatcher's
 * delegate on the executing thread.
 */
package com.valdatro.magician.utils;

/* package */class MainThreadTask implements Runnable {

	final MainThreadDispatcher wrapper;

	final Object data;

	/* package */
	MainThreadTask(MainThreadDispatcher wrapper, Object data) {
		this.wrapper = wrapper;
		this.data = data;
	}

	public void run() {
		wrapper.delegate.SynDealwithFunc(data);
	}
}
