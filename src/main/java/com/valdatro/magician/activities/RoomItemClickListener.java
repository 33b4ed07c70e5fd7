/*
 * Item click handler for the room list; it looks up the tapped room by position and does nothing
 * else with it.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.RoomBean;

class RoomItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RoomDynamicStateActivity activity;

    RoomItemClickListener(RoomDynamicStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must be within the rooms list, or get throws.
        RoomBean roomBean = activity.rooms.get(position);
    }
}
