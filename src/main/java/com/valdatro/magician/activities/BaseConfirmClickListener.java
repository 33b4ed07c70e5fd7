/*
 * Dialog button handler that first closes the dialog and then reports the positive choice through
 * the given DialogButtonListener's onPostBtnClick; the click does not read the stored activity.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.callbacks.DialogButtonListener;

class BaseConfirmClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final DialogButtonListener callback;

    BaseConfirmClickListener(BaseActivity activity, DialogButtonListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onPostBtnClick();
    }
}
