/*
 * Opens the module at the position carried by a what-0 message, using that entry's module id from
 * the fragment's module list, and does nothing while the list is empty.
 */
package com.valdatro.magician.fragments;

import android.os.Handler;
import android.os.Message;

class TopFragmentHandler extends Handler {
	final TopFragment topFragment;

	TopFragmentHandler(TopFragment topFragment) {
		super();
		this.topFragment = topFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			int position = (Integer) msg.obj;
			if (topFragment.moduleList.size() > 0)
				topFragment.openModule(
						topFragment.moduleList.get(position).getModule_id(), position);
		}
	}

}
