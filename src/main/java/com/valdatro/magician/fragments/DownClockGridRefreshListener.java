package com.valdatro.magician.fragments;

import android.widget.GridView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class DownClockGridRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final DownClockBaseFragment fragment;

    DownClockGridRefreshListener(DownClockBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // Footer shown means a pull-up, which loads more; header shown means a pull-down, which
        // refreshes; neither shown does nothing. Offline, the indicator closes after 2000.
        if (!this.fragment.pullToRefreshView.isFooterShown()) {
            if (this.fragment.pullToRefreshView.isHeaderShown()) {
                if (!NetworkUtils.checkNetworkWithToast()) {
                    this.fragment.pullToRefreshView.onPostRefreshComplete(2000);
                } else {
                    this.fragment.RefreshData();
                }
            }
        } else if (!NetworkUtils.checkNetworkWithToast()) {
            this.fragment.pullToRefreshView.onPostRefreshComplete(2000);
        } else {
            this.fragment.LoadingData();
        }
    }

}
