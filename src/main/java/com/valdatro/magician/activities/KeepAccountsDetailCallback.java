/*
 * Result callback for the account detail request that fills KeepAccountsDetailActivity or shows
 * its empty state.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.KeepAccountsDetailBean;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class KeepAccountsDetailCallback implements ResultCallback {
    final private KeepAccountsDetailActivity activity;

    KeepAccountsDetailCallback(KeepAccountsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SynDealwithFunc(Object data) {
        // A null result or any NetInfo shows the no-content view.
        if (data == null || (data instanceof NetInfo)) {
            activity.loadingView.showNoContent();
        } else {
            // Only a KeepAccountsDetailBean is stored on the activity and shown; any other type
            // leaves the loading view as it is.
            if (data instanceof KeepAccountsDetailBean) {
                activity.bean = (KeepAccountsDetailBean) data;
                activity.showAccountDetail(activity.bean);
                activity.loadingView.dismiss();
            }
        }
    }
}
