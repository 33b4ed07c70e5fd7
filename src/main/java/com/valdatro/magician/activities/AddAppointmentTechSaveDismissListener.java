/*
 * Clicking the dialog button only dismisses the dialog; the activity passed in at construction is
 * stored but never read here.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AddAppointmentTechSaveDismissListener implements DialogInterface.OnClickListener {

    private final AddAppointmentNewActivity activity;

    AddAppointmentTechSaveDismissListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
