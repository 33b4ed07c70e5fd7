/*
 * Applies a filter choice and reloads the technician list.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

class TechnicianOrderSelectListener implements ItemSelectListener {

	TechnicianOrderFragment owner;
	
	TechnicianOrderSelectListener(TechnicianOrderFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onSelectItem(Object item, int type) {
		// item must be a ZoneFilterBean or the cast throws; type 0, 1 and 2 set status, level and
		// sex, and any other type changes no filter but still reloads.
		ZoneFilterBean bean = (ZoneFilterBean)item;
		
		switch(type){
		case 0:
			owner.statusFilter = bean.getId();
			break;
		case 1:
			owner.levelFilter = bean.getId();
			break;
		case 2:
			owner.sexFilter = bean.getId();
			break;				
		}
		owner.loadTechnicians(owner.statusFilter, owner.levelFilter, owner.sexFilter);
		
	}

}
