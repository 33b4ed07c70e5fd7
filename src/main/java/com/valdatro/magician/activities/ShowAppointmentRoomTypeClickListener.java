package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.RoomTypeBean;

class ShowAppointmentRoomTypeClickListener implements View.OnClickListener{

    final ShowAppointmentDetailsActivity.RoomTypePopup.RoomTypeAdapter holder;
    final int position;
    final RoomTypeBean bean;

    ShowAppointmentRoomTypeClickListener(ShowAppointmentDetailsActivity.RoomTypePopup.RoomTypeAdapter holder, int position, RoomTypeBean bean) {
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The selection is stored and the list redrawn first; the room update runs 200 ms later on
        // roomsLayout's queue.
        holder.popup.activity.selectedRoomPosition = position;
        holder.notifyDataSetChanged();
        holder.popup.activity.roomsLayout.postDelayed(new RoomTypeUpdateRunnable(this), 200);
    }
}
