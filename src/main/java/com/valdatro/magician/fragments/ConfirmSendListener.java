/*
 * Dialog button listener that makes the mine fragment load meeting notices and then closes the
 * dialog, whichever button it is attached to.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class ConfirmSendListener implements DialogInterface.OnClickListener {

    final MineFragment mineFragment;

    ConfirmSendListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mineFragment.loadMeetingNotices();
        dialog.dismiss();
    }
}
