/*
 * A second dismiss-only dialog listener for FunctionRoomActivity that behaves like
 * FunctionRoomCancelListener: the dialog closes and nothing else happens.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class FunctionRoomCancelListener2
        implements DialogInterface.OnClickListener {
    final FunctionRoomActivity activity;

    FunctionRoomCancelListener2(FunctionRoomActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
