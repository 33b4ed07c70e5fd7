/*
 * Pull-to-refresh listener for ProjReplaceableListActivity. Pulling down reloads the package items
 * when the network check passes; pulling up does nothing.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class ProjReplaceableRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProjReplaceableListActivity activity;

    ProjReplaceableRefreshListener(ProjReplaceableListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.valdatro.magician.thirdpart.ptr.PullToRefreshBase<ListView> refreshView) {

        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadPackageItems();
        } else {
            // When offline, the pull is still ended through onPostRefreshComplete with 2000, even
            // though nothing was loaded.
            activity.listView.onPostRefreshComplete(2000);
        }
    }

    @Override
    public void onPullUpToRefresh(com.valdatro.magician.thirdpart.ptr.PullToRefreshBase<ListView> refreshView) {

    }
}
