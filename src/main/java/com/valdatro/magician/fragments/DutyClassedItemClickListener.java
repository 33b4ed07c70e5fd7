/*
 * Opens the detail screen for the tapped handover record, passing its HandOverID.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.activities.DutyClassDetailActivity;

class DutyClassedItemClickListener implements AdapterView.OnItemClickListener {

	DutyClassedFragment owner;
	
	DutyClassedItemClickListener(DutyClassedFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.getActivity(),
				DutyClassDetailActivity.class);
		// Indexes dutyList by the row id, not the position, so the adapter's ids must equal list
		// indexes; e.g. id 3 reads dutyList.get(3).
		intent.putExtra("HandOverID", owner.dutyList.get((int) id).getHandOverId());
		owner.getActivity().startActivity(intent);
		
	}

}
