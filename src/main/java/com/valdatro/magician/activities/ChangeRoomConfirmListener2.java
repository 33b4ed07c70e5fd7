package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomConfirmListener2 implements android.content.DialogInterface.OnClickListener {
    final ChangeRoomAppointmentActivity activity;

    ChangeRoomConfirmListener2(ChangeRoomAppointmentActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saves before dismissing. If saveChanges throws, the dialog stays open.
        activity.saveChanges();
        dialog.dismiss();
    }
}
