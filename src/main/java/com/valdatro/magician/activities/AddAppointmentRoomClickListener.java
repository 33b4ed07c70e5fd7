/*
 * Opens SelectRoomActivity for a result when a room type has been chosen; otherwise it shows a
 * toast asking the user to pick a room type first.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.utils.ToastMessages;

import java.io.Serializable;

class AddAppointmentRoomClickListener implements View.OnClickListener {
    final AddAppointmentNewActivity activity;

    AddAppointmentRoomClickListener(AddAppointmentNewActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectRoomActivity.class);
        intent.putExtra("entry_type_id", 0);
        // preOrder and its preroom info must be non-null here. Only the first key of the room type
        // map, in the map's iteration order, is passed on. A null or empty map leads to the toast.
        if (null != activity.preOrder.getPreroomInfo().getRoomType() && null != activity.preOrder.getPreroomInfo().getRoomType().keySet() && activity.preOrder.getPreroomInfo().getRoomType().keySet().iterator().hasNext()) {
            intent.putExtra("room_type_id", (Serializable) activity.preOrder.getPreroomInfo().getRoomType().keySet().iterator().next());
            // The picked room comes back through onActivityResult with request code 126.
            activity.startActivityForResult(intent, 126);
        } else {
            ToastMessages.showCustomMessage("请先选择房间类型");
        }
    }
}
