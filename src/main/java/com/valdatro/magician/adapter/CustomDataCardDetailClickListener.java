/*
 * Click handler for one row of a CustomDataAdapter list. It opens UserConsumptionDetailsActivity
 * and passes that row's card number as the "hand_card_no" extra, using the adapter's context and
 * item list.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.UserConsumptionDetailsActivity;

class CustomDataCardDetailClickListener implements View.OnClickListener {
    final CustomDataAdapter adapter;
    /**
     * Set when the listener is built. onClick reads whichever item holds this index at the moment
     * of the click.
     */
    final int position;

    CustomDataCardDetailClickListener(CustomDataAdapter customDataAdapter, int position) {
        this.adapter = customDataAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, UserConsumptionDetailsActivity.class);
        intent.putExtra("hand_card_no", this.adapter.items.get(this.position).getCard_num());
        this.adapter.context.startActivity(intent);
    }
}
