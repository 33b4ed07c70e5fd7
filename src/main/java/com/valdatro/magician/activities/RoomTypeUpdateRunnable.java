/*
 * Runnable that applies a room type chosen in the popup. It writes the bean's name to the
 * activity's room type view, stores the bean as selectedRoomType, then dismisses the popup,
 * reaching all three through listener.adapter.popup.activity.
 */
package com.valdatro.magician.activities;

class RoomTypeUpdateRunnable implements Runnable {
	final ShowAppointmentRoomTypeClickListener listener;

	RoomTypeUpdateRunnable(ShowAppointmentRoomTypeClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.adapter.popup.activity.roomTypeView.setText(listener.bean
				.getRoom_type_name());
		listener.adapter.popup.activity.selectedRoomType = listener.bean;
		listener.adapter.popup.dismiss();
	}

}
