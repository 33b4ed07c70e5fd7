/*
 * Keeps one commodity's selection flag in step with its checkbox, then has the adapter's activity
 * recalculate the price.
 */
package com.valdatro.magician.activities;

import android.widget.CompoundButton;

import com.valdatro.magician.bean.CommodityBean;

class CommodityZendCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OrderDetailCommodityAdapter owner;
    final CommodityBean commodity;
    CommodityZendCheckListener(OrderDetailCommodityAdapter owner, CommodityBean commodity) {
        this.owner = owner;
        this.commodity = commodity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is stored as 1 or 0 before calculatePrice runs, so the recalculation already
        // sees the new state.
        commodity.setIsZendSelect(isChecked ? 1 : 0);
        owner.activity.calculatePrice();
    }
}
