package com.valdatro.magician.widget;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {
    final QrCodePopup popup;

    ShowPopupClickListener(QrCodePopup qrcodepopup) {
        this.popup = qrcodepopup;
    }

    @Override
    public void onClick(View v) {
        // Hides the QR view, then shows the payment panel in its place.
        popup.rootView.setVisibility(View.GONE);
        popup.paymentPanel.show();
    }
}
