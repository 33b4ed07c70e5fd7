package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener whose only effect is to close the dialog, whichever button was pressed.
 */
class DismissDialogListener5 implements DialogInterface.OnClickListener {
    final OASystemMessageActivity activity;

    DismissDialogListener5(OASystemMessageActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
