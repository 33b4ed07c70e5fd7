/*
 * Dialog button handler whose only effect is to dismiss the dialog. It leaves the card consumption
 * details activity and its data unchanged.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class CardConsumptionCancelDismissListener implements DialogInterface.OnClickListener
{
    final CardConsumptionDetailsActivity activity;

    CardConsumptionCancelDismissListener(CardConsumptionDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
