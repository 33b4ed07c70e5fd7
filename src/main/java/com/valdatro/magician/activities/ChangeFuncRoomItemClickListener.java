/*
 * Handles a tap on a room row in the change-room screen. It clears the selection flag on every row
 * in the room adapter's list, sets it on the tapped row only, and redraws the list. It then copies
 * that row's room number into the activity's room number view, or empties the view when the number
 * is empty.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;


class ChangeFuncRoomItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeFuncRoomActivity activity;

    ChangeFuncRoomItemClickListener(ChangeFuncRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Does nothing when the list is null or empty, so the position is only used while rows
        // exist.
        if (activity.roomChildAdapter.getList() != null && activity.roomChildAdapter.getList().size() > 0) {
            for (int i = 0; i < activity.roomChildAdapter.getList().size(); i++) {
                activity.roomChildAdapter.getList().get(i).setIsSelect(0);
            }
            activity.roomChildAdapter.getList().get(position).setIsSelect(1);
            activity.roomChildAdapter.notifyDataSetChanged();

            if (!TextUtils.isEmpty(activity.roomChildAdapter.getList().get(position).getRoom_no()))
                activity.originalRoomNoView.setText(activity.roomChildAdapter.getList().get(position).getRoom_no());
            else
                activity.originalRoomNoView.setText("");
        }
    }
}
