/*
 * Sends the tapped card's code back to the calling activity as the "card_no" extra with RESULT_OK,
 * then closes the search screen.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class DistributeCardItemClickListener implements AdapterView.OnItemClickListener {

    final DistributeCardSearchActivity activity;

    DistributeCardItemClickListener(DistributeCardSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The position indexes activity.cards directly, so that list must be in the adapter's
        // order.
        data.putExtra("card_no", activity.cards.get(position).getCardcode());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
