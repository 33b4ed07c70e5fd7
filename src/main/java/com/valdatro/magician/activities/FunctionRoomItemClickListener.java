/*
 * Keeps a single selected room in the function room list and updates the action buttons to match
 * it.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.FunctionRoomBean;

class FunctionRoomItemClickListener implements AdapterView.OnItemClickListener {
    final FunctionRoomActivity activity;

    FunctionRoomItemClickListener(FunctionRoomActivity functionRoomActivity) {
        activity = functionRoomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.selectedIndex = position;
        activity.selectedRoom = activity.rooms.get(position);

        // Every room is cleared first, so exactly one stays marked after the tap.
        for (FunctionRoomBean fun_bean : activity.rooms) {
            fun_bean.setIsSelect(0);
        }
        activity.selectedRoom.setIsSelect(1);
        // The buttons are told whether the room already has service time: 1 when getServicetime is
        // above 0, otherwise 0.
        int isTime = activity.selectedRoom.getServicetime() > 0 ? 1 : 0;
        activity.updateButtonStates(activity.selectedRoom.getRoom_status(), isTime);
        // The adapter is notified last so the list redraws with the new marks.
        activity.adapter.notifyDataSetChanged();
    }
}
