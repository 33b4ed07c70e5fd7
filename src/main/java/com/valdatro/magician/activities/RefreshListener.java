/*
 * Pull-to-refresh handler for the business statistics grid: with a connection it asks the activity
 * to refresh its data, otherwise it shows a no-network toast.
 */
package com.valdatro.magician.activities;

import android.widget.GridView;

import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final BusinessStatisticsActivity activity;

    RefreshListener(BusinessStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // 判断网络是否连接
        if (!NetworkUtils.isNetworkerConnect()) {
            ToastMessages.showCustomMessage(R.string.no_network);
            // Without a network no refresh starts, so the pull indicator must be closed here.
            activity.gridView.onPostRefreshComplete(200L);
        } else {
            activity.refreshData();
        }
    }
}
