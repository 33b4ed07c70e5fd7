/*
 * Text watcher that sets the room search action button to cancel while the field is empty and to
 * search once any text is typed.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.widget.CustomEdittext;

class RoomSearchTextWatcher implements TextWatcher {
	final CustomEdittext editText;
	final RoomSearchActivity activity;

	RoomSearchTextWatcher(RoomSearchActivity activity, CustomEdittext editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// This reads the edit text itself rather than the Editable argument. Clearing the field,
		// including deleting the last character, restores the cancel label.
		if (editText.getText().toString().length() == 0) {
			activity.actionButton.setText("取消");
		} else {
			activity.actionButton.setText("搜索");
		}
	}
}
