/*
 * Item click handler for the project-type tab list: it moves the activity's ViewPager to the
 * clicked position and marks that tab as checked in its ProjTypeAdapter before redrawing.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.adapter.ProjTypeAdapter;

class ProjectItemClickListener implements AdapterView.OnItemClickListener{
	final OrderSelectProjectActivity activity;
	ProjectItemClickListener(OrderSelectProjectActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Does nothing until the pager exists, so clicks before then are ignored.
		if (activity.viewPager != null) {
			activity.viewPager.setCurrentItem(position);
			((ProjTypeAdapter) activity.tabsList.getAdapter()).setCheck(position, true);
			((ProjTypeAdapter) activity.tabsList.getAdapter()).notifyDataSetChanged();
		}
	}
}
