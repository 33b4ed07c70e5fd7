package com.valdatro.magician.activities;

/**
 * Holds the three strings from the update check and later passes them to the activity's
 * showUpdateDialog.
 */
class BaseFragmentRunnable implements Runnable {
    final UpdateCheckCallback2 owner;
    final String text1;
    final String text2;
    final String text3;

    BaseFragmentRunnable(UpdateCheckCallback2 owner1, String text1, String text2, String text3) {
        this.owner = owner1;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public void run() {
        BaseFragmentActivity fragmentActivity = owner.owner.activity;
        fragmentActivity.showUpdateDialog(fragmentActivity, text1, text2, text3);
    }
}
