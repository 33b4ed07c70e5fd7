/*
 * Dialog button listener for FunctionRoomActivity that only dismisses the dialog; the click
 * changes no room state.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class FunctionRoomCancelListener
        implements DialogInterface.OnClickListener {
    final FunctionRoomActivity activity;

    FunctionRoomCancelListener(FunctionRoomActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
