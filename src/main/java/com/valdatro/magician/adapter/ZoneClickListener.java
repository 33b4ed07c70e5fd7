/*
 * Click handler for a zone button. It records the button's tag as the adapter's selected index,
 * unchecks every zone, checks this row's zone, then redraws the grid.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.ZoneFilterBean;

class ZoneClickListener implements View.OnClickListener {

	final int position;
	final ZoneFilterAdapter owner;
	ZoneClickListener(ZoneFilterAdapter adapter, final int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.selectedIndex = (Integer) v.getTag();

		for (ZoneFilterBean zone : owner.zones) {
			zone.setChecked(false);
		}
		owner.zones.get(position).setChecked(true);
		owner.notifyDataSetChanged();
	}

}
