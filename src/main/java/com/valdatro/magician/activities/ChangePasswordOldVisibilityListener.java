/*
 * Toggles how the old-password field shows its text: checked shows plain characters, and unchecked
 * masks them again.
 */
package com.valdatro.magician.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class ChangePasswordOldVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final ChangePasswordActivity activity;

	ChangePasswordOldVisibilityListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Changing the transformation method can move the cursor, so both branches put it back
		// after the last character; for an empty field that is position 0.
		if (isChecked) {
			activity.oldPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.oldPasswordInput.setSelection(activity.oldPasswordInput.getText().length());
		} else {
			activity.oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.oldPasswordInput.setSelection(activity.oldPasswordInput.getText().length());
		}
	}

}
