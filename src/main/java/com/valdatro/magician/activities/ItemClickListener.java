/*
 * Row click handler that keeps a reference to the ChangePositionStateActivity it is given in its
 * constructor.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{
	final ChangePositionStateActivity activity;
	ItemClickListener(ChangePositionStateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
