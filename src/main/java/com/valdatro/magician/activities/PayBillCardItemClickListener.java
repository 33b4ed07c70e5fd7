/*
 * Handles a tap in the same-card popup on the bill payment screen. It closes the popup and copies
 * the tapped card's number into both the card number field and handCardNo.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.TegetherCardListBean;

import java.util.ArrayList;

class PayBillCardItemClickListener implements AdapterView.OnItemClickListener {
	final PayBillActivity outer;
	final ArrayList cardList;

	PayBillCardItemClickListener(PayBillActivity outer, ArrayList cardList) {
		super();
		this.outer = outer;
		this.cardList = cardList;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Nothing happens when the popup is null. arg2 indexes cardList, a raw list whose items
		// are cast to TegetherCardListBean.
		if (outer.sameCardPopup != null) {
			outer.sameCardPopup.dissmiss();
			outer.cardNoEdit
					.setText(((TegetherCardListBean) cardList.get(arg2))
							.getCardNo());
			outer.handCardNo = ((TegetherCardListBean) cardList.get(arg2))
					.getCardNo();
		}
	}

}
