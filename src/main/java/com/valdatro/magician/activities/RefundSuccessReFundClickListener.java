/*
 * Click handler that opens ReFundActivity from the refund-success screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class RefundSuccessReFundClickListener implements View.OnClickListener {

    final RefundSuccessActivity activity;

    RefundSuccessReFundClickListener(RefundSuccessActivity rfActivity) {
        activity = rfActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ReFundActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing ReFundActivity in the task and finishes any
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
