package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.utils.ToastMessages;

/**
 * Confirms a SettleAccountPopup selection. With at least one item selected it dismisses the popup
 * and passes the items to the confirm listener, if one is set; with none it only shows a toast
 * prompt.
 */
class ConfirmClickListener implements View.OnClickListener {

    final SettleAccountPopup popup;

    ConfirmClickListener(SettleAccountPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if(popup.selectedItems.size() != 0) {
            popup.popup.dissmiss();
            if(popup.confirmListener != null)
                popup.confirmListener.onClick(popup.selectedItems);
        } else {
            ToastMessages.showCustomMessage("请选择锁牌");
        }
    }
}
