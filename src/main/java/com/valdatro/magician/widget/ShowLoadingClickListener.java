/*
 * Click handler that puts the QR code popup's loading view into transparent mode 2, shows it, and
 * then submits the order, so the indicator is visible before submission starts.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ShowLoadingClickListener implements View.OnClickListener {
    final QrCodePopup popup;

    ShowLoadingClickListener(QrCodePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.loadingView.setTransparentMode(2);
        popup.loadingView.showLoading();
        popup.submitOrder();
    }
}
