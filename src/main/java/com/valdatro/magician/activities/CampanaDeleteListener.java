/*
 * Swipe-button handler for the Campana list. Each button first records the row position on the
 * activity. If the network check passes, it then shows a translucent loading view and starts
 * either a cancel or a move-to-top for that row.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.CampanaManagerAdapter;
import com.valdatro.magician.utils.NetworkUtils;

class CampanaDeleteListener implements CampanaManagerAdapter.SwipeButtonClickListener {
    final CampanaManagerActivity activity;

    CampanaDeleteListener(CampanaManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteButtonClick(int position) {
        // The index is stored even when the network check fails, so it holds the last tapped row,
        // not the last one sent.
        activity.cancelIndex = position;
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadingView.setTransparentMode(2);
            activity.loadingView.showLoading();
            activity.cancelOrder(position);
        }
    }

    @Override
    public void onUpToTopButtonClick(int position) {
        activity.selectedIndex = position;
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadingView.setTransparentMode(2);
            activity.loadingView.showLoading();
            activity.setTopOrder(position);
        }
    }
}
