package com.valdatro.magician.activities;

import android.content.DialogInterface;

class CardDetailsDismissListener2 implements DialogInterface.OnClickListener {
    final CardConsumptionDetailsActivity activity;
    CardDetailsDismissListener2(CardConsumptionDetailsActivity activity) { this.activity = activity; }
    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
