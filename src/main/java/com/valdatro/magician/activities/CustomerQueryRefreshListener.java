/*
 * Pull-to-refresh listener for the customer query list. A shown header reloads from the start
 * through RefreshData, and a shown footer loads the next page.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class CustomerQueryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CustomerQueryActivity activity;

    CustomerQueryRefreshListener(CustomerQueryActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The header and footer checks are independent, so both loads run if both are shown.
        if (activity.refreshListView.isHeaderShown()) {
            if (NetworkUtils.checkNetworkWithToast()) {
                activity.RefreshData();
            } else {
                // When checkNetworkWithToast returns false, onPostRefreshComplete with 2000 ends
                // the spinner, because no load will end it.
                activity.refreshListView.onPostRefreshComplete(2000);
            }
        }
        if (activity.refreshListView.isFooterShown()) {
            if (NetworkUtils.checkNetworkWithToast()) {
                activity.loadNextPage();
            } else {
                activity.refreshListView.onPostRefreshComplete(2000);
            }
        }
    }
}
