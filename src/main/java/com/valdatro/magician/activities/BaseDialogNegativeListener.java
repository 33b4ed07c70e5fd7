/*
 * Dialog button handler that closes the dialog and then forwards the press to the
 * DialogButtonListener's negative callback. The stored activity is not read here.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.callbacks.DialogButtonListener;

class BaseDialogNegativeListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final DialogButtonListener listener;

    BaseDialogNegativeListener(BaseActivity activity, DialogButtonListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Runs after dismiss, so the callback sees the dialog already closed.
        this.listener.onNegitiveBtnClick();
    }
}
