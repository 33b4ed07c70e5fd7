/*
 * Dialog button listener that dismisses its dialog, then runs the activity's dialogButtonListener
 * callback when one is set.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.callbacks.ClickCallback;

class CallbackClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    CallbackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Read at click time, so a callback assigned after the dialog was built still runs.
        ClickCallback callback = activity.dialogButtonListener;
        if (callback != null)
            callback.onclick();
    }
}
