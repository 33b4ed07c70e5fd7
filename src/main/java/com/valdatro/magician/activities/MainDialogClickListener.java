/*
 * Dialog button handler on the main screen. It dismisses the dialog and calls the activity's
 * permission-page opener.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.MagicianUserInfo;

class MainDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openHuaweiPermissionPage();
        // The stored is_show_floatWindow_dialog flag is set to false only after the page has been
        // opened.
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setIs_show_floatWindow_dialog(false);
    }
}
