/*
 * Click listener that keeps at most one position selected. Clicking the selected row clears it to
 * -1. Clicking another row clears every bean's flag and marks only that one; for example, with row
 * 2 chosen, a click on row 4 moves the choice to row 4. The adapter then redraws.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class PositionClickListener implements android.view.View.OnClickListener {
	final PositionAdapter owner;
	final int position;

	PositionClickListener(PositionAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (owner.selectedPosition == position) {
			owner.selectedPosition = -1;
			owner.items.get(position).setSelect(false);
		} else {
			owner.selectedPosition = position;
			for (int i = 0; i < owner.items.size(); i++) {
				owner.items.get(i).setSelect(false);
			}
			owner.items.get(position).setSelect(true);
		}
		owner.notifyDataSetChanged();
	}
}
