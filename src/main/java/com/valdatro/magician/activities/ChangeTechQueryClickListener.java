/*
 * Click handler that asks the technician-change query screen to load its reason list and then
 * makes the reason container visible.
 */
package com.valdatro.magician.activities;

import android.view.View;

class ChangeTechQueryClickListener implements View.OnClickListener {
    final ChangeTechQueryActivity activity;

    ChangeTechQueryClickListener(ChangeTechQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadReasonList();
        activity.reasonContainer.setVisibility(View.VISIBLE);
    }
}
