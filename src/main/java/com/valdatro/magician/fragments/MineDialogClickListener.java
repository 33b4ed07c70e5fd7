/*
 * Dialog button listener for MineFragment that only closes the dialog, whichever button was
 * pressed, and takes no other action.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

/**
 * 点击监听器
 *
 * @Description: 点击监听器：MineDialogClickListener
 */
class MineDialogClickListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    MineDialogClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
