/*
 * Dialog button listener whose click only dismisses the dialog it belongs to; the stored activity
 * reference is never read by onClick.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

    class ChangeTechDismissListener implements DialogInterface.OnClickListener {

        final ChangeTechAppointmentActivity activity;

        ChangeTechDismissListener(ChangeTechAppointmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
