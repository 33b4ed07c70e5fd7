package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Description: Process the selection on popup of custom type
 */
class DistributeHandCardItemClickListener implements AdapterView.OnItemClickListener {

    final DistributeHandCardActivity activity;

    DistributeHandCardItemClickListener(DistributeHandCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Process the selection on popup.
        activity.popupAdapter.setSeclection(position);

        activity.popupAdapter.notifyDataSetChanged();

        HashMap<Integer, String> selectedMap = new HashMap<Integer, String>();

        selectedMap.put(activity.customTypes.get(position).getId(),
                activity.customTypes.get(position).getTypename());
        // A fresh map replaces the old one, so exactly one custom type is selected at a time.
        activity.customTypeMap = selectedMap;

        activity.setCustomTypeTvText(activity.customTypeMap);

        // after the custom type changed, refresh the card list.
        activity.cardAdapter.notifyDataSetChanged();

        // Background alpha is restored 200 ms later, on the activity's handler.
        activity.handler.postDelayed(new BackgroundAlphaResetTask(this), 200);
    }
}
