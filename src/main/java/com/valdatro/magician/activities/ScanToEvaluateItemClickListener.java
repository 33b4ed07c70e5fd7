/*
 * Card click listener that passes the clicked entry's getHandCardNo and getOrderlcardid values to
 * setQcode. The position is used directly as an index into scanBeans, so the adapter must list
 * scanBeans in the same order.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.ScanEvaluateCardAdapter;
import com.valdatro.magician.bean.ScanToEvaluateBean;

class ScanToEvaluateItemClickListener implements ScanEvaluateCardAdapter.OnItemClickListener {
    final ScanToEvaluateActivity activity;

    ScanToEvaluateItemClickListener(ScanToEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.setQcode(activity.scanBeans.get(position).getHandCardNo(), activity.scanBeans.get(position).getOrderlcardid());
    }
}
