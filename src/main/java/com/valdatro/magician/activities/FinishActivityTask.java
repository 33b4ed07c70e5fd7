/*
 * Runnable that finishes the given BindCardActivity when it runs. It keeps the BindCardHandler it
 * was created with, but run only uses the activity.
 */
package com.valdatro.magician.activities;

class FinishActivityTask implements Runnable {
    final BindCardActivity.BindCardHandler handler;
    final BindCardActivity activity;
    FinishActivityTask(BindCardActivity.BindCardHandler bindCardHandler, BindCardActivity bindCardActivity) {
        this.handler = bindCardHandler;
        this.activity = bindCardActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.finish();
    }
}
