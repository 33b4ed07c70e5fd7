/*
 * Runnable that hides the ItemGroupView's view, reading the controller's animation when it runs
 * rather than when it is created.
 */
package com.valdatro.magician.widget;

class PopupHideDelayRunnable implements Runnable {
    final ItemGroupView controller;

    PopupHideDelayRunnable(ItemGroupView popupController) {
        this.controller = popupController;
    }

    public void run() {
        this.controller.hide(this.controller.view, this.controller.getAnimation());
    }
}
