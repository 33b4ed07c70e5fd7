/*
 * Click listener that checks the new room number field and, when it is not empty, opens
 * PositionSelectHavaStatuActivity with that number.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.utils.ToastMessages;

class ChangeRoomNoClickListener implements View.OnClickListener {
    final ChangeRoomActivity activity;

    ChangeRoomNoClickListener(ChangeRoomActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty does not trim, so a field holding only spaces passes and is sent as it
        // is.
        if (TextUtils.isEmpty(activity.newRoomNoEdit.getText().toString())) {
            ToastMessages.showCustomMessage("请输入新房间号");
        } else {
            Intent intent = new Intent(activity, PositionSelectHavaStatuActivity.class);
            intent.putExtra("room_no", activity.newRoomNoEdit.getText().toString());
            // The selection returns through onActivityResult with request code 19.
            activity.startActivityForResult(intent, 19);
        }
    }
}
