/*
 * Room list click handler that makes the tapped room the single selection: every room's flag is
 * cleared, the tapped one set to 1 and the list redrawn.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.FunctionRoomBean;

/**
 * 选择房间列表条目点击监听类
 */
class SelectRoomItemClickListener implements AdapterView.OnItemClickListener{

    final SelectRoomActivity activity;

    SelectRoomItemClickListener(SelectRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into rooms, so the adapter's rows must match that list one
        // to one.
        activity.selectedRoom = activity.rooms.get(position);
        for (FunctionRoomBean bean : activity.rooms)
            bean.setIsSelect(0);
        activity.selectedRoom.setIsSelect(1);
        activity.roomAdapter.notifyDataSetChanged();
    }
}
