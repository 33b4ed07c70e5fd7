/*
 * Starts the zxing capture screen with a square scan area to read a code for the change room
 * screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.utils.DensityUtils;

class ScanCodeClickListener implements View.OnClickListener {
    final ChangeRoomActivity activity;

    ScanCodeClickListener(ChangeRoomActivity changeRoomActivity) {
        activity = changeRoomActivity;
    }

    @Override
    public void onClick(View v) {
        Intent openCameraIntent = new Intent(activity,
                CaptureActivity.class);
        int screenWidth = DensityUtils.getDisplayWidth(activity);
        // The scan area is half the screen width on both sides, using integer division: a width of
        // 1080 gives 540 by 540, and 1081 gives 540.
        openCameraIntent.putExtra("SCAN_WIDTH", screenWidth * 1 / 2);
        openCameraIntent.putExtra("SCAN_HEIGHT", screenWidth * 1 / 2);
        openCameraIntent.setAction("com.google.zxing.client.android.SCAN");

        // Request code 0 is how the change room screen will recognise the scan result.
        activity.startActivityForResult(openCameraIntent, 0);
    }
}
