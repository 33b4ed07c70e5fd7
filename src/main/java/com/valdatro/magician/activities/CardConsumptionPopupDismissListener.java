/*
 * Popup dismiss callback that hands the row's ViewHolder, captured when the popup was created,
 * back to the adapter's setButtonBg, so the adapter can reset the button background of that row
 * once its operation menu closes.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.adapter.CardConsumptionAdapter;

class CardConsumptionPopupDismissListener implements PopupWindow.OnDismissListener {
    final CardConsumptionDetailsActivity cardDetailsActivity;
    final CardConsumptionAdapter.ViewHolder buttonBg;

    CardConsumptionPopupDismissListener(CardConsumptionDetailsActivity cardDetailsActivity, CardConsumptionAdapter.ViewHolder buttonBg) {
        this.cardDetailsActivity = cardDetailsActivity;
        this.buttonBg = buttonBg;
    }

    @Override
    public void onDismiss() {
        cardDetailsActivity.adapter.setButtonBg(buttonBg);
    }
}
