/*
 * Option click for CamapanTechSelectActivity: sets orderByType to 2 before reloading the first
 * page, so the new load uses that order, then calls wp.dissmiss.
 */
package com.valdatro.magician.activities;

import android.view.View;

class CamapanTechSelectBellNumClickListener implements View.OnClickListener {
    final CamapanTechSelectActivity activity;

    CamapanTechSelectBellNumClickListener(CamapanTechSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderByType = 2;
        activity.loadFirstPage();
        activity.wp.dissmiss();
    }
}
