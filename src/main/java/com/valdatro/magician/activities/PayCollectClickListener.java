/*
 * Dialog button handler on the scan-to-pay screen that closes the dialog and opens the collect
 * money screen.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;

class PayCollectClickListener implements DialogInterface.OnClickListener {

    final ScanCodePayActivity activity;

    PayCollectClickListener(ScanCodePayActivity scanCodePayActivity) {
        this.activity = scanCodePayActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        Intent collectIntent = new Intent(this.activity, CollectMoneyActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing collect screen in the task and finishes the
        // activities above it, instead of stacking a new copy.
        collectIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(collectIntent);
    }

}
