/*
 * Dialog button handler that closes the dialog it was clicked in, whichever button fired it, and
 * does nothing else.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AddAppointmentDialogDismissListener implements DialogInterface.OnClickListener {
    final AddAppointmentActivity.SaveResultHandler tmp;

    AddAppointmentDialogDismissListener(AddAppointmentActivity.SaveResultHandler tmp) {
        this.tmp = tmp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
