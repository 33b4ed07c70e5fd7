/*
 * Reloads PackageRecordActivity's packages when its scroll view is pulled to refresh, but only
 * while the header is shown; a refresh without the header shown loads nothing.
 */
package com.valdatro.magician.activities;

import android.widget.ScrollView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

class PackageRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final PackageRecordActivity activity;

    PackageRecordRefreshListener(PackageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (refreshView.isHeaderShown()) {
            activity.loadPackages();
        }
    }
}
