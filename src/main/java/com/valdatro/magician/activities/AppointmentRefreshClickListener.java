/*
 * Click handler for the appointment screen that sends every view click to that screen's
 * person-count dialog; it keeps no state beyond the screen reference.
 */
package com.valdatro.magician.activities;

import android.view.View;

class AppointmentRefreshClickListener implements View.OnClickListener {
    final AddAppointmentNewActivity activity;

    AppointmentRefreshClickListener(AddAppointmentNewActivity addAppointmentNewActivity) {
        activity = addAppointmentNewActivity;
    }
    @Override
    public void onClick(View view){
        activity.showPersonCountDialog();
    }
}
