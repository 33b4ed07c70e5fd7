/*
 * Reload callback that re-requests the reservation info on the verify-appointment-from-technician
 * activity whenever reload is invoked.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;

class VerifyAppointmentFromTechReloadCallback implements ReloadCallback {
	final VerrifyAppointmentFromTechActivity activity;

	VerifyAppointmentFromTechReloadCallback(VerrifyAppointmentFromTechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reload() {
		activity.requestReserveInfo();
	}
}
