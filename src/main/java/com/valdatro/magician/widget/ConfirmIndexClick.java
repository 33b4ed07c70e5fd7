/*
 * Same commit-and-report flow as the plain confirm handler, but passes the listener the position
 * captured at construction instead of 0.
 */
package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.bean.TimeCardBean;

class ConfirmIndexClick implements View.OnClickListener {
    /**
     * Fixed when the handler is built, so each row needs its own instance.
     */
    final int position;
    final TimeCardListPopup popup;

    ConfirmIndexClick(TimeCardListPopup popup, int position) {
        this.popup = popup;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Pending counts are committed and reported only when a listener is set; dismissal happens
        // either way.
        if (popup.listener != null) {
            for (TimeCardBean.DataBean.ChildDataBean bean : popup.childDataList) {
                bean.setDeductionTimes(bean.getAfterChangeCount());
            }
            popup.listener.onpostclick(popup.childDataList, this.position);
        }
        popup.dismiss();
    }
}
