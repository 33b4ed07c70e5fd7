/*
 * Dialog handler for a room chosen from a receptionist search result. It opens project selection
 * for that room, then closes both the result screen and the search screen behind it.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.RoomBean;

class ReceptionistResultRoomSelectDialogListener implements DialogInterface.OnClickListener {
    final ReceptionistOrderSearchResultActivity activity; final RoomBean room;
    ReceptionistResultRoomSelectDialogListener(ReceptionistOrderSearchResultActivity activity, RoomBean room) { this.activity = activity; this.room = room; }
    /**
     * KEY_TECHNICIAN_WAY 1 and the room number are passed to OrderSelectProjectActivity. The
     * search activity is closed through AppLoader, so Back doesn't return to it.
     */
    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); Intent intent = new Intent(activity, OrderSelectProjectActivity.class); intent.putExtra("KEY_TECHNICIAN_WAY", 1); intent.putExtra("KEY_ROOM_NO", room.getRoom_no()); activity.startActivity(intent); activity.finish(); AppLoader.getInstance().finishActivity(ReceptionistOrderSearchActivity.class); }
}
