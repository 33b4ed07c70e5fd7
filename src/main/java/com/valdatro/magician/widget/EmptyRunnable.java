package com.valdatro.magician.widget;

class EmptyRunnable implements Runnable {
    final DiscountPopup2 owner;

    EmptyRunnable(DiscountPopup2 owner) {
        this.owner = owner;
    }

    /**
     * Running this has no effect; only the owner reference is held.
     */
    public void run() {
    }
}
