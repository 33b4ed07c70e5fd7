/*
 * Dialog button handler that only dismisses the dialog, leaving the function room activity it
 * holds untouched.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class FunctionRoomDismissListener implements DialogInterface.OnClickListener
{
    final FunctionRoomActivity activity;

    FunctionRoomDismissListener(FunctionRoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
