/*
 * Click handler that opens the privacy agreement page in CommonWebViewActivity, passing the
 * address from ConfigManager.resolveUrl in the url extra.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.utils.ConfigManager;

class LaunchPrivacyClickListener implements View.OnClickListener {
    final LaunchActivity.LaunchCheckTask holder;

    LaunchPrivacyClickListener(LaunchActivity.LaunchCheckTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The intent is built and started from the holder's launchActivity, so that field must be
        // set before any click arrives.
        Intent intentPrivacy = new Intent(holder.launchActivity, CommonWebViewActivity.class);
        intentPrivacy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentPrivacy.putExtra("url", ConfigManager.resolveUrl("https://shop.vendor.example/Page_Shop/Dict/PrivacyAgreement.html"));
        holder.launchActivity.startActivity(intentPrivacy);
    }
}
