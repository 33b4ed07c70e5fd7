/*
 * Click handler for one commodity row in the order-detail adapter that flips the commodity's fold
 * flag and shows or hides its nested list to match.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.widget.NestFullListView;

class FoldToggleListener implements View.OnClickListener {
    final OrderDetailCommodityAdapter owner;
    final CommodityBean commodity;
    final TextView foldText;
    final NestFullListView foldList;

    FoldToggleListener(OrderDetailCommodityAdapter owner, CommodityBean commodity, TextView foldText, NestFullListView foldList) {
        this.owner = owner;
        this.commodity = commodity;
        this.foldText = foldText;
        this.foldList = foldList;
    }

    @Override
    public void onClick(View v) {
        // Records the clicked commodity's ID on the owning activity before toggling.
        owner.activity.commodityId = commodity.getCommodity_id();
        commodity.setFold(!commodity.isFold());
        // A true flag shows the nested list with the collapse label; false hides it with GONE, so
        // it takes no space, and shows the expand label.
        if (commodity.isFold()) {
            foldText.setText("收起 ↑");
            foldList.setVisibility(View.VISIBLE);
        } else {
            foldText.setText("展开 ↓");
            foldList.setVisibility(View.GONE);
        }
    }
}
