/*
 * Dialog button handler whose only action is to dismiss the clicked dialog, whichever button was
 * pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AppointmentDetailDialogListener implements DialogInterface.OnClickListener {
    final AppointmentDetailActivity.ResultHandler dialogOwner;

    AppointmentDetailDialogListener(AppointmentDetailActivity.ResultHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
