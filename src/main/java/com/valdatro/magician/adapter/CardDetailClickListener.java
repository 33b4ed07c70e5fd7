/*
 * On click, opens card consumption details for the order at a fixed list position, passing its
 * card number and the order-success flag 1.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.CardConsumptionDetailsActivity;

class CardDetailClickListener implements View.OnClickListener {

    final int position;
    final OrderSuccessAdapter adapter;
    CardDetailClickListener(OrderSuccessAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, CardConsumptionDetailsActivity.class);
        // The position is fixed when the listener is made but the list is read on click, so it
        // must still be a valid index then.
        intent.putExtra("hand_card_no", adapter.orderList.get(position).getCard_no());
        intent.putExtra("isOrderSuccess", 1);
        adapter.activity.startActivity(intent);
    }

}
