/*
 * Dialog button handler that closes the prompt, asks for the overlay permission and records that
 * the floating window prompt should not show again.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.support.annotation.RequiresApi;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.MagicianUserInfo;

class MainFloatWindowClickListener implements DialogInterface.OnClickListener {
    final MainActivity outer;

    MainFloatWindowClickListener(MainActivity activity) {
        this.outer = activity;
    }

    @Override
    @RequiresApi(api = 23)
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.outer.requestOverlayPermission();
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setIs_show_floatWindow_dialog(false);
    }
}
