/*
 * Runnable that applies the room type chosen in a popup row to the owning activity. It shows the
 * type's name in the room type view, stores the type as the selection, then closes the popup.
 */
package com.valdatro.magician.activities;

class ApplyRoomTypeRunnable implements Runnable {

    final AddAppointmentOnlyTechRoomTypeClickListener adapterItem;

    ApplyRoomTypeRunnable(AddAppointmentOnlyTechRoomTypeClickListener roomTypeClickListener) {
        this.adapterItem = roomTypeClickListener;
    }

    @Override
    public void run() {
        this.adapterItem.adapter.popupWindow.activity.roomTypeView.setText(this.adapterItem.roomType.getRoom_type_name());
        this.adapterItem.adapter.popupWindow.activity.selectedRoomType = this.adapterItem.roomType;
        this.adapterItem.adapter.popupWindow.dismiss();
    }
}
