/*
 * Opens OrderSelectProjectActivity from the context of the adapter's tag view, passing the card
 * code of the item at the stored position under KEY_CARD_NO.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.OrderSelectProjectActivity;

class OrderProjectClickListener implements View.OnClickListener
        {

    final RoomConDetailAdapter adapter;
    final int position;

    OrderProjectClickListener(RoomConDetailAdapter adapter, int position)
        {
        this.adapter = adapter;
        this.position = position;
        }

    @Override
    public void onClick(View view)
        {
        Intent intent = new Intent(adapter.tag.getContext(), OrderSelectProjectActivity.class);
        // The position is looked up in items at click time, so the list must still hold that index
        // when the user clicks.
        intent.putExtra("KEY_CARD_NO", adapter.items.get(position).getLcardcode());
        adapter.tag.getContext().startActivity(intent);
        }
        }
