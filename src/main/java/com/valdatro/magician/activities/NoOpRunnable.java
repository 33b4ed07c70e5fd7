/*
 * Runnable whose run method does nothing; it only holds a TestActivity reference.
 */
package com.valdatro.magician.activities;

class NoOpRunnable implements Runnable {

	final TestActivity activity;

	NoOpRunnable(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}

}
