/*
 * Handles a tap on a commodity's add button. It appends a clone of the bound commodity with its
 * package selection reset to the activity's list, then refreshes the container and recalculates
 * the price.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.CommodityBean;

import java.util.ArrayList;

/*package-private*/ class CommodityAddClickListener implements View.OnClickListener {
    final CommodityBean bean;
	final OrderDetailCommodityAdapter owner;

	CommodityAddClickListener(OrderDetailCommodityAdapter owner, CommodityBean bean){
        this.owner = owner;
		this.bean = bean;
    }
            @Override
            public void onClick(View v) {
				// Add a fresh copy of the commodity with its package selection cleared
				CommodityBean item2Add = new CommodityBean();
				item2Add = (CommodityBean) bean.clone();
				item2Add.setIsZendSelect(0);
				item2Add.setPackaSelecItemtNumStr("已选0子项目");
				item2Add.setPackageListBeans(new ArrayList<>());
				item2Add.setIsHaveFunctionProj(0);
				// The list is changed before updateUI and calculatePrice so both see the new item.
				owner.activity.commodities.add(item2Add);
				owner.activity.mProJContainer.updateUI();
				owner.activity.calculatePrice();
            }
        }
