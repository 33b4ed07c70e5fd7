/*
 * Applies the items picked in a time card popup to the pay screen and recomputes the order amount.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.TimeCardBean;
import com.valdatro.magician.widget.TimeCardListPopup;

import java.util.ArrayList;

class TimeCardItemPostClickListener implements TimeCardListPopup.OnPostClickListener {
    final TimeCardItemClickListener listener;

    TimeCardItemPostClickListener(TimeCardItemClickListener timeCardItemClickListener) {
        listener = timeCardItemClickListener;
    }

    @Override
    public void onpostclick(ArrayList<TimeCardBean.DataBean.ChildDataBean> arrayList, int parentPos) {
        // The edited list replaces the items of the card at parentPos, the position the popup was
        // opened for.
        listener.adapter.payMethodAdapter.activity.timeCardData.getData().get(parentPos).setItemInfos(arrayList);
        // The price is reset to 0.0 before loadOrderMoney, so the amount is worked out again from
        // the new items.
        listener.adapter.timeCardInfos.setPayPrice(0.0);

        listener.adapter.payMethodAdapter.activity.loadOrderMoney();
    }
}
