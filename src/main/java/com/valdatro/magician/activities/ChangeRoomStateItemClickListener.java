/*
 * Handles a tap on a room row, and what it does depends on the activity's entryType. Types 1 to 6
 * hand the chosen room number back to the caller through setResult and then finish. Type 1 is the
 * exception when the room's status is 5: it loads that room's preorder instead. Type 2 refuses a
 * room with status 5 and shows a dialog. Any other entry type opens the position-state editor for
 * the room and expects a result.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.RoomBean;

/**
 * Description: Response to click the room item.
 */
class ChangeRoomStateItemClickListener implements AdapterView.OnItemClickListener {

    private final ChangeRoomStateActivity activity;

    ChangeRoomStateItemClickListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The tapped position is stored on the activity before any branch, so every path,
        // including the preorder load and the request-101 return, can look up which room was
        // chosen.
        activity.selectedIndex = position;
        if (activity.entryType == 1) {
            // check out

            // if the room is in lock status, load its preorder, otherwise
            // return the room to the order detail.
            if (activity.rooms.get(position).getRoom_status() == 5) {
                // For a status-5 room in checkout mode the activity stays open; only the room's
                // preorder is requested, by room id.
                activity.loadRoomPreorder(activity.rooms.get(position).getRoom_id());
            } else {
                // The result intent names a target class, but setResult only delivers it to
                // whoever started this screen; what it carries back is the room_no extra.
                Intent intent = new Intent(activity,
                        OrderDetailActivity.class);
                if (activity.rooms.get(position) != null) {
                    intent.putExtra("room_no", activity.rooms.get(position).getRoom_no());
                }
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else if (activity.entryType == 2) {
            // change room

            // if the room is in lock status, it can not be changed.
            if (activity.rooms.get(position).getRoom_status() == 5) {
                // The message starts with the room number, then says the room is in its kept state
                // and asks the user to pick another room; returning here keeps the activity open
                // so the user can choose again.
                String msgStr = activity.rooms.get(position).getRoom_no()
                        + "房间当前处于【留房】状态,不能被更换,请重新选择房间";
                activity.showDialog1(msgStr);
                return;
            }
            Intent intent = new Intent(activity,
                    ChangeRoomInClockRoomManagerActivity.class);
            if (activity.rooms.get(position) != null) {
                intent.putExtra("room_no", activity.rooms.get(position).getRoom_no());
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (activity.entryType == 3) {
            // change project.
            Intent intent = new Intent(activity,
                    ChangeProjInClockRoomManagerActivity.class);
            if (activity.rooms.get(position) != null) {
                intent.putExtra("room_no", activity.rooms.get(position).getRoom_no());
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (activity.entryType == 4) {
            // change tech.
            Intent intent = new Intent(activity,
                    ChangeTechClockRoomManagerActivity.class);
            if (activity.rooms.get(position) != null) {
                intent.putExtra("room_no", activity.rooms.get(position).getRoom_no());
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (activity.entryType == 5) {
            // self call

            Intent intent = new Intent(activity,
                    SelfCallActivity.class);
            if (activity.rooms.get(position) != null) {
                intent.putExtra("room_no", activity.rooms.get(position).getRoom_no());
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (activity.entryType == 6) {
            // distribute the hand card.
            Intent intent = new Intent(activity,
                    DistributeHandCardActivity.class);
            if (activity.rooms.get(position) != null) {
                intent.putExtra("room_no", activity.rooms.get(position).getRoom_no());
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // In the fallback mode the activity does not finish. It opens the editor with request
            // code 101 and passes the room number, its status under two keys (SELECT_BED_STATE and
            // STATU), and the is_function flag as the room type.
            final RoomBean room = activity.rooms.get(position);
            Intent intent = new Intent(activity, ChangePositionStateActivity.class);
            intent.putExtra("SELECT_BED_NO", room.getRoom_no());
            intent.putExtra("SELECT_BED_STATE", room.getRoom_status());
            intent.putExtra("SELECT_ROOM_TYPE", room.getIs_function());
            intent.putExtra("STATU", room.getRoom_status());
            activity.startActivityForResult(intent, 101);
        }

    }
}
