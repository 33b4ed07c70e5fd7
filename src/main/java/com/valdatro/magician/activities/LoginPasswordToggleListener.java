/*
 * Switches the login password field between plain and masked text as the checkbox changes, keeping
 * the cursor at the end of the text.
 */
package com.valdatro.magician.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/*package-private*/ class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity activity;

	LoginPasswordToggleListener(LoginActivity ctx){
		activity = ctx;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the characters and unchecked masks them again.
		if (isChecked) {
			activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			// Both branches move the cursor back to the text length after swapping the
			// transformation method.
			activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
		} else {
			activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
		}
	}
}
