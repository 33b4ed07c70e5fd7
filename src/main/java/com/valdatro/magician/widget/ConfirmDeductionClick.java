/*
 * Confirm handler for the time-card popup that commits the edited counts, reports the list to the
 * listener with position 0, and closes the popup.
 */
package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.bean.TimeCardBean;

class ConfirmDeductionClick implements View.OnClickListener {
    final TimeCardListPopup popup;

    ConfirmDeductionClick(TimeCardListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Without a listener the edits are neither committed nor reported, but the popup still
        // closes.
        if (this.popup.listener != null) {
            for (TimeCardBean.DataBean.ChildDataBean bean : this.popup.childDataList) {
                // The pending count is copied into the committed deduction times before the
                // listener reads the list.
                bean.setDeductionTimes(bean.getAfterChangeCount());
            }
            this.popup.listener.onpostclick(this.popup.childDataList, 0);
        }

        this.popup.dismiss();
    }
}
