/*
 * When the user confirms the dialog, it closes the dialog, stamps the activity's pending preorder
 * with the current time as its start time, and then submits the reservation with the ROOM
 * appointment type value.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.constants.AppointmentType;
import com.valdatro.magician.utils.DateUtils;

class AddAppointmentConfirmListener implements DialogInterface.OnClickListener {

    private final AddAppointmentNewActivity activity;

    AddAppointmentConfirmListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        // start the preorder now and submit it.
        activity.preOrder.setPreStartTime(DateUtils.getCurrentTime());

        activity.submitReserve(AppointmentType.ROOM.getValue());
    }
}
