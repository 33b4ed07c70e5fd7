/*
 * Dialog button handler on the function message screen that only dismisses the dialog, whichever
 * button was pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class FunctionMessageDismissListener implements DialogInterface.OnClickListener {
    final FunctionMessageActivity outer;

    FunctionMessageDismissListener(FunctionMessageActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
