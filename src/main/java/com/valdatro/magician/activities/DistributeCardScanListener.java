/*
 * Ends DistributeCardSearchActivity when a scan completes, handing the scanned text back to its
 * caller as the "card_no" extra together with RESULT_OK.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;

class DistributeCardScanListener implements BaseActivity.ScanCompletedListener {
    final DistributeCardSearchActivity activity;

    DistributeCardScanListener(DistributeCardSearchActivity distributeCardSearchActivity) {
        activity = distributeCardSearchActivity;
    }

    @Override
    public void onScanCompleted(String result) {
        Intent intent = new Intent();
        intent.putExtra("card_no", result);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
