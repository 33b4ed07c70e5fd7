/*
 * Click listener that makes one TechLevelAdapter entry the only selected one. It clears select on
 * every techLevels entry, sets it on the clicked position, refreshes the adapter, then notifies
 * itemClickListener if one is set.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class SelectItemClickListener implements View.OnClickListener {
	TechLevelAdapter owner;
	int position;

	SelectItemClickListener(TechLevelAdapter adapter, int position) {
		super();
		this.owner = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < owner.techLevels.size(); i++) {
			owner.techLevels.get(i).setSelect(false);
		}
		owner.techLevels.get(position).setSelect(true);
		owner.notifyDataSetChanged();
		if (owner.itemClickListener != null) {
			owner.itemClickListener.onItemclick(position);
		}
	}

}
