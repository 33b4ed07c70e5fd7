/*
 * Handles pull-to-refresh on the message list. Pulling the header reloads the first page and
 * pulling the footer loads the next page. Each handled case ends the refresh indicator after a
 * delay. If neither header nor footer is shown, nothing is loaded and the indicator is not closed
 * here.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class FunctionMessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final FunctionMessageActivity activity;

    FunctionMessageRefreshListener(FunctionMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase)
    {
        if(activity.pullRefreshListView.isHeaderShown())
        {
            if(NetworkUtils.checkNetworkWithToast())
            {
                activity.loadFirstPage();
                // A started load closes the indicator after 2000 ms; a skipped one closes it after
                // 500 ms.
                activity.pullRefreshListView.onPostRefreshComplete(2000L);
            } else
            {
                activity.pullRefreshListView.onPostRefreshComplete(500L);
            }
        } else
        if(activity.pullRefreshListView.isFooterShown())
        {
            if(NetworkUtils.checkNetworkWithToast())
            {
                // a full page of 20 means there may be more to load
                if(activity.messages.size() > 0 && activity.messages.size() % 20 == 0)
                {
                    // With 40 messages the next page is requested; with 35, or with none, the
                    // footer closes after 500 ms.
                    activity.loadNextPage();
                    activity.pullRefreshListView.onPostRefreshComplete(2000L);
                } else
                {
                    activity.pullRefreshListView.onPostRefreshComplete(500L);
                }
            } else
            {
                activity.pullRefreshListView.onPostRefreshComplete(500L);
            }
        }
    }
}
