/*
 * Handles the cancel-order reply. It first queues a popup dismiss on the UI thread, then chooses a
 * UI runnable from the reply code: 0 means success, -100 shows a message, -200 shows a cancel
 * dialog, -1000 shows a result dialog and any other code shows the error view.
 */
package com.valdatro.magician.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class NetResultCallback implements ResultCallback {
	final CancelOrderTask owner;

	NetResultCallback(CancelOrderTask owner) {
		this.owner = owner;
	}

	@Override
	public void SynDealwithFunc(Object result) {
		NetInfo info = (NetInfo) result;
		this.owner.owner.activity.runOnUiThread(new DismissPopupTask(this));
		// A null result skips every branch, so only the dismiss happens.
		if (info != null)
			if (info.getCode() == 0) {
				// Parsing data acts as a gate: if it throws, the exception is swallowed and the
				// success task is never posted.
				try {
					JSON.parseObject(info.getData());
					Handler mHandler = new Handler(this.owner.owner.activity.getMainLooper());
					mHandler.post(new CancelSuccessTask(this));
				} catch (Exception e) {
				}
			} else if ((info.getCode() == -1) || (info.getCode() == -2)) {
				// codes -1 and -2 need no handling here
			} else if (info.getCode() == -100) {
				this.owner.owner.activity.runOnUiThread(new ShowMessageRunnable(this, info));
			} else if (info.getCode() == -200) {
				this.owner.owner.activity
						.runOnUiThread(new ShowCancelDialogRunnable(this, info));
			} else if (info.getCode() == -1000) {
				this.owner.owner.activity.runOnUiThread(new NetMessageDisplayTask(this, info));
			} else {
				this.owner.owner.activity.runOnUiThread(new ShowErrorTask(this));
			}
	}
}
