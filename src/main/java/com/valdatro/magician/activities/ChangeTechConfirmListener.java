/*
 * Dialog button handler that starts the reservation through the activity's beginReserve and then
 * dismisses the dialog, whichever button it is attached to.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeTechConfirmListener implements DialogInterface.OnClickListener {
    final ChangeTechAppointmentActivity activity;

    ChangeTechConfirmListener(ChangeTechAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.beginReserve();
        dialog.dismiss();

    }
}
