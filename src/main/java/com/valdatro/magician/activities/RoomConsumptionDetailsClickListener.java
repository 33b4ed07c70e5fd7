/*
 * Dialog button handler that opens project selection for the current room, passing technician way
 * 1 and the room number from the activity's roomBean.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;

class RoomConsumptionDetailsClickListener implements DialogInterface.OnClickListener {
    final RoomConsumptionDetailsActivity activity;

    RoomConsumptionDetailsClickListener(RoomConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is closed before the new screen starts, so it does not stay open behind it.
        dialogInterface.dismiss();
        Intent intent = new Intent(activity, OrderSelectProjectActivity.class);
        intent.putExtra("KEY_TECHNICIAN_WAY", 1);
        intent.putExtra("KEY_ROOM_NO", activity.roomBean.getRoom_no());
        activity. startActivity(intent);
    }
}
