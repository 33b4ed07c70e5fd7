/*
 * Dialog button handler for MainActivity that only dismisses the dialog and changes nothing else.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class MainFloatWindowDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainFloatWindowDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
