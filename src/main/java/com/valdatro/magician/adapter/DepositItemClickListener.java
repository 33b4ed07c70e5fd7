/*
 * Click handler for a deposit row. If the adapter has an ItemClickListener, the click goes to it
 * with the row's current index.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.DepositListBean;
import com.valdatro.magician.callbacks.ItemClickListener;

class DepositItemClickListener implements View.OnClickListener {
    final DepositListAdapter depositAdapter;
    final DepositListBean bean;

    DepositItemClickListener(DepositListAdapter depositListAdapter, DepositListBean bean) {
        this.depositAdapter = depositListAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener itemClickListener = depositAdapter.itemClickListener;
        if (itemClickListener != null) {
            // An OnRecyclerViewItemClickListener gets both the view and the index through
            // onItemClick. Any other ItemClickListener gets only the index through itemClick. The
            // index comes from indexOf when the click happens, so it follows later list changes
            // and is -1 once the bean has been removed.
            if (itemClickListener instanceof com.valdatro.magician.callbacks.OnRecyclerViewItemClickListener) {
                ((com.valdatro.magician.callbacks.OnRecyclerViewItemClickListener) itemClickListener).onItemClick(view, depositAdapter.getDatas().indexOf(bean));
            } else {
                itemClickListener.itemClick(depositAdapter.getDatas().indexOf(bean));
            }
        }
    }
}
