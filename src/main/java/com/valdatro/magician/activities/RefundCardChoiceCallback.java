/*
 * Turns a chosen refund card into refund payment options. Each pay type in the card's list becomes
 * an unchecked NewPayMethodInfo, and the whole list is handed to switchRefundWayList.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.RefundCardBean;
import com.valdatro.magician.callbacks.ChoseResultCallback;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.info.RefundInfo;

import java.util.ArrayList;

class RefundCardChoiceCallback implements ChoseResultCallback {

	final ReFundActivity activity;

	RefundCardChoiceCallback(ReFundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callbackChoseResult(Object result) {
		// result must be a RefundCardBean; an empty pay type list produces an empty list, which is
		// still passed on.
		RefundCardBean item = (RefundCardBean) result;
		ArrayList<NewPayMethodInfo> payways = new ArrayList<NewPayMethodInfo>();
		// 解析支付方式，封装数据
		for (final RefundInfo.RefundItem r : item.getPayTypeList()) {
			final NewPayMethodInfo mNPMInfo = new NewPayMethodInfo();
			mNPMInfo.setIscheck(false);
			mNPMInfo.setPaytypetitle(r.getTitle());
			// The symbol fills both moneyType and symbol, and the rest price becomes the pay price
			// shown for refund.
			mNPMInfo.setMoneyType(r.getSymbol());
			mNPMInfo.setPayPrice(r.getRestPrice());
			mNPMInfo.setPaytypeid(r.getPayTypeID());
			mNPMInfo.setRate(r.getRate());
			mNPMInfo.setSymbol(r.getSymbol());
			payways.add(mNPMInfo);
		}
		activity.switchRefundWayList(payways);
	}
}
