/*
 * Dialog button handler whose click only dismisses the dialog; which button was pressed is
 * ignored, so it suits any cancel-style button.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AddAppointmentNewDismissListener implements DialogInterface.OnClickListener {
    private final AddAppointmentNewActivity activity;

    AddAppointmentNewDismissListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
