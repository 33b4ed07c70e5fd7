/*
 * Routes a pull on the count-change detail list: a footer pull loads the next page, and a header
 * pull reloads. With no network, the pull is closed and no request is sent.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class CountChangeDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CountChangeDetailFragment fragment;

    CountChangeDetailRefreshListener(CountChangeDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.checkNetworkWithToast()) {
            if (refreshView.isFooterShown()) {
                fragment.loadMore();
            } else if(refreshView.isHeaderShown()) {
                fragment.reloadData();
            }
        } else {
            // Completes the refresh state so the list leaves its pulling state even though no
            // request was made.
            fragment.refreshListView.onPostRefreshComplete(100);
        }
    }
}
