/*
 * Handles pull-to-refresh on ReportListActivity's list. A header pull calls freshData and any
 * other pull calls LoadData.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class ReportListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    ReportListRefreshListener(ReportListActivity activity)
    {
        this.activity = activity;
    }

    final ReportListActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Without network the indicator is closed right away. A header pull
        // reloads; any other pull loads more.
        if (NetworkUtils.checkNetworkWithToast())
        {
            // Reads the header state from the view passed in, not from a field on the activity.
            if (refreshView.isHeaderShown())
            {
                activity.freshData();
            }
            else
            {
                activity.LoadData();
            }
        }
        else
        {
            refreshView.onRefreshComplete();
        }
    }

}
