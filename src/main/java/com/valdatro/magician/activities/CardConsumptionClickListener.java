/*
 * Closes the card consumption screen's popup window on click, and does nothing when no popup has
 * been created, since popupWindow is checked for null first.
 */
package com.valdatro.magician.activities;

import android.view.View;

class CardConsumptionClickListener implements View.OnClickListener {
    final CardConsumptionDetailsActivity activity;

    CardConsumptionClickListener(CardConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.popupWindow!=null) {
            activity.popupWindow.dissmiss();
        }
    }
}
