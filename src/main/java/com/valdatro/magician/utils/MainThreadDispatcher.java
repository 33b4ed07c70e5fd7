/*
 * ResultCallback wrapper: SynDealwithFunc posts a MainThreadTask holding the result to AppLoader's
 * main-thread handler, which later calls the delegate there.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.callbacks.ResultCallback;

/* package */final class MainThreadDispatcher implements ResultCallback {

	/* package */final ResultCallback delegate;

	/* package */MainThreadDispatcher(ResultCallback delegate) {
		this.delegate = delegate;
	}

	@Override
	public void SynDealwithFunc(Object Obj) {
		AppLoader.getmMainThreadHandler().post(new MainThreadTask(this, Obj));

	}
}
