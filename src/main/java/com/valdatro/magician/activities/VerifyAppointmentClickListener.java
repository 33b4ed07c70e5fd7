/*
 * A click opens SelectRoomActivity with entry_type_id 0 and request code 101, so its result
 * returns to the verify activity's onActivityResult under code 101.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class VerifyAppointmentClickListener implements View.OnClickListener{

    final VerrifyAppointmentActivity activity;

    VerifyAppointmentClickListener(VerrifyAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it  = new Intent(activity, SelectRoomActivity.class);
        it.putExtra("entry_type_id", 0);
        activity.startActivityForResult(it, 101);
    }
}
