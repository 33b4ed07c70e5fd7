/*
 * Binds the first checked entry of the activity's printItems to the printer; if none is checked, a
 * fresh PrintItemBean with id 0 is passed instead.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.PrintItemBean;

class PrintSelectClickListener implements View.OnClickListener {

	final PrintSelectActivity activity;

	PrintSelectClickListener(PrintSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stays -1 when the list is empty or nothing is checked; items [unchecked, checked,
		// checked] give index 1, because the loop stops at the first match.
		int index = -1;
		for (int i = 0; i < activity.printItems.size(); i++) {
			if (activity.printItems.get(i).getIsCheck()) {
				index = i;
				break;
			}
		}
		if (index >= 0) {
			activity.bindPrinter(activity.printItems.get(index));
		} else {
			PrintItemBean bean = new PrintItemBean();
			bean.setId(0);
			activity.bindPrinter(bean);
		}
	}

}
