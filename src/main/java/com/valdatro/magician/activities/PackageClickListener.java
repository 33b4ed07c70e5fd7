/*
 * Per-row click listener from the order detail commodity adapter that opens the package editor for
 * one commodity. It first stores the tapped row index and that row's amount TextView on the
 * adapter's activity, so both are already set when the result for request code 400 comes back. The
 * editor receives the commodity id, card number, function room number, whether the package has
 * function projects, and the package list as a parcelable list.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.bean.CommodityBean;

class PackageClickListener implements View.OnClickListener {
	final TextView moneyText;
	final CommodityBean commodityBean;
	final int position;
	final OrderDetailCommodityAdapter holder;

	PackageClickListener(OrderDetailCommodityAdapter holder, int position, TextView moneyText, CommodityBean commodityBean) {
		this.holder = holder;
		this.position = position;
		this.moneyText = moneyText;
		this.commodityBean = commodityBean;
	}

	@Override
	public void onClick(View v) {
		holder.activity.currentIndex = position;
		holder.activity.proNumText = moneyText;

		Intent intent = new Intent(holder.activity, PackageModActivity.class);
		intent.putExtra("commodity_id", commodityBean.getCommodity_id());// 商品的ID
		intent.putExtra("CARD_NO", holder.activity.cardNo);
		intent.putExtra("functiom_room_num", holder.activity.functionRoomNum);
		intent.putExtra("PACKAGE_IS_HAVE_FUNC_PROJ", commodityBean.getIsHaveFunctionProj());
		intent.putParcelableArrayListExtra("KEY_PACKAGE_DATA", commodityBean.getPackageListBeans());
		holder.activity.startActivityForResult(intent, 400);
	}
}
