/*
 * Switches the new-password field between plain and masked text to follow a compound button such
 * as a checkbox.
 */
package com.valdatro.magician.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class ChangePasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final ChangePasswordActivity changePasswordActivity;

	ChangePasswordVisibilityListener(ChangePasswordActivity changePasswordActivity) {
		this.changePasswordActivity = changePasswordActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked means show: HideReturnsTransformationMethod displays the characters as typed,
		// while the else branch masks them with PasswordTransformationMethod.
		if (isChecked) {
			changePasswordActivity.newPasswordInput
					.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			// After the transformation method is swapped, the cursor is put back at the end of the
			// text, so typing carries on where it left off in both states.
			changePasswordActivity.newPasswordInput.setSelection(changePasswordActivity.newPasswordInput
					.getText().length());
		} else {
			changePasswordActivity.newPasswordInput
					.setTransformationMethod(PasswordTransformationMethod.getInstance());
			changePasswordActivity.newPasswordInput.setSelection(changePasswordActivity.newPasswordInput
					.getText().length());
		}
	}
}
