package com.valdatro.magician.adapter;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the dialog and then asks the adapter's activity to reload its
 * data; the activity field is read at click time.
 */
class RefreshOnClickListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter cardConsumptionAdapter;

    RefreshOnClickListener(CardConsumptionAdapter cardConsumptionAdapter) {
        this.cardConsumptionAdapter = cardConsumptionAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        cardConsumptionAdapter.activity.refreshData();
    }
}
