/*
 * Refresh handler for TopFragment's scroll view. It acts only while the header is shown: with a
 * connection it reloads through RefreshData and getGropShops, and without one it shows the
 * no-network toast and ends the refresh.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.NewScrollView;

class TopFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener<NewScrollView> {
    final TopFragment fragment;

    TopFragmentRefreshListener(TopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<NewScrollView> refreshView) {
        // While the header is hidden the call does nothing, not even completing the refresh.
        if (this.fragment.scrollView.isHeaderShown()) {
            if (NetworkUtils.isNetworkerConnect()) {
                this.fragment.RefreshData();
                // Unlike the offline branch, this path does not call onRefreshComplete.
                this.fragment.getGropShops();
                return;
            }
            ToastMessages.show("TOAST_MSG_NO_NETWORK");
            this.fragment.scrollView.onRefreshComplete();
        }
    }
}
