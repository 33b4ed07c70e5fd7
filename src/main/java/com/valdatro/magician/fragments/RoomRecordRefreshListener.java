package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

/**
 * Pull down reloads the records and pull up loads more. The indicator closes after a fixed delay
 * (2000 with a request, 500 offline), not when the request returns.
 */
class RoomRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	   final RoomAppointmentRecordByDayFragment fragment;

	   RoomRecordRefreshListener(RoomAppointmentRecordByDayFragment fragment){
			this.fragment=fragment;
	   }


		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			if (NetworkUtils.checkNetworkWithToast()) {
				fragment.requestRoomconData();
				this.fragment.listView.onPostRefreshComplete(2000);
			} else {
				this.fragment.listView.onPostRefreshComplete(500);
			}
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			if (NetworkUtils.checkNetworkWithToast()) {
				fragment.loadMoreRecords();
				this.fragment.listView.onPostRefreshComplete(2000);
			}else {
				this.fragment.listView.onPostRefreshComplete(500);
			}
		}
	}
