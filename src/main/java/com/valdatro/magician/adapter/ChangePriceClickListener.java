/*
 * Click listener bound to one consumption item. A click forwards that item to the owning adapter's
 * ShowChangePriceWindow, so each row's listener keeps its own item.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.ConSumptionListBean;

class ChangePriceClickListener implements android.view.View.OnClickListener {
	final ConsumptionListAdapter owner;
	final ConSumptionListBean.InnerListBean item;

	ChangePriceClickListener(ConsumptionListAdapter owner, ConSumptionListBean.InnerListBean item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		owner.ShowChangePriceWindow(item);
	}
}
