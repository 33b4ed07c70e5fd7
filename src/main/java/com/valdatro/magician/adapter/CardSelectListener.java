/*
 * Click handler bound to one lock-card cell. Each tap flips that card's selected flag in the
 * adapter's shared list.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.ResolutionLockCardBean;

class CardSelectListener implements View.OnClickListener {
	final ResolutionLockCardAdapter adapter;
	final int position;

	CardSelectListener(ResolutionLockCardAdapter resolutionLockCardAdapter,
			int position) {
		adapter = resolutionLockCardAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// toggle the selection state of the tapped card
		adapter.items.get(position).setSelect(
				!adapter.items.get(position).isSelect());
		// A full refresh rebinds every cell, so this card's background shape matches its new flag.
		adapter.notifyDataSetChanged();
	}
}
