/*
 * Clicking the view only dismisses the dialog given at construction; the activity reference is
 * stored but not read.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class LaunchDialogCloseListener implements View.OnClickListener {

    private final LaunchActivity activity;
    private final Dialog dialog;

    LaunchDialogCloseListener(LaunchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
