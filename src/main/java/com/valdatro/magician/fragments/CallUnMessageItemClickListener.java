/*
 * Turns a click at a position into markHandled with that row's id, read from the fragment
 * adapter's data list. The position must index into that list.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ItemClickListener;

class CallUnMessageItemClickListener implements ItemClickListener {
	final CallUnMessageFragment fragment;
	CallUnMessageItemClickListener(CallUnMessageFragment frg){
		fragment=frg;
	}
	@Override
	public void itemClick(int position) {
		fragment.markHandled(fragment.adapter.getDatas()
				.get(position).getId());	
	}
	
}
