/*
 * Receives seek bar events for SettingActivity, namely progress changes and the start and end of
 * touch tracking. Each of the three callbacks has an empty body, so moving the bar triggers no
 * action through this listener.
 */
package com.valdatro.magician.activities;

import net.qiujuer.genius.ui.widget.SeekBar;

class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SettingActivity activity;
    SettingSeekBarListener(SettingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(net.qiujuer.genius.ui.widget.SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(net.qiujuer.genius.ui.widget.SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(net.qiujuer.genius.ui.widget.SeekBar seekBar) {

    }
}
