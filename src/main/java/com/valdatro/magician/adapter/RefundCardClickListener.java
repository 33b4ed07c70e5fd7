/*
 * Makes refund card rows single-choice: a tap unchecks every bean in the adapter's data, checks
 * the tapped one, tells the listener if one is set, then redraws the list.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.RefundCardBean;

class RefundCardClickListener implements View.OnClickListener {
    final RefundCardAdapter refundCardAdapter;
    final RefundCardBean bean;

    RefundCardClickListener(RefundCardAdapter refundCardAdapter, RefundCardBean bean) {
        this.refundCardAdapter = refundCardAdapter;
        this.bean = bean;
    }

    public void onClick(View v) {
        for (int i = 0; i < refundCardAdapter.datas.size(); i++) {
            refundCardAdapter.datas.get(i).setCheck(false);
        }
        bean.setCheck(true);
        if (refundCardAdapter.listener != null)
            refundCardAdapter.listener.callbackChoseResult(bean);
        // Redrawing after the flags change makes every row show the single new tick.
        refundCardAdapter.notifyDataSetChanged();
    }
}
