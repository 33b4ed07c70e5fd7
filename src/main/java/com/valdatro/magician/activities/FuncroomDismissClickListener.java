/*
 * Dialog button handler for the function room screen that only dismisses the dialog. The stored
 * screen reference is not read here.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class FuncroomDismissClickListener implements DialogInterface.OnClickListener {
    final FunctionRoomActivity activity;

    FuncroomDismissClickListener(FunctionRoomActivity functionRoomActivity) {
        activity = functionRoomActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
