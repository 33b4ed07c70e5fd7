/*
 * Shows a confirmation dialog when the "complete" button is clicked. Confirming it goes to
 * CallUnMessageConfirmListener, which reaches the fragment through this listener's field.
 */
package com.valdatro.magician.fragments;

import android.view.View;

import com.valdatro.magician.activities.BaseFragmentActivity;

class CallUnMessageCompleteClickListener implements View.OnClickListener {
	/**
	 * Read by CallUnMessageConfirmListener, which has no fragment reference of its own.
	 */
	final	CallUnMessageFragment fragment;
	CallUnMessageCompleteClickListener(CallUnMessageFragment frg){
	fragment=frg;
	}
	
	/**
	 * The host activity must be a BaseFragmentActivity, or the cast throws ClassCastException.
	 */
	@Override
	public void onClick(View v) {
		((BaseFragmentActivity)fragment.getActivity())
				.showInteractionDialog(
						fragment.getActivity(),
						"您确定对该房间待处理消息全部更新为已处理吗？",
						"确定",
						"取消",
						new CallUnMessageConfirmListener(this));
	}

}
