/*
 * Asks the user to confirm deleting all handled messages for the room before anything is cleared.
 */
package com.valdatro.magician.fragments;

import android.view.View;

import com.valdatro.magician.activities.BaseFragmentActivity;

class CallEndMessageClickListener implements View.OnClickListener {

	CallEndMessageFragment owner;
	
	CallEndMessageClickListener(CallEndMessageFragment owner){
		this.owner = owner;
	}
	
	/**
	 * The host activity must be a BaseFragmentActivity or the cast throws.
	 */
	@Override
	public void onClick(View view) {
		((BaseFragmentActivity)owner.getActivity()).showInteractionDialog(owner.getActivity(), "您确定要删除该房间所有已处理消息吗？", "确定", "取消", new CallEndMessageDialogListener(this));

	}

}
