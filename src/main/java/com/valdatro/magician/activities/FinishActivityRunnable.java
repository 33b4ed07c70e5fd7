/*
 * Runnable that finishes the bind-room screen when run; run never uses the handler it stores.
 */
package com.valdatro.magician.activities;

class FinishActivityRunnable implements Runnable {
	final BindRoomActivity.BindRoomHandler holder;
	final BindRoomActivity activity;

	FinishActivityRunnable(BindRoomActivity.BindRoomHandler holder, BindRoomActivity activity) {
		super();
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
