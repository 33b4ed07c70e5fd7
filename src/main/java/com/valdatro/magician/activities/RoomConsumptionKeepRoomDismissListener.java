/*
 * Dialog button handler that only dismisses its dialog, leaving the room consumption screen's
 * state unchanged when this button is pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class RoomConsumptionKeepRoomDismissListener implements DialogInterface.OnClickListener {
    final RoomConsumptionDetailsActivity activity;

    RoomConsumptionKeepRoomDismissListener(RoomConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
