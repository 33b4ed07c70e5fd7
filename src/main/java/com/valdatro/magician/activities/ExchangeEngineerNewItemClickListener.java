/*
 * Handles a tap in the new-engineer list by recording the position, updating the right-side text
 * color and marking only the tapped TechInfoBean as selected.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.TechInfoBean;

/*package-private*/ class ExchangeEngineerNewItemClickListener implements AdapterView.OnItemClickListener {
	final ExchangeEngineerActivity activity;

	ExchangeEngineerNewItemClickListener(ExchangeEngineerActivity ctx){
		activity = ctx;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.newSelected = position;
		activity.updateRightTextColor();
		// Every item's flag is cleared first, so exactly one item ends up with 1 before the list
		// redraws.
		for (int i = 0 ; i < activity.newAdapter.getCount(); i++){
			((TechInfoBean)activity.newAdapter.getItem(i)).setIsSelect(0);
		}
		((TechInfoBean)activity.newAdapter.getItem(position)).setIsSelect(1);
		activity.newAdapter.notifyDataSetChanged();
	}
}
