/*
 * Three-button dialog handler for the appointment verification screen. It maps button tag 0 or 1
 * to deleteReserveOrder with the same value, then closes the dialog.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.callbacks.ThreeButtonDialogListener;

class VerifyChoiceClickListener implements ThreeButtonDialogListener {

    final VerrifyAppointmentFromTechActivity activity;

    VerifyChoiceClickListener(VerrifyAppointmentFromTechActivity verrifyAppointmentFromTechActivity) {
        this.activity = verrifyAppointmentFromTechActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, int tag) {
        if (tag == 0) {
            activity.deleteReserveOrder(0);
            dialog.dismiss();
        } else {
            // Any other tag does nothing and leaves the dialog open.
            if (tag == 1) {
                activity.deleteReserveOrder(1);
                dialog.dismiss();
            }
        }
    }
}
