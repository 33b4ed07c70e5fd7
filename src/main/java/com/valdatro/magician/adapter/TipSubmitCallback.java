/*
 * Handles the tip dialog's submit for the order service at the adapter's groupIndex and
 * childIndex. It builds a one-item PostTipListBean list with the fee and that service's id and
 * title, then passes it to TipReadCallback. Next it shows the loading view on the UI thread and
 * has the activity recalculate price and count.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.PostTipListBean;
import com.valdatro.magician.callbacks.SubmitCallback;
import com.valdatro.magician.info.feeobj;

import java.util.ArrayList;
import java.util.List;

class TipSubmitCallback implements SubmitCallback{

	final ConsumptionListAdapter owner;
	
	TipSubmitCallback(ConsumptionListAdapter adapter){
		owner = adapter;
	}
	
	@Override
	public void handleSubmit(String text, Object tag) {
		// With no tag, text must parse as an integer, or parseInt throws NumberFormatException. With
		// a tag, the feeobj value is the fee.
		float type = -1;
		if(tag == null) {
        	type = Integer.parseInt(text);
        }else {
        	type = ((feeobj)tag).getValue();
        }
        
        List<PostTipListBean> list = new ArrayList<PostTipListBean>();
        
        PostTipListBean j = null;
        j = new PostTipListBean();
        j.setFee(type);
        j.setOrderserviceid(owner.groups.get(owner.groupIndex).getOrderlist().get(owner.childIndex).getOrderserviceid());
        j.setServicetitle(owner.groups.get(owner.groupIndex).getOrderlist().get(owner.childIndex).getServicetitle());
        list.add(j);
         
        // Mode 1 only for order type 3 with id "0"; for example, type 3 with id "5" gives mode 2.
        owner.TipReadCallback(list,owner.selectedBean.getOrdertype() == 3 && owner.selectedBean.getId().equals("0") ? 1 : 2);
        owner.activity.runOnUiThread(new TipSubmitShowLoadingTask(this));
        owner.activity.calculatePriceAndNum();        
	}

	/**
	 * Cancelling records no tip and shows no loading view.
	 */
	@Override
	public void handleCancel() {
	}

}
