/*
 * Cancel handler for the time-card popup that throws away pending count edits and then closes the
 * popup.
 */
package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.bean.TimeCardBean;

class CancelDeductionClick implements View.OnClickListener {
    final TimeCardListPopup popup;

    CancelDeductionClick(TimeCardListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        for (TimeCardBean.DataBean.ChildDataBean bean : this.popup.childDataList) {
            // Each item's pending count goes back to its committed deduction times, so uncommitted
            // edits are lost.
            bean.setAfterChangeCount(bean.getDeductionTimes());
        }
        this.popup.dismiss();
    }
}
