package com.valdatro.magician.activities;

class RoomTypeUpdateTask implements Runnable {
    final RoomTypeClickListener holder;

    RoomTypeUpdateTask(RoomTypeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The label and the stored room type are both set before the popup is dismissed.
        holder.adapter.outer.activity.statusTv.setText(holder.roomType.getRoom_type_name());
        // The chosen room type is kept in dateSelectedCallback.
        holder.adapter.outer.activity.dateSelectedCallback = holder.roomType;
        holder.adapter.outer.dismiss();
    }
}
