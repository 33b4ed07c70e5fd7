/*
 * Click handler that either closes the hosting activity or opens the consumption detail screen,
 * depending on the owning view's mode.
 */
package com.valdatro.magician.widget;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.CollectMoneyConsumptionDetailActivity;

class BackOrDetailClick implements View.OnClickListener {
    final PayOrderSelectView operation;

    BackOrDetailClick(PayOrderSelectView operation) {
        this.operation = operation;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 ends the activity; any other mode navigates to the detail screen instead.
        if (this.operation.mode == 0) {
            this.operation.activity.finish();
            return;
        }

        Intent intent = new Intent(this.operation.activity, CollectMoneyConsumptionDetailActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a detail activity already in the task, removing the
        // screens above it and delivering the intent to it instead of creating a new one.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.operation.activity.startActivity(intent);
    }
}
