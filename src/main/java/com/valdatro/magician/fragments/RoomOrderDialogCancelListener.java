/*
 * Closes the room order dialog when its cancel button is pressed, and does nothing else.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class RoomOrderDialogCancelListener implements DialogInterface.OnClickListener {
    final RoomOrderFragment owner;

    RoomOrderDialogCancelListener(RoomOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
