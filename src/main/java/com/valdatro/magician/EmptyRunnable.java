/*
 * A Runnable whose run method does nothing.
 */
package com.valdatro.magician;

final class EmptyRunnable implements Runnable {

    @Override
    public void run() {

    }
}
