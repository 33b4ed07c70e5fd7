package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

/**
 * The cache icon of the title bar opens the list of unpaid (cached) bills.
 */
class NavCacheClickListener implements View.OnClickListener {
    final CollectMoneyConsumptionDetailActivity activity;

    NavCacheClickListener(CollectMoneyConsumptionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UnpaiedOrderListActivity.class));
    }
}
