/*
 * Receives item clicks on the KeepAccountsFragment list and takes no action, holding only a
 * reference to that fragment.
 */
package com.valdatro.magician.fragments;

import android.view.View;
import android.widget.AdapterView;

class KeepAccountsItemClickListener implements AdapterView.OnItemClickListener {

	KeepAccountsFragment owner;

	KeepAccountsItemClickListener(KeepAccountsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
