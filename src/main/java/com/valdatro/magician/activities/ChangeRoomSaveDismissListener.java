package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomSaveDismissListener implements DialogInterface.OnClickListener {
    final ChangeRoomAppointmentActivity activity;

    ChangeRoomSaveDismissListener(ChangeRoomAppointmentActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cancel path closes the dialog without saving, unlike ChangeRoomSaveConfirmListener.
        dialog.dismiss();
    }
}
