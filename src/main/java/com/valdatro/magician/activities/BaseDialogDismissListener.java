/*
 * Dialog button handler whose click only dismisses the dialog, whichever button index i was
 * pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class BaseDialogDismissListener
        implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;

    BaseDialogDismissListener(
            BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
