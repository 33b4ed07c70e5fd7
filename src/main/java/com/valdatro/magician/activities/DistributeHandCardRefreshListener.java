/*
 * Pull-to-refresh listener for the hand card grid. A header pull reloads the free cards, a footer
 * pull loads the page stored in pageNum, and with no network only a toast is shown. If neither
 * header nor footer is showing, nothing happens.
 */
package com.valdatro.magician.activities;

import android.widget.GridView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class DistributeHandCardRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {

    private final DistributeHandCardActivity activity;

    DistributeHandCardRefreshListener(DistributeHandCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // Every branch calls onPostRefreshComplete(500) right away, not when the request ends, so
        // the refresh indicator closes on a fixed delay.
        if (activity.cardGridView.isHeaderShown()) {
            if (!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.show("TOAST_MSG_NO_NETWORK");
                activity.cardGridView.onPostRefreshComplete(500);
            } else {
                // pageNum is set to 2 before the reload; the footer branch later passes pageNum to
                // requestFreeCardsPage.
                activity.pageNum = 2;
                activity.requestFreeCards();
                activity.cardGridView.onPostRefreshComplete(500);
            }
        } else if (activity.cardGridView.isFooterShown()) {
            if (!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.show("TOAST_MSG_NO_NETWORK");
                activity.cardGridView.onPostRefreshComplete(500);
            } else {
                activity.requestFreeCardsPage(activity.pageNum);
                activity.cardGridView.onPostRefreshComplete(500);
            }

        }
    }
}
