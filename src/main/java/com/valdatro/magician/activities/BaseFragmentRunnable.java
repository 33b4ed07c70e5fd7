/*
 * Runnable that carries the label, version and notes for an update prompt. run reaches the
 * BaseFragmentActivity through owner.owner.activity and passes the three strings to
 * showUpdateDialog unchanged.
 */
package com.valdatro.magician.activities;

class BaseFragmentRunnable implements Runnable {
    final BaseFragmentUpdateCheckCallback owner;
    final String label;
    final String version;
    final String notes;

    BaseFragmentRunnable(BaseFragmentUpdateCheckCallback owner, String label, String version, String notes) {
        this.owner = owner;
        this.label = label;
        this.version = version;
        this.notes = notes;
    }

    @Override
    public void run() {
        BaseFragmentActivity fragmentActivity = owner.owner.activity;
        fragmentActivity.showUpdateDialog(fragmentActivity, label, version, notes);
    }
}
