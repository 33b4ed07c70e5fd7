/*
 * Dialog OK listener that dismisses the dialog and then runs an optional
 * BaseFragmentActivity.Callback.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class BaseFragmentOkListener
        implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;
    final BaseFragmentActivity.Callback callback;

    BaseFragmentOkListener(BaseFragmentActivity baseFragmentActivity, BaseFragmentActivity.Callback callback) {
        activity = baseFragmentActivity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which) {
        dialoginterface.dismiss();
        // A null callback is allowed; the click then only closes the dialog.
        if (callback != null) {
            callback.callback();
        }
    }
}
