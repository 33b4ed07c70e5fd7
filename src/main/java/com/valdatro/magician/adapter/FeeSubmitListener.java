/*
 * Turns a submitted fee into a one-item post list, hands it to the card-consumption adapter's
 * TipReadCallback, then shows the loading view on the UI thread. A typed amount arrives as the
 * label with a null object; a preset arrives as a feeobj.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.PostTipListBean;
import com.valdatro.magician.callbacks.SubmitCallback;
import com.valdatro.magician.info.feeobj;

import java.util.ArrayList;
import java.util.List;

class FeeSubmitListener implements SubmitCallback
{
	// 外部类实例
	final CardConsumptionAdapter owner;

	FeeSubmitListener(CardConsumptionAdapter outer)
	{
		this.owner = outer;
	}

	@Override
	public void handleSubmit(String label, Object valObj)
	{
		float iFee = 0;
		if (null == valObj)
		{
			// Typed input is parsed as a whole number, so non-numeric text throws
			// NumberFormatException.
			iFee = Integer.parseInt(label);
		}
		else
		{
			feeobj tempFee = (feeobj) valObj;
			iFee = tempFee.getValue();
		}

		List<PostTipListBean> postData = new ArrayList<PostTipListBean>();
		PostTipListBean postBean = new PostTipListBean();
		postBean.setFee(iFee);
		postBean.setOrderserviceid(owner.currentItem.getOrderserviceid() + "");
		postBean.setServicetitle(owner.currentItem.getCommodity_name());
		postData.add(postBean);
		int orderType = owner.currentItem.getOrdertype();
		// Order type 3 with id "0" maps to 1; every other case maps to 2.
		if (orderType == 3)
		{
			if (owner.currentItem.getId().equals("0"))// 未输入小费
			{
				orderType = 1;
			}
			else
			{
				orderType = 2;
			}
		}
		else
		{
			orderType = 2;
		}
		owner.TipReadCallback(postData, orderType);
		owner.activity.runOnUiThread(new FeeSubmitShowLoadingRunnable(this));
	}

	@Override
	public void handleCancel()
	{
		//do nothing
	}

}
