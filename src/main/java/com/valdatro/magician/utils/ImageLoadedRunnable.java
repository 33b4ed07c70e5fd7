/*
 * Hands a finished ImageLoadTask result to its callback, reporting it even when the bitmap is
 * null.
 */
package com.valdatro.magician.utils;

class ImageLoadedRunnable implements Runnable {
    final ImageLoadTask task;

    ImageLoadedRunnable(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.imageLoaded(this.task.bitmap, this.task.url);
        }
        // Only bitmaps taller than 3 pixels with more than 3 bytes per row are added to the cache.
        if (this.task.callback != null && this.task.bitmap != null && this.task.bitmap.getHeight() > 3 && this.task.bitmap.getRowBytes() > 3) {
            this.task.callback.addBitmapToCache(this.task.url, this.task.bitmap);
        }
    }
}
