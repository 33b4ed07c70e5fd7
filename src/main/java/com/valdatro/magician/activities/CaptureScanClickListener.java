/*
 * Opens the barcode scanner for a result with request code 0 and asks for a square scan window.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.utils.DensityUtils;

class CaptureScanClickListener implements View.OnClickListener {
    final BaseActivity outer;

    CaptureScanClickListener(BaseActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.outer, CaptureActivity.class);
        // Width and height both use half the display width, so a 1080-pixel-wide screen asks for a
        // 540 by 540 window.
        intent.putExtra("SCAN_WIDTH", (DensityUtils.getDisplayWidth(this.outer) * 1) / 2);
        intent.putExtra("SCAN_HEIGHT", (DensityUtils.getDisplayWidth(this.outer) * 1) / 2);
        intent.setAction("com.google.zxing.client.android.SCAN");
        this.outer.startActivityForResult(intent, 0);
    }
}
