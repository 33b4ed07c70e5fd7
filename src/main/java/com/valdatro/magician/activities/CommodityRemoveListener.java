/*
 * Click listener for one commodity row. It removes that commodity from the activity's list and
 * clears functionRoomNum when the item carries a function project. It then refreshes the project
 * container and recomputes the price.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.CommodityBean;

    class CommodityRemoveListener implements View.OnClickListener {

        final OrderDetailCommodityAdapter itemHolder;
        final CommodityBean commodity;

        CommodityRemoveListener(OrderDetailCommodityAdapter itemHolder,
                                        CommodityBean commodityBean) {
            this.itemHolder = itemHolder;
            commodity = commodityBean;
        }

        @Override
        public void onClick(View v) {
            // Removing an item that has a function project resets functionRoomNum to 0.
            itemHolder.activity.commodities.remove(commodity);
            if (commodity.getIsHaveFunctionProj()
                    == 1) {
                itemHolder.activity.functionRoomNum = 0;
            }

            // Refresh and repricing run after the removal so both see the shortened list and the
            // reset room count.
            itemHolder.activity.mProJContainer.updateUI();
            itemHolder.activity.calculatePrice();
        }
    }
