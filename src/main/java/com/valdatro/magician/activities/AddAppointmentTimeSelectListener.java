/*
 * Takes a time picked in the date picker and stores it in one of two slots of
 * AddAppointmentOnlyTechActivity; the activity's timeType field picks the slot.
 */
package com.valdatro.magician.activities;

import java.util.Date;

class AddAppointmentTimeSelectListener implements com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback {

	final AddAppointmentOnlyTechActivity activity;

	AddAppointmentTimeSelectListener(AddAppointmentOnlyTechActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleTimeStringAndDate(String timeString, Date date) {
		// timeType must be set before the picker reports a time. 0 fills the arrival string, date
		// and label; 1 fills the effective ones; any other value leaves everything unchanged.
		switch (activity.timeType) {
		case 0:
			activity.arriveTime = timeString;
			activity.arriveDate = date;
			activity.arriveTimeView.setText(timeString);
			break;
		case 1:
			activity.effectiveTime = timeString;
			activity.effectiveDate = date;
			activity.effectiveTimeView.setText(timeString);
			break;
		}
	}

	@Override
	public void handleCancle() {

	}

}
