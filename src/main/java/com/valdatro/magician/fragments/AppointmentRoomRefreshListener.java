/*
 * Drives pull-to-refresh on the room appointment list. Pulling down reloads the current pageNo and
 * pulling up requests a further page, each only while a network is connected. Without a network,
 * the fragment's loading view shows its error state instead.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class AppointmentRoomRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AppointmentRoomFragment owner;

    AppointmentRoomRefreshListener(AppointmentRoomFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(NetworkUtils.isNetworkerConnect()) {
            this.owner.loadRoomList(this.owner.pageNo);
            // The indicator is told to finish with a 2000 delay right after the request is issued,
            // not when the reply arrives.
            this.owner.refreshListView.onPostRefreshComplete(2000L);
        } else {
            this.owner.loadingView.showError();
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(NetworkUtils.isNetworkerConnect()) {
            // nextPage is passed before it is incremented, so a value of 2 is requested and the
            // field becomes 3.
            this.owner.requestRoomListByState(this.owner.pageNo, this.owner.nextPage++);
            this.owner.refreshListView.onPostRefreshComplete(2000L);
        } else {
            this.owner.loadingView.showError();
        }

    }
}
