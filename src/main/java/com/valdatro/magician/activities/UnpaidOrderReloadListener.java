/*
 * Reloads the unpaid order list once the network check and the activity's key number validation
 * both pass. It calls toggleKeyboard(false) on keyNoEdit, then fetches the current pageIndex at 20
 * items per page.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class UnpaidOrderReloadListener implements ReloadCallback {
    final UnpaiedOrderListActivity activity;

    UnpaidOrderReloadListener(UnpaiedOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        // When validation fails nothing is fetched.
        if (activity.validateKeyNo()) {
            activity.toggleKeyboard(false,activity.keyNoEdit);
            activity.getOrderListFromServer(true, activity.pageIndex, 20, 291);
        }
    }
}
