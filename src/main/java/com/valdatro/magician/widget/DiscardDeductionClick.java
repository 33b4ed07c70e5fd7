/*
 * Discards uncommitted count edits in the time-card popup by restoring each item's committed
 * deduction times, then closes it.
 */
package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.bean.TimeCardBean;

class DiscardDeductionClick implements View.OnClickListener {
    final TimeCardListPopup popup;

    DiscardDeductionClick(TimeCardListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The listener is not notified here, unlike the confirm handlers.
        for (TimeCardBean.DataBean.ChildDataBean bean : this.popup.childDataList) {
            bean.setAfterChangeCount(bean.getDeductionTimes());
        }

        this.popup.dismiss();
    }
}
