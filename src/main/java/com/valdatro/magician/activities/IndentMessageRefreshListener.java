/*
 * Handles pull-to-refresh on IndentMessageActivity's list. A header pull reloads the messages. A
 * footer pull loads the next page only when the list holds whole pages. Otherwise, or without
 * network, the indicator closes after a short delay.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class IndentMessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{

    IndentMessageRefreshListener(IndentMessageActivity activity)
    {
        this.activity = activity;
    }

    final IndentMessageActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // The header is checked first. If neither header nor footer is shown, nothing runs and the
        // indicator is left as it is.
        if (activity.refreshListView.isHeaderShown())
        {
            if (NetworkUtils.checkNetworkWithToast())
            {
                activity.refreshMessages();
            }
            else
            {
                activity.refreshListView.onPostRefreshComplete(500L);
            }
        }
        else if (activity.refreshListView.isFooterShown())
        {
            if (NetworkUtils.checkNetworkWithToast())
            {
                // 满一页（20条）才加载更多
                if (activity.resultList.size() > 0 && activity.resultList.size() % 20 == 0)
                {
                    activity.loadMoreMessages();
                    // Example: 40 items gives 40 % 20 == 0, so more are loaded and the indicator
                    // closes after 2000 ms. 35 items closes after 500 ms. An empty list never
                    // loads more.
                    activity.refreshListView.onPostRefreshComplete(2000L);

                }
                else
                {
                    activity.refreshListView.onPostRefreshComplete(500L);
                }
            }
            else
            {
                activity.refreshListView.onPostRefreshComplete(500L);
            }
        }
    }
}
