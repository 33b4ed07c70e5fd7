/*
 * Runnable that hides the loading view when run, so the dismissal can be posted or delayed.
 */
package com.valdatro.magician.widget;

class DismissRunnable implements Runnable {
    final CustomLoadingView view;

    DismissRunnable(CustomLoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.dismiss();
    }
}
