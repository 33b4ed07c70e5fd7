/*
 * Operate callback that records the chosen technician id and status on the state manager activity
 * and asks it to change that technician's status; cancelling does nothing.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.TechStateBean;
import com.valdatro.magician.callbacks.OperateCallback;

class TechStateListener implements OperateCallback {
	final TechStateManagerActivity activity;

	TechStateListener(TechStateManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommitBtnClick(TechStateBean bean, int spareIndex) {

		activity.selectedIndex = bean.getTechnician_id();
		activity.selectedStatus = spareIndex;
		if (bean != null) {
			// Status 1 is sent with a third argument of 1; every other status is sent with 0.
			if (spareIndex == 1) {
				activity.changeTechStatus(bean.getTechnician_id(), spareIndex, 1);

			} else {
				activity.changeTechStatus(bean.getTechnician_id(), spareIndex, 0);
			}
		}
	}

	@Override
	public void onCancelBtnClick() {
	}

}
