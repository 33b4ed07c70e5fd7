package com.valdatro.magician.utils;

import android.app.Activity;

/** Closes the soft keyboard of the given activity when run. */
final class KeyboardCloser implements Runnable{
    
    /**
     * The activity is held as given until run() is called.
     */
    final Activity activity;
    KeyboardCloser(Activity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        WindowUtils.closeSoftKeyboard(activity);
    }

}
