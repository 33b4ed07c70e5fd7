/*
 * Sets the action button label as the search field gains or loses focus. On focus it shows the
 * search label, or the cancel label if the field is empty; on losing focus it always shows the
 * cancel label.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.widget.CustomEdittext;

class RoomSearchFocusListener implements View.OnFocusChangeListener {

	final CustomEdittext searchEdit;
	final RoomSearchActivity activity;

	RoomSearchFocusListener(RoomSearchActivity activity, CustomEdittext searchEdit) {
		this.activity = activity;
		this.searchEdit = searchEdit;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.actionButton.setText("搜索");
			// Making the button non-focusable means tapping it leaves focus on the search field.
			activity.actionButton.setFocusable(false);
			activity.actionButton.setFocusableInTouchMode(false);
			if (searchEdit.getText().toString().length() == 0) {
				activity.actionButton.setText("取消");
			}
		} else {
			activity.actionButton.setText("取消");
		}
	}

}
