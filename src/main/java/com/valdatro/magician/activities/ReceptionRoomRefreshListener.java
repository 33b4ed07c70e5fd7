/*
 * Pull listener for the reception room list. Pulling down with the header shown calls
 * submitRoomOrder when the network check passes, while pulling up does nothing.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class ReceptionRoomRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ReceptionRoomSelectPositionActivity activity;

    ReceptionRoomRefreshListener(ReceptionRoomSelectPositionActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.listView.isHeaderShown()) {
            if (NetworkUtils.checkNetworkWithToast()) {
                activity.submitRoomOrder();
            } else {
                // When offline, onPostRefreshComplete with 2000 ends the spinner, because no
                // request was sent.
                activity.listView.onPostRefreshComplete(2000);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
