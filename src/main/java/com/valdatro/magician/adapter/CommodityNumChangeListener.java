/*
 * Handles a quantity change on one commodity row: it blocks a second function-room item, then
 * stores the selected flag and count on the bean and broadcasts the bean with the current
 * commodity type id.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdatro.magician.activities.OrderSelectProjectActivity;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.constants.ServiceClassType;
import com.valdatro.magician.fragments.SelectProjectFragment;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CicleAddAndSubView;

 class CommodityNumChangeListener implements CicleAddAndSubView.OnNumChangeListener {
        final  CommodityBean commodity;
        final  SelectProjectCommodityAdapter.SelectProjectViewHolder holder;
        final  SelectProjectCommodityAdapter owner;
        CommodityNumChangeListener(SelectProjectCommodityAdapter owner, CommodityBean commodity, SelectProjectCommodityAdapter.SelectProjectViewHolder holder){
            this.owner=owner;
            this.commodity=commodity;
            this.holder=holder;
        }


    @Override
    public void onNumChange(View containerView, int btnIndex, int newNum) {
			// Counts function-room items already in the activity's selected list; it stays 0 when
			// the context is not that activity or the list is null.
			int sameServiceClassCounts = 0;
			if (owner.context instanceof OrderSelectProjectActivity) {
				if (((OrderSelectProjectActivity) owner.context).getmSelectedCommodities() != null) {
					for (int i = 0; i < ((OrderSelectProjectActivity) owner.context)
							.getmSelectedCommodities().size(); i++) {
						if (((OrderSelectProjectActivity) owner.context)
								.getmSelectedCommodities().get(i)
								.getService_class() == ServiceClassType.FUNCTION_ROOM
										.getValue()) {
							sameServiceClassCounts++;
						}

					}
				}
			}

			// A press with index 1 while any function room is already selected is undone. For
			// example, one function room in the list and this function room going from 0 to 1
			// gives a count of 1, a toast, and the view reset to 0, with no bean update or
			// broadcast.
			if (commodity.getService_class() == ServiceClassType.FUNCTION_ROOM
					.getValue() && btnIndex == 1 && sameServiceClassCounts > 0) {
				ToastMessages.showCustomMessage("同一锁牌一次只能下一个功能房项目");
				holder.addSubView.setNum(newNum - 1);
				return;
			}

			// Index 0 clears the selected flag and any other index sets it, whatever newNum is;
			// the count is stored either way.
			if (btnIndex == 0) {
				commodity.setIsSelected(false);
			} else {
				commodity.setIsSelected(true);
			}
			commodity.setSelectNum(newNum);

			if (owner.context != null) {
				Intent intent = new Intent("com.valdatro.magician.select_commodity");
				Bundle bundle = new Bundle();
				bundle.putParcelable("commodityBean", commodity);
				// Stays -1 unless the adapter's fragment is a SelectProjectFragment, whose
				// commodity type id is sent instead.
				int serviceTypeId = -1;
				if (owner.fragment != null
						&& owner.fragment instanceof SelectProjectFragment) {
					serviceTypeId = ((SelectProjectFragment) owner.fragment)
							.getmCommodityTypeId();

				}
				intent.putExtra("ServiceTypeId", serviceTypeId);
				intent.putExtras(bundle);
				owner.context.sendBroadcast(intent);
			}
    }
}
