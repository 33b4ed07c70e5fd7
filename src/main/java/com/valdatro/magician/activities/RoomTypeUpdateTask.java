/*
 * Runnable that shows the listener's chosen room type name, stores that room type as the
 * activity's selection, then dismisses the popup. It reaches the activity through the listener's
 * adapter and popup.
 */
package com.valdatro.magician.activities;

class RoomTypeUpdateTask implements Runnable {
    final RoomTypeClickListener listener;

    RoomTypeUpdateTask(RoomTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.popup.activity.roomTypeView.setText(listener.roomType.getRoom_type_name());
        listener.adapter.popup.activity.selectedRoomType = listener.roomType;
        listener.adapter.popup.dismiss();
    }
}
