/*
 * Click handler that closes the exchange-shop popup by dismissing the popup helper it holds.
 */
package com.valdatro.magician.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ExchangeShopPopup popup;

    CancelClickListener(ExchangeShopPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.popupHelper.dissmiss();
    }
}
