/*
 * Pull-to-refresh handler for the campaign list: a pull at the bottom loads the next page, and a
 * pull at the top reloads from the first page.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

class CampanaManagerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CampanaManagerActivity outer;

    CampanaManagerRefreshListener(CampanaManagerActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The footer is checked first; if neither footer nor header is shown, nothing loads.
        if (this.outer.refreshView.isFooterShown()) {
            this.outer.loadNextPage();
        } else if (this.outer.refreshView.isHeaderShown()) {
            this.outer.loadFirstPage();
        }
    }
}
