/*
 * View click handler that closes the consume inventory activity's pay dialog. payDialog is read at
 * click time, so it must be non-null then.
 */
package com.valdatro.magician.activities;

import android.view.View;

class InventoryDismissClickListener implements View.OnClickListener {

    final ConsumeInventoryActivity activity;

    InventoryDismissClickListener(ConsumeInventoryActivity consumeInventoryActivity) {
        this.activity = consumeInventoryActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.payDialog.dismiss();
    }
}
