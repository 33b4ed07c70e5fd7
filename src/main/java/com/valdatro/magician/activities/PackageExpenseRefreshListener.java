/*
 * Handles pull gestures on the package expense list. A pull-down with the header shown reloads the
 * order items when the network check passes, and a pull-up does nothing.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class PackageExpenseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final PackageExpenseQueryActivity activity;

    PackageExpenseRefreshListener(PackageExpenseQueryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase)
    {
        if(activity.listView.isHeaderShown())
        {
            if(NetworkUtils.checkNetworkWithToast())
            {
                activity.loadOrderItems();
                // Both branches close the indicator after 2000 ms, so its timing does not depend
                // on the network result.
                activity.listView.onPostRefreshComplete(2000L);
            } else
            {
                activity.listView.onPostRefreshComplete(2000L);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase)
    {
    }
}
