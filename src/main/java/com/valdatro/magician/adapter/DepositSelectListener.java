/*
 * Click handler that marks one deposit as selected in two places: the deposit map in the
 * pay-commit store and the popup adapter's list. It then closes the popup through the adapter's
 * callback.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.DepositListBean;
import com.valdatro.magician.cache.PayCommitStore;

class DepositSelectListener implements View.OnClickListener {
    final DepositPopupListAdapter adapter;
    final int position;

    DepositSelectListener(DepositPopupListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Stored deposits are matched to the clicked row by id: the match gets isCheck 1 and every
        // other entry gets 0.
        for (Object key : PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().keySet()) {
            DepositListBean deposit = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().get(key);
            if (adapter.items.get(position).getId().equals(deposit.getId())) {
                deposit.setIsCheck(1);
            } else {
                deposit.setIsCheck(0);
            }
        }
        // Every list row is cleared before the clicked one is checked, so exactly one row stays
        // selected.
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).setIsCheck(0);
        }
        adapter.items.get(position).setIsCheck(1);
        adapter.callback.CloseWindows();
    }
}
