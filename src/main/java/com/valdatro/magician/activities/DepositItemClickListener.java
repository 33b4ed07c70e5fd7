/*
 * Toggles one entry in PayBillActivity.depositList and keeps the entry with id "-100" exclusive of
 * all the others, then refreshes the adapter and the activity's prices.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.DepositListAdapter;
import com.valdatro.magician.bean.DepositListBean;
import com.valdatro.magician.callbacks.ItemClickListener;

class DepositItemClickListener implements ItemClickListener {
    final PayBillActivity activity;
    final DepositListAdapter adapter;

    DepositItemClickListener(PayBillActivity activity, DepositListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void itemClick(int position) {
        DepositListBean depositListBean = activity.depositList.get(position);
        if (depositListBean.getIsCheck() == 1) {
            depositListBean.setIsCheck(0);
        } else {
            // Checking "-100" clears every entry, and checking any other entry clears only "-100".
            // With A checked, tapping "-100" leaves only "-100" checked; tapping B then leaves
            // only B checked.
            if ("-100".equals(depositListBean.getId())) {
                for (int i = 0; i < activity.depositList.size(); i++) {
                    activity.depositList.get(i).setIsCheck(0);
                }
            } else {
                for (int i = 0; i < activity.depositList.size(); i++) {
                    if ("-100".equals(activity.depositList.get(i).getId())) {
                        activity.depositList.get(i).setIsCheck(0);
                    }
                }
            }
            depositListBean.setIsCheck(1);
        }
        // Both refreshes run on every path, an uncheck included.
        adapter.notifyDataSetChanged();
        //同步
        activity.updatePriceViews();
    }
}
