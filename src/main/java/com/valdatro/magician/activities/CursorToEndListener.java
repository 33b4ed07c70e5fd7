/*
 * On click, moves the cursor of the activity's payoffEd field to the end of its text, so new
 * typing is appended.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;

class CursorToEndListener implements View.OnClickListener {

	final MemberCardPayActivity activity;

	CursorToEndListener(MemberCardPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Skipped when the field is empty, because the cursor can only be at 0 then.
		if (!TextUtils.isEmpty(activity.payoffEd.getText().toString())) {
			activity.payoffEd.setSelection(activity.payoffEd.getText()
					.toString().length());
		}
	}
}
