/*
 * Per-row click handler in TogetherCardAdapter that opens a position picker for the room number
 * entered in that row. It records the row index and the target field on the adapter's activity,
 * then starts PositionSelectHavaStatuActivity with request code 200.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomEdittext;

class RoomNoClickListener implements View.OnClickListener {
    final TogetherCardAdapter owner;
    final int position;
    final CustomEdittext roomEdit;
    final CustomEdittext roomNoEdit;

    RoomNoClickListener(TogetherCardAdapter adapter, int position, CustomEdittext roomEdit, CustomEdittext roomNoEdit) {
        this.owner = adapter;
        this.position = position;
        this.roomEdit = roomEdit;
        this.roomNoEdit = roomNoEdit;
    }

    @Override
    public void onClick(View v) {
        // Both values are stored before the empty check, so they change even when the click is
        // rejected for a missing room number.
        owner.activity.pendingIndex = position;
        owner.activity.positionTarget = roomEdit;
        if (TextUtils.isEmpty(roomNoEdit.getText().toString())) {
            ToastMessages.showCustomMessage("请先选择房间号");
            return;
        }
        // The room number field must be non-empty here; its text is passed as "room_no", and the
        // result returns to the activity with request code 200.
        Intent intent = new Intent(owner.activity, PositionSelectHavaStatuActivity.class);
        intent.putExtra("room_no", roomNoEdit.getText().toString());
        owner.activity.startActivityForResult(intent, 200);
    }
}
