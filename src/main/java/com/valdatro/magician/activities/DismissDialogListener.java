/*
 * Dialog button listener that dismisses the dialog it belongs to, whichever button was pressed,
 * and does nothing else.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AppointmentModifyActivity.ActivityHandler owner;

    DismissDialogListener(AppointmentModifyActivity.ActivityHandler handler) {
        owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
