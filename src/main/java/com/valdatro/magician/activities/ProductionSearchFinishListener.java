/*
 * Click listener that closes the production search screen by finishing the activity.
 */
package com.valdatro.magician.activities;

import android.view.View;

class ProductionSearchFinishListener implements View.OnClickListener {
    final ProductionsearchActivity activity;

    ProductionSearchFinishListener(ProductionsearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
