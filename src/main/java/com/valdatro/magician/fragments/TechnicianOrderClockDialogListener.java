/*
 * Applies a clock count change for one technician when the dialog button is pressed.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

import com.valdatro.magician.bean.NewTechnicianBean;

class TechnicianOrderClockDialogListener implements DialogInterface.OnClickListener {

	TechnicianOrderFragment fragment;
	int clockNum;
	NewTechnicianBean technician;
	
	TechnicianOrderClockDialogListener(TechnicianOrderFragment fragment, int clockNum, NewTechnicianBean technician ){
		this.fragment=fragment;
		this.clockNum = clockNum;
		this.technician = technician;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Positive clockNum adds 1; otherwise 1 is subtracted only while getOperatepass_num() is
		// above 0, so e.g. a count of 0 stays 0.
		if(clockNum>0){
			this.fragment.changeClockNum(technician.getTechnician_id(), 1);
		}else{
			if(technician.getOperatepass_num()>0){
				this.fragment.changeClockNum(technician.getTechnician_id(), -1);
			}
			
		}
		

	}

}
