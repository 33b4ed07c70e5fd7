/*
 * Dialog button handler whose confirm press calls functionRoomAddService on the activity held by a
 * CardConsumptionItemClickListener, using that listener's bean's new-order service id; the
 * negative button does nothing.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.DialogButtonListener;

/**
 * 弹窗确认按钮点击监听
 */
class FunctionRoomAddServiceDialogListener implements DialogButtonListener {

    final CardConsumptionItemClickListener activity;

    FunctionRoomAddServiceDialogListener(CardConsumptionItemClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onPostBtnClick() {
        activity.activity.functionRoomAddService(activity.bean.getNeworderserviceid());
    }

    @Override
    public void onNegitiveBtnClick() {

    }
}
