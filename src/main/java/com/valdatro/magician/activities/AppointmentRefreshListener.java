/*
 * Pull-to-refresh listener for the project list: a pull on the header reloads the projects, and a
 * pull on the footer asks the activity for the page after its current pageNum.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

class AppointmentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final AppointmentSelectProjectActivity activity;

	AppointmentRefreshListener(AppointmentSelectProjectActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.refreshListView.isHeaderShown()) {
			activity.requestProjects();
		} else if (activity.refreshListView.isFooterShown()) {
			activity.loadMoreProjects(activity.pageNum + 1);
		}
	}
}
