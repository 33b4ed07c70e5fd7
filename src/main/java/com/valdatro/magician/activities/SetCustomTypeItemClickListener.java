/*
 * Handles a pick in the custom-type popup for the data row at position. pos is the popup item and
 * position is the row. It marks the pick, stores its id and name on that row, refreshes both
 * adapters and closes the popup 200 ms later.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;


import java.util.HashMap;

class SetCustomTypeItemClickListener implements AdapterView.OnItemClickListener {

    final SetCustomTypeActivity activity;

    final int position;

    SetCustomTypeItemClickListener(SetCustomTypeActivity customTypeActivity,
                                   int pos) {
        activity = customTypeActivity;
        position = pos;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.popupAdapter.setSeclection(pos);
        activity.popupAdapter.notifyDataSetChanged();
        // A new single-entry map replaces the row's custom type; picking a type with id 3 stores
        // {3 = its typename}.
        HashMap<Integer, String> customType = new HashMap<Integer, String>();
        customType.put(activity.typeList.get(pos).getId(),
                activity.typeList.get(pos).getTypename());
        activity.dataList.get(position).setCustom_type(customType);
        activity.typeAdapter.notifyDataSetChanged();
        // DismissPopupTimerTask runs on mainHandler after 200 ms, so the popup stays open briefly
        // after the adapters refresh.
        activity.mainHandler.postDelayed(new DismissPopupTimerTask(SetCustomTypeItemClickListener.this), 200);
    }
}
