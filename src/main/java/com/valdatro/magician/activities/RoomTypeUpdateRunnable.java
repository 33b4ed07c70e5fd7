package com.valdatro.magician.activities;

class RoomTypeUpdateRunnable implements Runnable {
	final ShowAppointmentRoomTypeClickListener task;

	RoomTypeUpdateRunnable(ShowAppointmentRoomTypeClickListener task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		// The view shows the chosen type; the selection is stored before the popup is dismissed.
		task.holder.popup.activity.roomTypeView.setText(task.bean
				.getRoom_type_name());
		task.holder.popup.activity.selectedRoomType = task.bean;
		task.holder.popup.dismiss();
	}

}
