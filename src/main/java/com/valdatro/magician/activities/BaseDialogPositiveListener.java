/*
 * Dialog button handler that closes the dialog and then forwards the press to the
 * DialogButtonListener's onPostBtnClick callback. The stored activity is not read here.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.callbacks.DialogButtonListener;

class BaseDialogPositiveListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    final DialogButtonListener listener;

    BaseDialogPositiveListener(BaseActivity baseActivity, DialogButtonListener dialogButtonListener) {
        this.activity = baseActivity;
        this.listener = dialogButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Runs after dismiss, so the callback sees the dialog already closed.
        this.listener.onPostBtnClick();
    }
}
