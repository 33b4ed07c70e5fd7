/*
 * Settle button handler for CollectMoneySuccessActivity. It builds one ZoneFilterBean per success
 * bean from that bean's card code. With exactly one entry it settles at once; with more, it lets
 * the user choose in a SettleAccountPopup. Both paths build a comma-joined code string in
 * textBuffer and pass it to printTask.settleAcount.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.SettleAccountPopup;

import java.util.ArrayList;

class CollectMoneyButtonListener implements View.OnClickListener{

	final CollectMoneySuccessActivity activity;
	
	CollectMoneyButtonListener(CollectMoneySuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each entry gets its index as id and starts unselected. For example, codes A and B give
		// (0, A, false) and (1, B, false).
		ArrayList<ZoneFilterBean> list = new ArrayList<ZoneFilterBean>();
		for (int i = 0; i < activity.successBeans.size(); i++) {
			list.add(new ZoneFilterBean(i,activity.successBeans.get(i).getLcardcode(),false));
		}
		// With no success beans the list is empty and neither branch runs, so the click does
		// nothing.
		if(list.size()==1){
			// textBuffer is shared between clicks, so it is cleared first. With one card the
			// result is its code plus a trailing comma, for example "A,".
			activity.textBuffer.setLength(0);
			for (int i = 0; i < list.size(); i++) {
				activity.textBuffer.append(list.get(i).getName()+",");
			}
			if(NetworkUtils.checkNetworkWithToast()	){
			activity.loadingView.setTransparentMode(2);
			activity.loadingView.showLoading();
			activity.printTask.settleAcount(activity.textBuffer.toString(),1);
			}
		}
		else if(list.size()>1){
			// The popup's confirm goes to ZoneFilterSubmitListener, which runs the same settle
			// step for the entries it receives.
			SettleAccountPopup popup = new SettleAccountPopup(activity, activity.findViewById(R.id.container), list);
			popup.setOnPostButtonClickLintener(new ZoneFilterSubmitListener(this));
		}
		
	}

}
