/*
 * Applies the room type held by the click listener. It shows the type's name in the appointment
 * activity's room type view, stores it as that activity's selected type and then dismisses the
 * popup, reaching both through the listener's adapter.
 */
package com.valdatro.magician.activities;

/**
 * 显示选中的房间类型并关闭对话框
 */
class RoomTypeRunnable implements Runnable {
    final VerrifyAppointmentRoomTypeClickListener listener;

    RoomTypeRunnable(VerrifyAppointmentRoomTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.popup.activity.tvRoomType.setText(listener.roomType.getRoom_type_name());
        listener.adapter.popup.activity.roomType = listener.roomType;
        listener.adapter.popup.dismiss();
    }
}
