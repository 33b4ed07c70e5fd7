package com.valdatro.magician.fragments;

import android.view.View;

/**
 * Starts picking date field 1.
 */
class TimeChangeStartDateClickListener implements
		View.OnClickListener {
	final TimeChangeFragment fragment;
	TimeChangeStartDateClickListener(TimeChangeFragment frg){
		fragment=frg;
	}
	@Override
	public void onClick(View view) {
		// Field is recorded before the popup opens.
		fragment.pickingField = 1;
		fragment.showDatePickerPopup(1);
	}

}
