/*
 * Opens the barcode scanning screen from the order detail screen and waits for its result with
 * request code 600.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.utils.DensityUtils;

class ScanClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ScanClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
        // The scan frame is a square half the display width; for example, a 1080-pixel display
        // gives 540 by 540, using integer division.
        openCameraIntent.putExtra("SCAN_WIDTH", DensityUtils.getDisplayWidth(activity) * 1 / 2);
        openCameraIntent.putExtra("SCAN_HEIGHT", DensityUtils.getDisplayWidth(activity) * 1 / 2);
        openCameraIntent.setAction("com.google.zxing.client.android.SCAN");
        activity.startActivityForResult(openCameraIntent, 600);
    }

}
