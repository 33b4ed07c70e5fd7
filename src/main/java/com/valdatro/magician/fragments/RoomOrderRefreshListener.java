/*
 * Handles refresh on RoomOrderFragment's room grid with one callback for both directions, telling
 * them apart by whether the header or the footer is showing. The header path re-requests the list
 * with the current type, floor and status filters. The footer path requests the page held in
 * pageNum.
 */
package com.valdatro.magician.fragments;

import android.widget.GridView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class RoomOrderRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final RoomOrderFragment owner;

    RoomOrderRefreshListener(RoomOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // The header is checked first, and if neither the header nor the footer is shown, nothing
        // happens.
        if(this.owner.refreshGridView.isHeaderShown()) {
            if(!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.show("TOAST_MSG_NO_NETWORK");
                // Without a network, the indicator is completed after 1000, while on success it is
                // not completed here.
                this.owner.refreshGridView.onPostRefreshComplete(1000L);
            } else {
                this.owner.requestRoomList(this.owner.selectedTypeId, this.owner.selectedFloorId, this.owner.selectedStatus);
            }
        } else if(this.owner.refreshGridView.isFooterShown()) {
            if(!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.show("TOAST_MSG_NO_NETWORK");
                this.owner.refreshGridView.onPostRefreshComplete(1000L);
            } else {
                // Uses pageNum as stored on the fragment and does not advance it here.
                this.owner.requestRoomListPage(this.owner.selectedTypeId, this.owner.selectedFloorId, this.owner.selectedStatus, this.owner.pageNum);
            }
        }

    }
}
