/*
 * Opens the card search screen for a result with request code 100, so the search screen's reply
 * reaches the distribute-hand-card activity's onActivityResult under that code.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final DistributeHandCardActivity activity;

    SearchClickListener(DistributeHandCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, DistributeCardSearchActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
