/*
 * View click handler that dismisses the Dialog it was built with, whichever view it is attached
 * to.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class LaunchDialogDismissListener implements View.OnClickListener {
    private final LaunchActivity activity;
    private final Dialog dialog;

    LaunchDialogDismissListener(LaunchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
