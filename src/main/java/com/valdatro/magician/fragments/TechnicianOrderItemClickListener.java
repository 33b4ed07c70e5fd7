/*
 * Opens the clock record screen for the tapped technician, passing that technician's number as
 * tech_no.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.activities.ClockRecordActivity;

class TechnicianOrderItemClickListener implements AdapterView.OnItemClickListener {

	TechnicianOrderFragment owner;
	
	TechnicianOrderItemClickListener(TechnicianOrderFragment owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final Intent intent = new Intent(owner.getContext(),
				ClockRecordActivity.class);
		// technicians is indexed by row id, not position, so adapter ids must match list indexes;
		// e.g. id 4 reads technicians.get(4).
		intent.putExtra("tech_no", owner.technicians.get((int)id).getTechnician_no());
		owner.getActivity().startActivity(intent);		
	}
}
