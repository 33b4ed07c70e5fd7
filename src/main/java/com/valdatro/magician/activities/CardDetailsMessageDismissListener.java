/*
 * Dialog button listener on the card consumption details screen that only closes the dialog it is
 * attached to.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class CardDetailsMessageDismissListener implements DialogInterface.OnClickListener {
    final CardConsumptionDetailsActivity activity;
    CardDetailsMessageDismissListener(CardConsumptionDetailsActivity activity) { this.activity = activity; }
    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
