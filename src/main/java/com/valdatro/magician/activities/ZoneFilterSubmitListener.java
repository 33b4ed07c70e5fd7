/*
 * Confirm handler for the SettleAccountPopup opened by CollectMoneyButtonListener. It joins the
 * names of the entries it receives into the activity's textBuffer. When the network check passes,
 * it shows loading and calls printTask.settleAcount.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.SettleAccountPopup;

import java.util.ArrayList;

class ZoneFilterSubmitListener implements SettleAccountPopup.OnSettleConfirmListener{

	final CollectMoneyButtonListener owner;
	
	ZoneFilterSubmitListener(CollectMoneyButtonListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(ArrayList<ZoneFilterBean> list) {
		// textBuffer is shared with the single-card path, so it is cleared first. For example,
		// names B and C give "B,C," with a trailing comma.
		owner.activity.textBuffer.setLength(0);
		for (int i = 0; i < list.size(); i++) {
			owner.activity.textBuffer.append(list.get(i).getName()+",");
		}

		if(NetworkUtils.checkNetworkWithToast()	){
			owner.activity.loadingView.setTransparentMode(2);
			owner.activity.loadingView.showLoading();
			owner.activity.printTask.settleAcount(owner.activity.textBuffer.toString(),1);
		}
	}

}
