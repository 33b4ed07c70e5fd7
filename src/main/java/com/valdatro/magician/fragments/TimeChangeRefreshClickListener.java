/*
 * A click handler that calls refreshData on the fragment directly, with no network check of its
 * own.
 */
package com.valdatro.magician.fragments;

import android.view.View;

class TimeChangeRefreshClickListener implements
		View.OnClickListener {
	final TimeChangeFragment fragment;
	TimeChangeRefreshClickListener(TimeChangeFragment frg){
		fragment=frg;
	}
	@Override
	public void onClick(View v) {
		fragment.refreshData();
	}

}
