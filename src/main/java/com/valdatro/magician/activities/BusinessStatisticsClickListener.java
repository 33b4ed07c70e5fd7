/*
 * Click handler that opens the time statistics screen, using the business statistics activity it
 * was built with as the launch context.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class BusinessStatisticsClickListener implements View.OnClickListener {
    final BusinessStatisticsActivity activity;

    BusinessStatisticsClickListener(BusinessStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TimeStatisticsActivity.class));
    }
}
