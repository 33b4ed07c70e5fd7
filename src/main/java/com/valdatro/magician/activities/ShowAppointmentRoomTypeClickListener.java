/*
 * Click on a room type row in the appointment popup: saves the row position as the activity's
 * selected room, redraws the list, then runs RoomTypeUpdateRunnable after 200 ms.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.RoomTypeBean;

class ShowAppointmentRoomTypeClickListener implements View.OnClickListener{

    final ShowAppointmentDetailsActivity.RoomTypePopup.RoomTypeAdapter adapter;
    final int position;
    final RoomTypeBean bean;

    ShowAppointmentRoomTypeClickListener(ShowAppointmentDetailsActivity.RoomTypePopup.RoomTypeAdapter adapter, int position, RoomTypeBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.popup.activity.selectedRoomPosition = position;
        adapter.notifyDataSetChanged();
        // Posted on roomsLayout, so it runs on the UI thread 200 ms later and receives this
        // listener with its position and bean.
        adapter.popup.activity.roomsLayout.postDelayed(new RoomTypeUpdateRunnable(this), 200);
    }
}
