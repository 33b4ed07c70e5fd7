/*
 * Dialog button listener for CardConsumptionDetailsActivity. It closes the dialog, reloads the
 * first page of data, and then calls printcancelrecepts, in that order. It holds two references of
 * the same type, and onClick uses only activity.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ReloadReceiptsClickListener implements DialogInterface.OnClickListener {
    final CardConsumptionDetailsActivity detailsActivity;
    final CardConsumptionDetailsActivity activity;
    ReloadReceiptsClickListener(CardConsumptionDetailsActivity detailsActivity, CardConsumptionDetailsActivity activity) {
        this.detailsActivity = detailsActivity;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.firstLoadData();
        this.activity.printcancelrecepts();
    }
}
