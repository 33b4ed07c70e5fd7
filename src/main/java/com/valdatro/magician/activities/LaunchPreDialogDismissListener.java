/*
 * OK-button listener that closes the dialog it was built with when clicked.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class LaunchPreDialogDismissListener implements View.OnClickListener{

    final LaunchActivity activity;
    final Dialog dialog;

    LaunchPreDialogDismissListener(LaunchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }
}
