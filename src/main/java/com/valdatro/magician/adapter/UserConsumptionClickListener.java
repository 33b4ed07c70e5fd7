/*
 * Click handler for a data row that opens UserConsumptionDetailsActivity, passing the record's
 * card number as the "hand_card_no" extra.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.UserConsumptionDetailsActivity;

class UserConsumptionClickListener implements View.OnClickListener {
    final CustormSearchDataAdapter adapter;
    final int position;

    UserConsumptionClickListener(CustormSearchDataAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, UserConsumptionDetailsActivity.class);
        // The stored position is read from the adapter's items list at click time, so it must
        // still be a valid index then.
        intent.putExtra("hand_card_no", adapter.items.get(position).getCard_num());
        adapter.activity.startActivity(intent);
    }
}
