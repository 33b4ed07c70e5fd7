/*
 * Negative-button handler for a dialog shown by BaseFragmentActivity. It closes the dialog, then
 * forwards the click to the supplied DialogButtonListener.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.callbacks.DialogButtonListener;

class DialogNegativeListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;
    final DialogButtonListener listener;

    DialogNegativeListener(BaseFragmentActivity fragmentActivity, DialogButtonListener listener) {
        activity = fragmentActivity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The listener must be non-null, and it runs after the dialog is already dismissed.
        listener.onNegitiveBtnClick();
    }
}
