/*
 * Runnable holding a PayOrderDiscountPopup; running it has no effect.
 */
package com.valdatro.magician.widget;

class EmptyRunnable implements Runnable {
    final PayOrderDiscountPopup owner;

    EmptyRunnable(PayOrderDiscountPopup owner) {
        this.owner = owner;
    }

    public void run() {
    }
}
