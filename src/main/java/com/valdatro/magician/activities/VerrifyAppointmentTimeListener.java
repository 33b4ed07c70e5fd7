/*
 * Receives times picked in the appointment verification date picker. It stores the string and date
 * in either the arrival or the effective fields, as chosen by the activity's timeTarget, and shows
 * the string.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;

import java.util.Date;

class VerrifyAppointmentTimeListener implements TimeSelectCallback {
	final VerrifyAppointmentActivity activity;

	VerrifyAppointmentTimeListener(VerrifyAppointmentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleTimeStringAndDate(String time, Date date) {
		// timeTarget 0 sets the arrival fields and 1 sets the effective fields; any other value
		// changes nothing.
		switch (activity.timeTarget) {
		case 0:
			activity.arriveTime = time;
			activity.arriveDate = date;
			activity.tvArriveTime.setText(time);
			break;
		case 1:
			activity.effectTime = time;
			activity.effectDate = date;
			activity.tvEffectiveTime.setText(time);
			break;
		}
	}

	/**
	 * Cancelling leaves any previously chosen times as they were.
	 */
	@Override
	public void handleCancle() {
	}

}
