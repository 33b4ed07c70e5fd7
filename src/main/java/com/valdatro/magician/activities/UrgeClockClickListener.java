/*
 * Click listener for one row in UrgeClockActivity's HurryClockAdapter; it keeps the row position
 * given at creation and passes it to the adapter's click callback.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.callbacks.ItemClickCallback;

class UrgeClockClickListener implements View.OnClickListener{
	final UrgeClockActivity.HurryClockAdapter owner;
	final int position;
	UrgeClockClickListener(UrgeClockActivity.HurryClockAdapter owner,int position){
		this.owner=owner;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		// The callback is read at click time, not at creation, so a callback set later still
		// receives clicks; when none is set, the click is ignored.
		ItemClickCallback clickListener = owner.clickListener;
		if (clickListener != null) {
			clickListener.onclick(position);
		}
	}
}
