/*
 * Built with a TechnicianSearchActivity; onClick ignores which, so any dialog button given this
 * listener simply dismisses.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * Button handler that only closes the dialog.
 */
class TechnicianSearchDismissDialogListener implements DialogInterface.OnClickListener {
    final TechnicianSearchActivity activity;

    TechnicianSearchDismissDialogListener(TechnicianSearchActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
