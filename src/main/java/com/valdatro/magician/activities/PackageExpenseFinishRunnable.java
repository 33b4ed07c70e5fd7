/*
 * Task that closes the dialog held by the tip dialog builder, sets RESULT_OK and finishes the
 * package expense screen.
 */
package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.widget.TipDialog;

/**
 * 关闭弹窗并结束页面
 */
class PackageExpenseFinishRunnable implements Runnable{

    final PackageExpenseQueryActivity.ResultHandler listener;
    final TipDialog.Builder dialogHolder;
    final PackageExpenseQueryActivity activity;

    PackageExpenseFinishRunnable(PackageExpenseQueryActivity.ResultHandler listener, TipDialog.Builder dialogHolder, PackageExpenseQueryActivity activity) {
        this.listener = listener;
        this.dialogHolder = dialogHolder;
        this.activity = activity;
    }

    @Override
    public void run() {
        // getDialog must return the dialog the builder created; it is closed before the activity
        // finishes so it is not left on a finishing window.
        dialogHolder.getDialog().dismiss();
        // The result has to be set before finish for the calling screen to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
