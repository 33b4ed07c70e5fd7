/*
 * Click handler bound to one room tile that opens RoomConsumptionDetailsActivity with the tile's
 * QueryRoomBean under the extra "roomBean".
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.RoomConsumptionDetailsActivity;
import com.valdatro.magician.bean.QueryRoomBean;

class RoomDetailClickListener implements View.OnClickListener {
    final RoomListAdapter adapter;
    /**
     * The bean itself is stored instead of a position, so the tile opens the room it was bound to
     * even after more rooms are appended to the list.
     */
    final QueryRoomBean room;

    RoomDetailClickListener(RoomListAdapter adapter, QueryRoomBean room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, RoomConsumptionDetailsActivity.class);
        intent.putExtra("roomBean", room);
        adapter.activity.startActivity(intent);
    }
}
