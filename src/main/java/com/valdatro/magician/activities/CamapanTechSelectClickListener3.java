package com.valdatro.magician.activities;

import android.view.View;

class CamapanTechSelectClickListener3 implements View.OnClickListener {
    final CamapanTechSelectActivity outer;

    CamapanTechSelectClickListener3(CamapanTechSelectActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(View v) {
        // orderType is set before loadFirstPage so the reload uses the new ordering.
        this.outer.orderByType = 1;
        this.outer.loadFirstPage();
        this.outer.wp.dissmiss();
    }
}
