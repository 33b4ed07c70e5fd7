/*
 * Opens the room-side appointment verification screen for a tapped search result. It passes that
 * row's order id and the user's modify and delete rights as extras.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AppointmentSearchRoomItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  final AppointmentSearchActivity activity;

  AppointmentSearchRoomItemClickListener(AppointmentSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent verifyInRoom = new Intent(activity, VerrifyAppointmentFromRoomActivity.class);
    verifyInRoom.putExtra("appointment_can_be_modified", activity.authority.isModify());
    verifyInRoom.putExtra("isDelete", activity.authority.isDelete());
    // The tapped position indexes activity.rooms directly, so the shown list must keep the same
    // order and length.
    verifyInRoom.putExtra("ORDER_ID", activity.rooms.get(position)
        .getOrder_id());
    activity.startActivity(verifyInRoom);
  }
}
