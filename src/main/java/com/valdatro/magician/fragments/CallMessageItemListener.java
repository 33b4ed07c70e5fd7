/*
 * Opens the call handling screen for the tapped call message, passing its room id.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;

import com.valdatro.magician.activities.CallDealActivity;
import com.valdatro.magician.bean.CallMessageBean;
import com.valdatro.magician.callbacks.ItemClickListener;

class CallMessageItemListener implements ItemClickListener {
	
	CallMessageFragment owner;
	
	CallMessageItemListener(CallMessageFragment owner){
		this.owner = owner;
	}

	@Override
	public void itemClick(int position) {
		// position indexes the adapter's current data list, so it must stay within that list's
		// size.
		CallMessageBean bean = owner.adapter.getDatas().get(position);
		Intent intent = new Intent(owner.getActivity(), CallDealActivity.class);
		intent.putExtra("room_id", owner.adapter.getDatas().get(position).getRoomId());
		owner.getActivity().startActivity(intent);		
	}

}
