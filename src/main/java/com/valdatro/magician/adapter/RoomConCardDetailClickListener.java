/*
 * Starts CardConsumptionDetailsActivity for the item at the stored position, using the context of
 * the adapter's tag view.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.CardConsumptionDetailsActivity;

/**
 * 跳转到卡消费详情
 */
class RoomConCardDetailClickListener implements View.OnClickListener {

    final RoomConDetailAdapter adapter;
    final int position;

    RoomConCardDetailClickListener(RoomConDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.tag.getContext(), CardConsumptionDetailsActivity.class);
        // entry_type is fixed at 1; the extras named room_no and roomid carry the adapter's day
        // and dayType fields, and lcardid carries the card id of the item at position, read at
        // click time.
        intent.putExtra("entry_type", 1);
        intent.putExtra("room_no", adapter.day);
        intent.putExtra("lcardid", adapter.items.get(position).getLcardid());
        intent.putExtra("roomid", adapter.dayType);
        adapter.tag.getContext().startActivity(intent);
    }
}
