/*
 * On a tap on an order row, shows loading, records the group and child indexes and the selected
 * order on the adapter, and then asks the adapter for that order's tip list. The request uses the
 * card number held in PayCommitStore.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.ConSumptionListBean;
import com.valdatro.magician.cache.PayCommitStore;

class OrderItemClickListener implements View.OnClickListener {

    final ConsumptionListAdapter adapter;
    final int groupPosition;
    final int childPosition;

    OrderItemClickListener(ConsumptionListAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.runOnUiThread(new OrderItemShowLoadingRunnable(this));

        // The arguments below are read back through the indexes set here, so the indexes must be
        // assigned before getTipList is called.
        this.adapter.groupIndex = groupPosition;
        this.adapter.childIndex = childPosition;
        this.adapter.selectedBean = this.adapter.groups.get(groupPosition).getOrderlist().get(childPosition);

        adapter.getTipList(
                PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getHand_card_no(),
                adapter.groups.get(adapter.groupIndex).getOrderlist().get(adapter.childIndex).getServicetitle(),
                adapter.groups.get(adapter.groupIndex).getOrderlist().get(adapter.childIndex).getOrderserviceid(),
                adapter.groups.get(adapter.groupIndex).getOrderlist().get(adapter.childIndex).getServiceid());
    }
}
