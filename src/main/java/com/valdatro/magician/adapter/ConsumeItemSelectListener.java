/*
 * Flips one order's selection, then recomputes its group's flag so the group counts as selected
 * only when no order in it is unselected. It then refreshes the list and has the activity
 * recalculate price and count.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.ConSumptionListBean;

class ConsumeItemSelectListener implements View.OnClickListener{
    final ConsumptionListAdapter adapter;
    final ConSumptionListBean.InnerListBean item;
    final int position;

    ConsumeItemSelectListener(ConsumptionListAdapter adapter, ConSumptionListBean.InnerListBean item, int position){
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if(item.isSelect()){
            item.setSelect(false);
        }else{
            item.setSelect(true);
        }
        // Counts unselected orders: with three orders and one unselected it is 1, so the group
        // flag clears. An empty order list gives 0 and marks the group selected.
        int select = 0;
        for ( int j = 0; j < adapter.groups.get(position).getOrderlist().size(); j++){
            if (!adapter.groups.get(position).getOrderlist().get(j).isSelect()){
                select++;
            }
        }
        if (select > 0){
            adapter.groups.get(position).setSelect(false);
        }else{
            adapter.groups.get(position).setSelect(true);
        }

        adapter.notifyDataSetChanged();
        adapter.activity.calculatePriceAndNum();
    }
}
