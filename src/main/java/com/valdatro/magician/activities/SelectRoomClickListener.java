/*
 * Opens SelectRoomActivity from NewVerrifyAppointmentActivity with entry_type_id 0; its result
 * comes back to that activity under request code 101.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class SelectRoomClickListener implements View.OnClickListener {
    final NewVerrifyAppointmentActivity activity;

    SelectRoomClickListener(NewVerrifyAppointmentActivity newVerrifyAppointmentActivity) {
        activity = newVerrifyAppointmentActivity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, SelectRoomActivity.class);

        intent.putExtra("entry_type_id", 0);
        activity.startActivityForResult(intent, 101);
    }
}
