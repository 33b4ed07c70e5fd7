/*
 * Handles the card-choice dialog on the collect-money screen. Picking an item sends an online
 * order request for that item's value. Cancelling reloads consumption for the current hand card.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.UnpayItemBean;
import com.valdatro.magician.callbacks.AuthDialogListener;

class CardSelectListener implements AuthDialogListener {
    final CollectMoneyActivity.CollectMoneyHandler handler; final CollectMoneyActivity activity;
    CardSelectListener(CollectMoneyActivity.CollectMoneyHandler handler, CollectMoneyActivity activity) { this.handler = handler; this.activity = activity; }
    /**
     * Index clicks are ignored; only the object overload acts.
     */
    @Override public void clickItem(int position) { }
    @Override
    public void clickItem(Object item) {
        // Null means nothing was selected, so no request is sent.
        if (item == null) {
            com.valdatro.magician.utils.ToastMessages.showCustomMessage("请至少选中一项");
        } else {
            // A non-null item must be an UnpayItemBean, or the cast throws ClassCastException
            // before any request is sent.
            UnpayItemBean unpayItemBean = (UnpayItemBean) item;
            activity.requestOnlineOrder(unpayItemBean.getValue());
        }
    }
    @Override public void clickOperation1() { }
    @Override public void clickOperation2() { }
    /**
     * Cancelling reloads consumption for the current hand card number.
     */
    @Override public void clickCancel() { activity.requestConsumption(activity.handCardNo); }
}
