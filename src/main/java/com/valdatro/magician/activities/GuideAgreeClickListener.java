package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.valdatro.magician.utils.SharedPrefs;

class GuideAgreeClickListener implements DialogInterface.OnClickListener {
    final LaunchActivity.LaunchCheckTask launchOwner;

    GuideAgreeClickListener(LaunchActivity.LaunchCheckTask owner) {
        this.launchOwner = owner;
    }

    /**
     * Stores acceptance under "isAgree" and clears privacyDialogShown, then opens the guide only after
     * agreeing. Marked as needing API 23 (M).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        launchOwner.launchActivity.privacyDialogShown = false;
        SharedPrefs.getInstance().putBoolean("isAgree", true);
        // 同意以后再跳下一步
        Intent guide = new Intent(launchOwner.launchActivity, GuideActivity.class);
        launchOwner.launchActivity.startActivity(guide);
    }
}
