/*
 * Sets the activity's sort type to 1, reloads its list from the first page, then calls dissmiss on
 * wp.
 */
package com.valdatro.magician.activities;

import android.view.View;

class CamapanTechSelectRankNumClickListener implements View.OnClickListener {
    final CamapanTechSelectActivity outer;

    CamapanTechSelectRankNumClickListener(CamapanTechSelectActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(View v) {
        this.outer.orderByType = 1;
        this.outer.loadFirstPage();
        this.outer.wp.dissmiss();
    }
}
