/*
 * Opens the customer search screen when the search control on the customer query screen is tapped,
 * without waiting for a result.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class CustomerQuerySearchClickListener implements View.OnClickListener {
    final CustomerQueryActivity activity;

    CustomerQuerySearchClickListener(CustomerQueryActivity customerQueryActivity) {
        activity = customerQueryActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity,
                CustormSearchActivity.class));
    }
}
