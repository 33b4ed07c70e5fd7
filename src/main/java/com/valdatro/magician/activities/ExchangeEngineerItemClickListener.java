/*
 * Makes the activity's origin engineer list single-select: a tap records the position, clears
 * every item's flag, marks only the tapped item and redraws the list.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.TechInfoBean;

class ExchangeEngineerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ExchangeEngineerActivity activity;
    ExchangeEngineerItemClickListener(ExchangeEngineerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.originSelected = position;
        activity.updateRightTextColor();
        // Every flag is cleared first, so at most one item is marked after the tap.
        for (int i = 0; i < activity.originAdapter.getCount(); i++) {
            TechInfoBean itemInfo = (TechInfoBean) activity.originAdapter.getItem(i);
            itemInfo.setIsSelect(0);
        }

        TechInfoBean itemInfo = (TechInfoBean) activity.originAdapter.getItem(position);
        itemInfo.setIsSelect(1);
        // Without this refresh the list would keep showing the old selection.
        activity.originAdapter.notifyDataSetChanged();
    }
}
