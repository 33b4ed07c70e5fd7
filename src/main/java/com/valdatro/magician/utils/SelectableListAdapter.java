/*
 * Forwards each click to the static ViewHolder.itemClickCallback, read at click time; clicks are
 * ignored while none is set.
 */
package com.valdatro.magician.utils;

import android.view.View;

final class SelectableListAdapter implements View.OnClickListener {
	SelectableListAdapter(){}
	@Override
	public void onClick(View v) {
		ViewHolder.ItemClickCallback callback = ViewHolder.itemClickCallback;
		if(callback != null){
		callback.onItemClick(v);}
	}
}
