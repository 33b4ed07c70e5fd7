/*
 * Dialog button handler for the order search result screen that only closes the dialog. The stored
 * screen reference is not read here.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ReceptionistResultDismissListener implements DialogInterface.OnClickListener {
    final ReceptionistOrderSearchResultActivity activity;

    ReceptionistResultDismissListener(ReceptionistOrderSearchResultActivity receptionistOrderSearchResultActivity) {
        activity = receptionistOrderSearchResultActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }

}
