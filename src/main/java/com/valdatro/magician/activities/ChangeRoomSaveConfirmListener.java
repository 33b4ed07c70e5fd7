/*
 * Confirm button of the change-room save dialog. Pressing it runs the activity's saveChanges and
 * then closes the dialog, unlike ChangeRoomSaveDismissListener, which only closes it.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomSaveConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ChangeRoomAppointmentActivity activity;

    ChangeRoomSaveConfirmListener(ChangeRoomAppointmentActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saves before dismissing. If saveChanges throws, the dialog stays open.
        activity.saveChanges();
        dialog.dismiss();
    }
}
