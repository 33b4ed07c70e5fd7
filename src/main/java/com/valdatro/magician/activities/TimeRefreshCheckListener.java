/*
 * Mirrors a settings switch into the app-wide AppLoader timed-refresh flag: checking it enables
 * timed refresh and unchecking disables it, with no other side effects here.
 */
package com.valdatro.magician.activities;

import android.widget.CompoundButton;

import com.valdatro.magician.AppLoader;

class TimeRefreshCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    TimeRefreshCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppLoader.getInstance().setOpenTimeRefresh(true);
        } else {
            AppLoader.getInstance().setOpenTimeRefresh(false);
        }
    }
}
