package com.valdatro.magician.activities;

import com.valdatro.magician.bean.TimeCardBean;
import com.valdatro.magician.widget.TimeCardListPopup;

import java.util.ArrayList;

class TimeCardItemPostClickListener implements TimeCardListPopup.OnPostClickListener {
    final TimeCardItemClickListener outer;

    TimeCardItemPostClickListener(TimeCardItemClickListener timeCardItemClickListener) {
        outer = timeCardItemClickListener;
    }

    /**
     * Stores the popup's edited child items on the card at parentPos, zeroes the pay price, then
     * reloads the order money.
     */
    @Override
    public void onpostclick(ArrayList<TimeCardBean.DataBean.ChildDataBean> arrayList, int parentPos) {
        outer.outer.payMethodAdapter.activity.timeCardData.getData().get(parentPos).setItemInfos(arrayList);
        outer.outer.timeCardInfos.setPayPrice(0.0);

        outer.outer.payMethodAdapter.activity.loadOrderMoney();
    }
}
