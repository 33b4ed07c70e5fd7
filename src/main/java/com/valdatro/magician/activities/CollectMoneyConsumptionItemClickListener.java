/*
 * Click handler bound to one row. The list and position are fixed at construction, and each click
 * reads that entry as a TipListInfo and passes its value to requestCachedOrder. The raw list is
 * cast per click, so it must hold a TipListInfo at that index.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.info.TipListInfo;

import java.util.ArrayList;

class CollectMoneyConsumptionItemClickListener implements View.OnClickListener {
    private final CollectMoneyConsumptionDetailActivity activity;
    private final ArrayList list;
    private final int position;

    CollectMoneyConsumptionItemClickListener(CollectMoneyConsumptionDetailActivity activity, ArrayList list,
                                             int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    public void onClick(View v) {
        activity.requestCachedOrder(((TipListInfo) this.list.get(position)).getValue());
    }
}
