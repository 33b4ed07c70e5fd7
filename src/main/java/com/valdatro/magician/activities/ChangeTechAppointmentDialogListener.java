/*
 * Dialog click listener for ChangeTechAppointmentActivity that only dismisses the dialog; the
 * button index is ignored and the stored activity is not read here.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

 class ChangeTechAppointmentDialogListener implements DialogInterface.OnClickListener{
    final ChangeTechAppointmentActivity activity;

    ChangeTechAppointmentDialogListener(ChangeTechAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
