/*
 * Room type row click: stores the row position as the activity's selectedRoomIndex and refreshes
 * the adapter so the rows redraw with the new selection. After 200 ms it runs a RoomTypeRunnable,
 * which receives this listener and with it position and roomType.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.RoomTypeBean;

class VerrifyAppointmentRoomTypeClickListener implements View.OnClickListener {
    final VerrifyAppointmentActivity.RoomChoosePopup.RoomTypeAdapter adapter;
    final int position;
    final RoomTypeBean roomType;

    VerrifyAppointmentRoomTypeClickListener(VerrifyAppointmentActivity.RoomChoosePopup.RoomTypeAdapter adapter, int position, RoomTypeBean roomType) {
        this.adapter = adapter;
        this.position = position;
        this.roomType = roomType;
    }

    @Override
    public void onClick(View view) {
        adapter.popup.activity.selectedRoomIndex = position;
        adapter.notifyDataSetChanged();
        adapter.popup.activity.llRooms.postDelayed(new RoomTypeRunnable(this), 200);
    }
}
