/*
 * Opens the card consumption details screen and passes it the hand card number under the
 * "hand_card_no" extra.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.CardConsumptionDetailsActivity;

class QueryCardClickListener implements View.OnClickListener{
  final QueryCardAdapter owner;

  QueryCardClickListener(QueryCardAdapter adapter){
    this.owner = adapter;
  }

  public void onClick(View v) {
    Intent i = new Intent(this.owner.activity, CardConsumptionDetailsActivity.class);
    // Reads the card number from the owner's card list at the time of the click, not at the time
    // the row was bound.
    i.putExtra("hand_card_no", this.owner.cards.get(0).getCardNum());
    this.owner.activity.startActivity(i);
  }
}
