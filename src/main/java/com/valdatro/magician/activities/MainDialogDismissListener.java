/*
 * Dialog button handler for the main screen that dismisses the dialog and does nothing else,
 * whichever button was pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity outer;

    MainDialogDismissListener(MainActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
