/*
 * Runnable that closes a TipDialog, then marks the package detail screen's result as RESULT_OK and
 * finishes it.
 */
package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.widget.TipDialog;

class DismissAndFinishTask implements Runnable {
    final TipDialog.Builder loadingDialog;
    final PackageDetailActivity activity;
    final PackageDetailActivity.CancelOrderCallback detailCallback;

    DismissAndFinishTask(PackageDetailActivity.CancelOrderCallback detailCallback, TipDialog.Builder loadingDialog, PackageDetailActivity activity) {
        this.detailCallback = detailCallback;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        loadingDialog.getDialog().dismiss();
        // The result is set before finish, because a result set after finishing does not reach the
        // calling screen.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
