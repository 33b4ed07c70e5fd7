/*
 * Closes the confirmation dialog opened by DisagreeClickListener when its cancel button is
 * pressed, so no rejection is sent.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class DisagreeCancelClickListener implements DialogInterface.OnClickListener {
    final DisagreeClickListener clickListener;

    DisagreeCancelClickListener(DisagreeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
