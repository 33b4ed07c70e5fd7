/*
 * Runnable that, when run, hides the controller's view using whatever animation getAnimation
 * returns at that moment.
 */
package com.valdatro.magician.widget;

class PopupHideRunnable implements Runnable {
    final ItemGroupView controller;

    PopupHideRunnable(ItemGroupView popupController) {
        this.controller = popupController;
    }

    public void run() {
        this.controller.hide(this.controller.view, this.controller.getAnimation());
    }
}
