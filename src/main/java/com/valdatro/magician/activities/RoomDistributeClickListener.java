/*
 * Opens the hand card distribution screen for this room, passing the room number from this
 * activity's roomBean intent extra as DISTRIBUTE_CARD_NO.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.bean.QueryRoomBean;

class RoomDistributeClickListener implements View.OnClickListener {
    final RoomConsumptionDetailsActivity activity;

    RoomDistributeClickListener(RoomConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, DistributeHandCardActivity.class);
        // Requires the intent to carry a roomBean extra; without one, getRoom_no is called on
        // null.
        QueryRoomBean roomBean = (QueryRoomBean) activity.getIntent().getParcelableExtra("roomBean");
        i.putExtra("DISTRIBUTE_CARD_NO", roomBean.getRoom_no());
        activity.startActivity(i);
    }
}
