package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ReloadReceiptsClickListener implements DialogInterface.OnClickListener {
    final CardConsumptionDetailsActivity detailsActivity;
    final CardConsumptionDetailsActivity activity;
    ReloadReceiptsClickListener(CardConsumptionDetailsActivity cardConsumptionDetailsActivity, CardConsumptionDetailsActivity cardConsumptionDetailsActivity2) {
        this.detailsActivity = cardConsumptionDetailsActivity;
        this.activity = cardConsumptionDetailsActivity2;
    }

    /**
     * Order: close the dialog, reload the data, then call printcancelrecepts.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.firstLoadData();
        this.activity.printcancelrecepts();
    }
}
