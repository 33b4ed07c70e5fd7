/*
 * Click listener that closes the technician selection screen by finishing the activity it was
 * given.
 */
package com.valdatro.magician.activities;

import android.view.View;

class CampaignTechSelectFinishListener implements View.OnClickListener {
    final CamapanTechSelectActivity activity;

    CampaignTechSelectFinishListener(CamapanTechSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
