/*
 * Joins the zone names confirmed in the settle popup into the activity's shared cardNoBuffer. If
 * the network check passes, it shows the loading view and asks the request helper to settle,
 * passing that string and 1.
 */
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
        // The buffer is cleared first so names from an earlier confirm are not kept. Each name
        // gets a trailing comma, so zones A and B give "A,B,".
        wrapper.listener.activity.cardNoBuffer.setLength(0);
        for (int i = 0; i < filterBeans.size(); i++) {
            wrapper.listener.activity.cardNoBuffer.append(filterBeans.get(i).getName() + ",");
        }
        if (NetworkUtils.checkNetworkWithToast()) {
            wrapper.listener.activity.loadingView.setTransparentMode(2);
            wrapper.listener.activity.loadingView.showLoading();
            wrapper.listener.activity.requestHelper.settleAcount(wrapper.listener.activity.cardNoBuffer.toString(),
                    1);
        }
    }
}
