package com.valdatro.magician.utils;

class ImageLoadedRunnable implements Runnable {
    final ImageLoadTask task;

    ImageLoadedRunnable(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.listener != null) {
            this.task.listener.imageLoaded(this.task.bitmap, this.task.imagePath);
        }
        if (this.task.bitmap != null && this.task.bitmap.getHeight() > 3 && this.task.bitmap.getRowBytes() > 3) {
            this.task.callback.addBitmapToCache(this.task.imagePath, this.task.bitmap);
        }
    }
}
