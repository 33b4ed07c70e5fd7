/*
 * Handles a tap on one row of the room-type popup list. It stores the row's position as the
 * activity's selected room index, refreshes the list, and queues ApplyRoomTypeRunnable on the room
 * layout.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.RoomTypeBean;

class AddAppointmentOnlyTechRoomTypeClickListener implements View.OnClickListener {

    final AddAppointmentOnlyTechActivity.RoomPopupWindow.RoomListAdapter adapter;
    /**
     * Captured when the listener is built, so it names the row as it stood at that time.
     */
    final int position;
    final RoomTypeBean roomType;

    AddAppointmentOnlyTechRoomTypeClickListener(AddAppointmentOnlyTechActivity.RoomPopupWindow.RoomListAdapter roomListAdapter, int position, RoomTypeBean roomTypeBean) {
        this.adapter = roomListAdapter;
        this.position = position;
        this.roomType = roomTypeBean;
    }

    @Override
    public void onClick(View v) {

        this.adapter.popupWindow.activity.selectedRoomIndex = this.position;
        this.adapter.notifyDataSetChanged();
        // The row highlights at once. The 200 ms delay lets the highlight show before
        // ApplyRoomTypeRunnable closes the popup.
        this.adapter.popupWindow.activity.roomLayout.postDelayed(new ApplyRoomTypeRunnable(this), 200);
    }

}
