package com.valdatro.magician.activities;

import android.content.DialogInterface;

class CardConsumptionDismissListener2 implements DialogInterface.OnClickListener
{
    final CardConsumptionDetailsActivity activity;

    CardConsumptionDismissListener2(CardConsumptionDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog. The stored activity is not used.
        dialog.dismiss();
    }
}
