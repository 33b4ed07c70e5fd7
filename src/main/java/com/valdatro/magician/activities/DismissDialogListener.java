package com.valdatro.magician.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AppointmentModifyActivity.ActivityHandler owner;

    DismissDialogListener(AppointmentModifyActivity.ActivityHandler h) {
        owner = h;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Every button wired to this listener only closes the dialog.
        dialogInterface.dismiss();
    }
}
