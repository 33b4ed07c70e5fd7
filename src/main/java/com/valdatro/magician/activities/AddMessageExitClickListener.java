/*
 * Dialog button handler that dismisses the dialog first and then finishes the add-message
 * activity, so the user leaves that screen.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AddMessageExitClickListener implements DialogInterface.OnClickListener {
    final AddMessageActivity outer;

    AddMessageExitClickListener(AddMessageActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.outer.finish();
    }
}
