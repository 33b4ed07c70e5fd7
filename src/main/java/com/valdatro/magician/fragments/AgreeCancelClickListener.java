/*
 * Closes the confirmation dialog opened by AgreeClickListener when its cancel button is pressed,
 * so no approval request is sent.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class AgreeCancelClickListener implements DialogInterface.OnClickListener {
    final AgreeClickListener clickListener;

    AgreeCancelClickListener(AgreeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
