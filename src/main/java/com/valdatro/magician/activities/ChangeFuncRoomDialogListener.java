/*
 * Dialog click listener that only dismisses the dialog, whichever button was pressed; the stored
 * ChangeFuncRoomActivity is not read here.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeFuncRoomDialogListener implements DialogInterface.OnClickListener{
    final ChangeFuncRoomActivity activity;

    ChangeFuncRoomDialogListener(ChangeFuncRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
