/*
 * Handles pulls on the order grid for the fragment's currentStatus: a header pull reloads the list
 * and a footer pull loads more. When checkNetworkWithToast fails, the pull is closed with
 * onPostRefreshComplete(500) and nothing is requested.
 */
package com.valdatro.magician.fragments;

import android.widget.GridView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class OldTechnicianOrderRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {

    final OldTechnicianOrderFragment fragment;

    OldTechnicianOrderRefreshListener(OldTechnicianOrderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        if (fragment.gridView.isHeaderShown()) {
            if (NetworkUtils.checkNetworkWithToast()) {
                fragment.loadList(fragment.currentStatus);
            } else {
                fragment.gridView.onPostRefreshComplete(500);
            }
        } else  if (fragment.gridView.isFooterShown()) {
            if (NetworkUtils.checkNetworkWithToast()) {
                // pageNum is passed as it is, without adding one.
                fragment.loadMore(fragment.currentStatus, fragment.pageNum);
            } else {
                fragment.gridView.onPostRefreshComplete(500);
            }
        }
    }
}
