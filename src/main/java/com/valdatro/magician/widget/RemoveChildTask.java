/*
 * Removes a view from the owner's container if it is still there, so a repeated run does nothing.
 * It clears lastActiveTime and pendingView, and resets the owner once one child remains.
 */
package com.valdatro.magician.widget;

import android.view.View;

class RemoveChildTask implements Runnable {
	final ItemGroupView owner;
	final View view;
	
	RemoveChildTask(ItemGroupView owner, View view){
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public void run() {
		if(view != null && owner.container.indexOfChild(view) >= 0){
			owner.lastActiveTime = 0;
			owner.container.removeView(view);
			owner.pendingView = null;
			if(owner.container.getChildCount() == 1){
				owner.resetState();
			}
		}
	}

}
