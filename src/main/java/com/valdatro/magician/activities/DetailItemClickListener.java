/*
 * Dismisses the activity's popup, if one is open, on any item tap in a
 * CardConsumptionDetailsActivity list; the tapped position is not used.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final CardConsumptionDetailsActivity activity;

    DetailItemClickListener(CardConsumptionDetailsActivity cardConsumptionDetailsActivity) {
        activity = cardConsumptionDetailsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if(activity.popupWindow!=null){
            activity.popupWindow.dissmiss();
        }

    }
}
