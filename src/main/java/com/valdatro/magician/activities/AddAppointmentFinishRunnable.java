/*
 * A Runnable that closes the given AddAppointmentNewActivity when it runs, so whatever thread or
 * queue runs it decides when the finish happens.
 */
package com.valdatro.magician.activities;

class AddAppointmentFinishRunnable implements Runnable {

	final AddAppointmentNewActivity.ResultHandler callback;
	final AddAppointmentNewActivity activity;
	
	AddAppointmentFinishRunnable(AddAppointmentNewActivity.ResultHandler callback,
			AddAppointmentNewActivity activity) {
		super();
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
