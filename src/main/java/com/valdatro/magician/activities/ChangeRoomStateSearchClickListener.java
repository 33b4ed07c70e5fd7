/*
 * Click handler that opens RoomSearchActivity for a result with request code 1, passing the
 * activity's entryType as the "type" extra. The reply comes back to ChangeRoomStateActivity under
 * that code.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class ChangeRoomStateSearchClickListener implements View.OnClickListener {
    private final ChangeRoomStateActivity activity;

    ChangeRoomStateSearchClickListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RoomSearchActivity.class);
        intent.putExtra("type", activity.entryType);
        activity.startActivityForResult(intent, 1);
    }
}
