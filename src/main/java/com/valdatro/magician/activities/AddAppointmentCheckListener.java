/*
 * Listens to a compound button and, only when it becomes checked, asks the add-appointment
 * activity to reset its type view with argument 1; unchecking does nothing.
 */
package com.valdatro.magician.activities;

import android.widget.CompoundButton;

class AddAppointmentCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddAppointmentNewActivity activity;

    AddAppointmentCheckListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.resetTypeView(1);
        }
    }

}
