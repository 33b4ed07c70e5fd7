/*
 * Dialog callback created by the order menu listener for service class 2 orders. The positive
 * button asks OrdersFragment to add service for that order's bill item id, and the negative button
 * does nothing.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.DialogButtonListener;

class FuncRoomServiceConfirmListener implements DialogButtonListener {
    final OrderOperationMenuItemClickListener menuListener;

    FuncRoomServiceConfirmListener(OrderOperationMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onPostBtnClick() {
        this.menuListener.fragment.functionRoomAddService(this.menuListener.packageOrder.getBill_item_id());
    }

    @Override
    public void onNegitiveBtnClick() {
    }
}
