/*
 * Switches the message list's loading view to its error state. It also disables the activity's
 * right-hand title text and greys it so it reads as inactive.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;

class ShowErrorJob implements Runnable {
	final MessageListAdapter host;

	ShowErrorJob(MessageListAdapter messageListAdapter) {
		host = messageListAdapter;
	}

	@Override
	public void run() {
		host.loadingView.showError();
		host.activity.getRightTextView().setEnabled(false);
		host.activity.getRightTextView().setTextColor(Color.parseColor("#888888"));
	}
}
