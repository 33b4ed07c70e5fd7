/*
 * Runnable that scrolls the given ScrollView to its bottom when run, so the scroll can be posted
 * to happen later.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {
	final ScrollView scrollView;

	ScrollToBottomRunnable(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
