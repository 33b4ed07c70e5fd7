/*
 * Dialog button handler that closes the dialog and then forwards the press to the
 * DialogButtonListener's onPostBtnClick.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.callbacks.DialogButtonListener;

class BaseDialogPostCallbackListener implements DialogInterface.OnClickListener {

    final BaseFragmentActivity activity;

    final DialogButtonListener callback;

    BaseDialogPostCallbackListener(BaseFragmentActivity baseFragmentActivity, DialogButtonListener callback) {
        activity = baseFragmentActivity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so the callback runs after it has closed.
        dialog.dismiss();
        callback.onPostBtnClick();
    }
}
