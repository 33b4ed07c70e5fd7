/*
 * Opens the ZXing capture screen with the SCAN action and passes it a scan frame size, derived
 * from the screen width, plus an entry type of 0. The scan result comes back to the activity under
 * request code 130.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.utils.DensityUtils;

/**
 * Description: Response to click the scan button.
 */
class BindRoomScanClickListener implements View.OnClickListener {

    private final BindRoomActivity activity;

    BindRoomScanClickListener(BindRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // start the scan activity.
        Intent openCameraIntent = new Intent(activity,
                CaptureActivity.class);
        // Both sides are computed from the display width, so the frame is square. For example, a
        // 1080-pixel-wide screen gives 1 * 1080 / 2 = 540 for width and for height.
        int SCAN_WIDTH = (1 * (DensityUtils
                .getDisplayWidth(activity)) / 2);
        int SCAN_HEIGHT = (1 * (DensityUtils
                .getDisplayWidth(activity)) / 2);

        openCameraIntent.putExtra("SCAN_WIDTH", SCAN_WIDTH);
        openCameraIntent.putExtra("SCAN_HEIGHT", SCAN_HEIGHT);
        openCameraIntent.putExtra("ENTRY_TYPE", 0);

        openCameraIntent.setAction("com.google.zxing.client.android.SCAN");
        // The request code 130 is what the activity's onActivityResult will see when the scan
        // screen returns.
        activity.startActivityForResult(openCameraIntent, 130);
    }
}
