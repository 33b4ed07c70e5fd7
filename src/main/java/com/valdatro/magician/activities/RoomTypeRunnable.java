package com.valdatro.magician.activities;

/**
 * 显示选中的房间类型并关闭对话框
 */
class RoomTypeRunnable implements Runnable {
    final VerrifyAppointmentRoomTypeClickListener pending;

    RoomTypeRunnable(VerrifyAppointmentRoomTypeClickListener pending) {
        this.pending = pending;
    }

    @Override
    public void run() {
        // Shows the picked room type name, stores it on the activity, then closes the dialog.
        pending.adapter.popup.activity.tvRoomType.setText(pending.roomType.getRoom_type_name());
        pending.adapter.popup.activity.roomType = pending.roomType;
        pending.adapter.popup.dismiss();
    }
}
