package com.valdatro.magician.activities;

class RoomTypeUpdateTask implements Runnable {
    final RoomTypeClickListener holder;

    RoomTypeUpdateTask(RoomTypeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The label and the stored room type are both set before the popup is dismissed.
        holder.adapter.popup.activity.roomTypeView.setText(holder.roomType.getRoom_type_name());
        // The chosen room type is kept in dateSelectedCallback.
        holder.adapter.popup.activity.selectedRoomType = holder.roomType;
        holder.adapter.popup.dismiss();
    }
}
