/*
 * Listener for a checkable button: when it becomes checked it asks the owning appointment activity
 * to reset its type view with the value 2, and unchecking does nothing.
 */
package com.valdatro.magician.activities;

import android.widget.CompoundButton;

class AddAppointmentCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final AddAppointmentNewActivity activity;

	AddAppointmentCheckedListener(AddAppointmentNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked)
			activity.resetTypeView(2);
	}
}
