package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomDismissListener2 implements DialogInterface.OnClickListener {
    final ChangeRoomAppointmentActivity activity;

    ChangeRoomDismissListener2(ChangeRoomAppointmentActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cancel path closes the dialog without saving, unlike ChangeRoomConfirmListener2.
        dialog.dismiss();
    }
}
