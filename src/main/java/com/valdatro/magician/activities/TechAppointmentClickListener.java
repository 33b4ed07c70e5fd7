/*
 * Dialog handler that dismisses the dialog, sets the pending appointment's start time to the
 * current time, and then submits it as a TECH appointment, whichever button index was pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.constants.AppointmentType;
import com.valdatro.magician.utils.DateUtils;

class TechAppointmentClickListener implements DialogInterface.OnClickListener {
    final AddAppointmentNewActivity activity;

    TechAppointmentClickListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.preOrder.setPreStartTime(DateUtils.getCurrentTime());
        activity.submitReserve(AppointmentType.TECH.getValue());
    }
}
