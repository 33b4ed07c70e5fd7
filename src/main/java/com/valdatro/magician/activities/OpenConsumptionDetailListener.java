/*
 * Click handler on the order success screen that opens the consumption detail for the first
 * successful entry's card number; a null or empty success list does nothing.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;


class OpenConsumptionDetailListener implements View.OnClickListener {
    final OrderSuccessActivity activity;

    OpenConsumptionDetailListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.successList != null && activity.successList.size() > 0) {
            Intent intent = new Intent(activity, CollectMoneyConsumptionDetailActivity.class);
            // Only the first entry's card number is passed, under the extra key hand_card_no.
            intent.putExtra("hand_card_no", activity.successList.get(0).getCard_no());
            activity.startActivity(intent);
        }
    }
}
