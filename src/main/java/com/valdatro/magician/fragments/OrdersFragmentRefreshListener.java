/*
 * Pull-to-refresh handler for OrdersFragment's list. Pulling down reloads orders through
 * requestOrderData, and pulling up calls requestData. Each path then has pullRefreshListView end
 * its refresh state after a delay.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class OrdersFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrdersFragment fragment;

    OrdersFragmentRefreshListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both branches call onPostRefreshComplete, so the refresh indicator ends whether or not a
        // request was sent.
        if (NetworkUtils.hasNetWork()) {
            this.fragment.requestOrderData();
            this.fragment.pullRefreshListView.onPostRefreshComplete(500L);
            return;
        }
        ToastMessages.showCustomMessage(AppLoader.getInstance().getString(R.string.network_doesn_not_work));
        this.fragment.pullRefreshListView.onPostRefreshComplete(500L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up uses checkNetworkWithToast rather than hasNetWork. A successful pull-up waits
        // 2000 ms before completing, compared with 500 ms everywhere else.
        if (NetworkUtils.checkNetworkWithToast()) {
            this.fragment.requestData();
            this.fragment.pullRefreshListView.onPostRefreshComplete(2000L);
            return;
        }
        ToastMessages.showCustomMessage(AppLoader.getInstance().getString(R.string.network_doesn_not_work));
        this.fragment.pullRefreshListView.onPostRefreshComplete(500L);
    }
}
