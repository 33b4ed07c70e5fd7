/*
 * Receives the choice from an authorization dialog for UnDutyClassFragment. Only the object form
 * of clickItem acts: it passes the selected UnpayItemBean's value to the fragment's
 * requestPayOrder. The other callbacks are empty, and the handler is stored alongside the
 * fragment.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.bean.UnpayItemBean;
import com.valdatro.magician.callbacks.AuthDialogListener;
import com.valdatro.magician.utils.ToastMessages;

class UnDutyPayItemListener implements AuthDialogListener {
    final UnDutyClassFragment.UnDutyHandler handler;

    final UnDutyClassFragment owner;

    UnDutyPayItemListener(UnDutyClassFragment.UnDutyHandler handler, UnDutyClassFragment fragment) {
        this.handler = handler;
        this.owner = fragment;
    }

    @Override
    public void clickItem(int intPaytype) {
    }

    @Override
    public void clickItem(Object objPayItem) {
        // null means nothing was selected, so the user is asked to pick at least one item and no
        // request is made.
        if(objPayItem == null) {
            ToastMessages.showCustomMessage("请至少选中一项");
        } else {
            UnpayItemBean bean = (UnpayItemBean)objPayItem;
            this.owner.requestPayOrder(bean.getValue());
        }

    }

    @Override
    public void clickOperation1() {
    }

    @Override
    public void clickOperation2() {
    }

    @Override
    public void clickCancel() {
    }
}
