/*
 * Tab listener for the room consumption details screen: selecting a tab makes that tab's fragment
 * fetch its data again, while unselect and reselect do nothing.
 */
package com.valdatro.magician.activities;

import android.support.design.widget.TabLayout;

import com.valdatro.magician.fragments.RoomAppointmentRecordByDayFragment;
import com.valdatro.magician.fragments.RoomConsumptionByDayFragment;

class RoomTabSelectedListener implements TabLayout.OnTabSelectedListener{
	final RoomConsumptionDetailsActivity activity;
	RoomTabSelectedListener(RoomConsumptionDetailsActivity activity){
		this.activity=activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Position 0 reloads the daily consumption fragment; every other position reloads the
		// fragment at index 1, so a third tab would still reload index 1.
		if (tab.getPosition() == 0) {
			((RoomConsumptionByDayFragment) activity.mFragments.get(0)).refreshDatas();
		} else {
			((RoomAppointmentRecordByDayFragment) activity.mFragments.get(1)).requestRoomconData();
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
