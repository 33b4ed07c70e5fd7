package com.valdatro.magician.utils;

import android.graphics.Bitmap;

class ImageLoadedNotifier implements Runnable {
    final BitmapFetchTask owner;
    final Bitmap bitmap;

    ImageLoadedNotifier(BitmapFetchTask bitmapFetchTask, Bitmap bitmap) {
        this.owner = bitmapFetchTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The callback fires only for a non-null bitmap whose height and row bytes both exceed 3.
        // Otherwise the callback gets no notice at all.
        if (!(this.bitmap == null || this.owner.callback == null)) {
            if (this.bitmap.getHeight() > 3) {
                if (this.bitmap.getRowBytes() > 3) {
                    this.owner.callback.imageLoaded(this.bitmap, this.owner.url);
                }
            }
        }
    }
}
