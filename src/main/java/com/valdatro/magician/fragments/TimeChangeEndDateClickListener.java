package com.valdatro.magician.fragments;

import android.view.View;

/**
 * Starts picking date field 2.
 */
class TimeChangeEndDateClickListener implements
		View.OnClickListener {
final	TimeChangeFragment fragment;
TimeChangeEndDateClickListener(TimeChangeFragment frg){
fragment=frg;
}
	@Override
	public void onClick(View view) {
		// Field is recorded before the popup opens.
		fragment.pickingField = 2;
		fragment.showDatePickerPopup(2);
	}

}
