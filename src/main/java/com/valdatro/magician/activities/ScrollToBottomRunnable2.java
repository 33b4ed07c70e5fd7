/*
 * A Runnable that scrolls the given ScrollView to its bottom with fullScroll(FOCUS_DOWN) when it
 * runs.
 */
package com.valdatro.magician.activities;

import android.widget.ScrollView;

final class ScrollToBottomRunnable2 implements Runnable {

	final ScrollView view; 
	
	ScrollToBottomRunnable2(ScrollView view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		view.fullScroll(ScrollView.FOCUS_DOWN);
	}

}
