/*
 * Item click handler registered for ProductionsearchActivity's list; its onItemClick takes no
 * action on a tap.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

class ProductionSearchItemClickListener implements AdapterView.OnItemClickListener{

	final ProductionsearchActivity activity;
	
	ProductionSearchItemClickListener(ProductionsearchActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
