/*
 * Starts the barcode scanner for a result with request code 0 and a fixed 500 by 500 scan window,
 * not one sized from the display width.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

class ChangeTechScanClickListener implements View.OnClickListener {
    final ChangeTechQueryActivity outer;

    ChangeTechScanClickListener(ChangeTechQueryActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.outer, CaptureActivity.class);
        intent.putExtra("SCAN_WIDTH", 500);
        intent.putExtra("SCAN_HEIGHT", 500);
        intent.setAction("com.google.zxing.client.android.SCAN");
        this.outer.startActivityForResult(intent, 0);
    }
}
