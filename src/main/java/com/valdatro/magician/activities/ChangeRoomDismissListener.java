/*
 * Button handler for the change-room dialog that only dismisses it and makes no call on the
 * activity it holds.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomDismissListener implements DialogInterface.OnClickListener {

    final ChangeRoomAppointmentActivity activity;

    ChangeRoomDismissListener(ChangeRoomAppointmentActivity changeActivity) {

        this.activity = changeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
