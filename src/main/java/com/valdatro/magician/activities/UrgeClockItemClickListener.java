/*
 * Item callback for UrgeClockActivity that sends a hurry request for the tapped entry of
 * hurryClockList. It shows the loading view first and hands the NetInfo reply to the activity's
 * HurryCallback.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.callbacks.ItemClickCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpRequests;
import com.valdatro.magician.utils.NetworkUtils;

import java.util.HashMap;

class UrgeClockItemClickListener implements ItemClickCallback {
    final private UrgeClockActivity activity;

    UrgeClockItemClickListener(UrgeClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(int positon) {
        // Without a network, nothing is requested and the loading view is not shown.
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadingView.showLoading();
            HashMap<String, Object> map = new HashMap();
            // neworder_id wins when it is non-empty; otherwise the entry's order_id is sent, so an
            // entry with an empty neworder_id sends its order_id.
            if (!TextUtils.isEmpty(activity.hurryClockList.get(positon).getNeworder_id())) {
                map.put("order_id", activity.hurryClockList.get(positon).getNeworder_id());
            } else {
                map.put("order_id", activity.hurryClockList.get(positon).getOrder_id());

            }
            map.put("type", activity.hurryClockList.get(positon).getHurrytype());
            HttpRequests.postRequestSyn("https://appshop.vendor.example/api/tech/hurry_bell.aspx", map,
                    activity.new HurryCallback(), NetInfo.class);
        }
    }
}
