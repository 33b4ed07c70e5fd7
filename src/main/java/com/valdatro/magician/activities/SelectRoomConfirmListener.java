/*
 * Confirm button for room selection. Without a selected room it shows a toast and stays open.
 * Otherwise it returns the room number under the extra key room_no with result code 102 and
 * finishes the activity.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.utils.ToastMessages;

class SelectRoomConfirmListener implements View.OnClickListener
{
    final SelectRoomActivity activity;

    SelectRoomConfirmListener(SelectRoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        if(activity.selectedRoom == null)
        {
            ToastMessages.showCustomMessage("\u8BF7\u9009\u62E9\u4E00\u4E2A\u623F\u95F4");
            return;
        } else
        {
            intent.putExtra("room_no", activity.selectedRoom.getRoom_no());
            activity.setResult(102, intent);
            activity.finish();
            return;
        }
    }
}
