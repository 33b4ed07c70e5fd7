package com.valdatro.magician.activities;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnClickListener {
    final NewTechnicianSearchActivity activity;

    DialogDismissListener3(NewTechnicianSearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog. No search state is touched.
        dialog.dismiss();
    }
}
