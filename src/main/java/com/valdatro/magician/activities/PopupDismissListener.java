package com.valdatro.magician.activities;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CardConsumptionDetailsActivity activity;

    PopupDismissListener(CardConsumptionDetailsActivity a) {
        activity = a;
    }

    @Override
    public void onDismiss() {
    }
}
