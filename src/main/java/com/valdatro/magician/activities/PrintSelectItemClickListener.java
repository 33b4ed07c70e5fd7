/*
 * Makes the printer list behave as a single choice: a tap clears the check on every item and then
 * flips the tapped item from its earlier state.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;


class PrintSelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final PrintSelectActivity printSelectActivity;

	PrintSelectItemClickListener(PrintSelectActivity printSelectActivity) {
		this.printSelectActivity = printSelectActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped item's state is read before the reset loop runs. Because of this, tapping the
		// item that is already checked leaves nothing checked, and tapping any other item leaves
		// only that one checked.
		Boolean flag = printSelectActivity.printItems.get(position).getIsCheck();
		for (int i = 0; (printSelectActivity.printItems != null) && (i < printSelectActivity.printItems.size()); i++) {
			printSelectActivity.printItems.get(i).setIsCheck(Boolean.valueOf(false));
		}
		printSelectActivity.printItems.get(position).setIsCheck(Boolean.valueOf(!flag.booleanValue()));
		printSelectActivity.adapter.notifyDataSetChanged();
	}
}
