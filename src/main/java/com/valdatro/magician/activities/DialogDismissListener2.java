package com.valdatro.magician.activities;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {

    final VerrifyAppointmentFromRoomActivity activity;

    DialogDismissListener2(VerrifyAppointmentFromRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the dialog, whichever button was pressed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
