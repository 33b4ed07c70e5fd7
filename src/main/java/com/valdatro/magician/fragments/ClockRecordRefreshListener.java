/*
 * Pull-to-refresh listener for ClockRecordFragment. With a network it reloads through the
 * fragment's requestData; without one, after checkNetworkWithToast, it ends the refresh indicator
 * with onPostRefreshComplete(100) so the list does not stay refreshing.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

/**
 * @Description: 刷新监听器：ClockRecordRefreshListener
 */
class ClockRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ClockRecordFragment fragment;

    ClockRecordRefreshListener(ClockRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.checkNetworkWithToast()) {
            this.fragment.requestData();
        } else {
            this.fragment.listView.onPostRefreshComplete(100);
        }
    }
}
