/*
 * Button callback for ChangeProjActivity in which only the custom button acts: it calls the
 * activity's findBackCameraId. Clicks on the left and right buttons are ignored.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ButtonCallback;

class ChangeProjButtonListener implements ButtonCallback{

	final ChangeProjActivity activity;
	
	ChangeProjButtonListener(ChangeProjActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleCustormButtonClick(Object obj) {
		activity.findBackCameraId();
	}

	@Override
	public void handleLeftButtonClick(Object obj) {
		
	}

	@Override
	public void handleRightButtonClick(Object obj) {
		
	}
}
