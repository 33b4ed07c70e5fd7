/*
 * Toggles the selection of a whole group in ConsumptionListAdapter. Selecting marks the group and
 * each of its orders except those with service state 3. Deselecting clears the group and every
 * order. Both branches refresh the list, then ask the activity to recalculate price and count.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.ConSumptionListBean;

class ConsumeItemClickListener implements View.OnClickListener {
    final ConsumptionListAdapter adapter;
    final int position;

    ConsumeItemClickListener(ConsumptionListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // position indexes adapter.groups and is fixed at construction.
        if (!adapter.groups.get(position).isSelect()){
            adapter.groups.get(position).setSelect(true);
            for (int j = 0; j < adapter.groups.get(position).getOrderlist().size(); j++){
                // Orders in state 3 stay unselected: a group whose orders have states 1, 3, 2 ends
                // with the first and third selected.
                if (adapter.groups.get(position).getOrderlist().get(j).getSevicestate() == 3){
                    adapter.groups.get(position).getOrderlist().get(j).setSelect(false);
                }else{
                    adapter.groups.get(position).getOrderlist().get(j).setSelect(true);
                }
            }
            adapter.notifyDataSetChanged();
        }else{
            adapter.groups.get(position).setSelect(false);
            for (int j = 0; j < adapter.groups.get(position).getOrderlist().size(); j++){
                adapter.groups.get(position).getOrderlist().get(j).setSelect(false);
            }
            adapter.notifyDataSetChanged();
        }
        // Runs after the refresh in both branches, so totals follow the new flags.
        adapter.activity.calculatePriceAndNum();
    }
}
