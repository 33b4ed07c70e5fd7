/*
 * Dialog button listener for the technician search screen that only closes the dialog, whichever
 * button was pressed, and leaves the search untouched.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class NewTechnicianSearchDialogDismissListener implements DialogInterface.OnClickListener {
    final NewTechnicianSearchActivity activity;

    NewTechnicianSearchDialogDismissListener(NewTechnicianSearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog. No search state is touched.
        dialog.dismiss();
    }
}
