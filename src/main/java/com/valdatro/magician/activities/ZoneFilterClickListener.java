package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.SettleAccountPopup;

import java.util.ArrayList;

class ZoneFilterClickListener implements SettleAccountPopup.OnSettleConfirmListener {
    final SettleButtonListener wrapper;

    ZoneFilterClickListener(SettleButtonListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(ArrayList<ZoneFilterBean> filterBeans) {
        // Cleared first, so names from an earlier confirm are not carried into this request.
        wrapper.outer.activity.cardNoBuffer.setLength(0);
        // Every name gets a trailing comma, including the last: A and B give "A,B,". An empty
        // selection sends an empty string.
        for (int i = 0; i < filterBeans.size(); i++) {
            wrapper.outer.activity.cardNoBuffer.append(filterBeans.get(i).getName() + ",");
        }
        if (NetworkUtils.checkNetworkWithToast()) {
            wrapper.outer.activity.loadingView.setTransparentMode(2);
            wrapper.outer.activity.loadingView.showLoading();
            wrapper.outer.activity.requestHelper.settleAcount(wrapper.outer.activity.cardNoBuffer.toString(),
                    1);
        }
    }
}
