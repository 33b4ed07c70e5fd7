/*
 * Opens the room state screen from the change room screen and waits for its result.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class ChangeRoomStateClickListener implements View.OnClickListener {
    final ChangeRoomActivity activity;

    ChangeRoomStateClickListener(ChangeRoomActivity changeRoomActivity) {
        activity = changeRoomActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                ChangeRoomStateActivity.class);
        // entry_type 2 tells the state screen which caller it came from, and request code 200 lets
        // the change room screen tell this result apart.
        intent.putExtra("entry_type", 2);
        activity.startActivityForResult(intent,
                200);
    }
}
