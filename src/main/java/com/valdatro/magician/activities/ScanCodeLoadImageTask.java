/*
 * Runnable for the scan-to-pay QR code thread. It loads the image at the activity's payUrl into
 * the QR code view, also passing the launcher icon resource to the loader.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ColorUtils;

class ScanCodeLoadImageTask implements Runnable {

    final ScanCodePayActivity.QrCodeThread task;

    ScanCodeLoadImageTask(ScanCodePayActivity.QrCodeThread qrCodeThread) {
        this.task = qrCodeThread;
    }

    @Override
    public void run() {
        ColorUtils.loadImageBitmap(this.task.activity, this.task.activity.payUrl, this.task.activity.qrCodeView, R.mipmap.ic_launcher);
    }

}
