/*
 * Closes the self service message dialog when its button is pressed and takes no other action.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class SelfServiceDismissListener implements DialogInterface.OnClickListener {
    final SelfServiceMessageActivity activity;

    SelfServiceDismissListener(SelfServiceMessageActivity selfServiceMessageActivity) {
        activity = selfServiceMessageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
