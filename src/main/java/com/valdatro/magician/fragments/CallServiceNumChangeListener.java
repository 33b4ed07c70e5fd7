/*
 * Keeps the call service fragment's selection count and its label in step whenever the number of
 * selected items changes.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.NumChangeListener;

class CallServiceNumChangeListener implements NumChangeListener {

	CallServiceFragment owner;
	
	CallServiceNumChangeListener(CallServiceFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onNumChange(int num) {
		owner.selectionState = num;
		owner.infoText.setText("已选择：" + String.valueOf(owner.selectionState)+ "项");		
	}

}
