package com.valdatro.magician.activities;

import android.content.DialogInterface;

class SystemMessageDialogListener2 implements DialogInterface.OnClickListener {
    final SystemMessageActivity activity;

    SystemMessageDialogListener2(SystemMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Only dismisses the dialog.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
