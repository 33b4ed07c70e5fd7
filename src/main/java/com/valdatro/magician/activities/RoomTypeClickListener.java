/*
 * Handles a tap on a room type entry in the appointment popup: it stores the tapped index on the
 * activity, refreshes the list, and after 200 ms runs RoomTypeUpdateTask on the rooms layout.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.RoomTypeBean;

class RoomTypeClickListener implements View.OnClickListener {
    final NewVerrifyAppointmentActivity.RoomTypePopup.RoomTypeAdapter adapter;
    final int position;
    final RoomTypeBean roomType;

    RoomTypeClickListener(NewVerrifyAppointmentActivity.RoomTypePopup.RoomTypeAdapter adapter, int position, RoomTypeBean roomType) {
        this.adapter = adapter;
        this.position = position;
        this.roomType = roomType;
    }

    @Override
    public void onClick(View view) {
        adapter.popup.activity.selectedRoomIndex = position;
        // The list redraws with the new index at once, and the delayed task later runs on the UI
        // thread through postDelayed.
        adapter.notifyDataSetChanged();
        adapter.popup.activity.roomsLayout.postDelayed(new RoomTypeUpdateTask(this), 200L);
    }
}
