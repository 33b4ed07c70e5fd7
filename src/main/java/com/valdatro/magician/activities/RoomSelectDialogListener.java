/*
 * Dialog click handler that closes the dialog, returns the room number at the activity's selected
 * index with RESULT_OK, and finishes the activity.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;


/**
 * Dialog listener that returns the selected room number and closes the screen.
 */
class RoomSelectDialogListener implements DialogInterface.OnClickListener {

    private final ChangeRoomStateActivity activity;

    RoomSelectDialogListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // The room_no extra is added only when the entry at selectedIndex is non-null. Otherwise
        // RESULT_OK is still returned, without a room number.
        if (activity.rooms.get(activity.selectedIndex) != null) {
            intent.putExtra("room_no", activity.rooms.get(activity.selectedIndex).getRoom_no());
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
