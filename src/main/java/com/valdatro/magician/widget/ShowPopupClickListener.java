/*
 * Click handler that hides the QR code popup's root view entirely and shows its payment panel in
 * its place.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {
    final QrCodePopup popup;

    ShowPopupClickListener(QrCodePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.rootView.setVisibility(View.GONE);
        popup.paymentPanel.show();
    }
}
