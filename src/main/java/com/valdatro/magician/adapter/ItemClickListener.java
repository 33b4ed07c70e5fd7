/*
 * Forwards a tap on a search-key label to the adapter's item listener, with the row's position. It
 * does nothing when no listener has been set.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final OperatingAuthorSearchKeysAdapter adapter;
	final int position;

	ItemClickListener(OperatingAuthorSearchKeysAdapter searchKeysAdapter, int position) {
		adapter = searchKeysAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.listener) {
			adapter.listener.onItemClick(v, position);
		}
	}
}
