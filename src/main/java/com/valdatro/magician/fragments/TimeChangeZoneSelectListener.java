/*
 * Applies a zone filter choice to the fragment and then reloads. The bean must be a
 * ZoneFilterBean, or the cast throws ClassCastException.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

class TimeChangeZoneSelectListener implements
		ItemSelectListener {
	final TimeChangeFragment fragment;
	TimeChangeZoneSelectListener(TimeChangeFragment frg){
		fragment=frg;
	}
	@Override
	public void onSelectItem(Object bean, int listItemSelectId) {
		ZoneFilterBean zoneFilter = (ZoneFilterBean) bean;
		// Only selection id 0 updates timesType, but every selection still calls refreshData
		// below.
		if (listItemSelectId == 0) {
			fragment.timesType = zoneFilter.getId();
		}
		fragment.refreshData();
	}

}
