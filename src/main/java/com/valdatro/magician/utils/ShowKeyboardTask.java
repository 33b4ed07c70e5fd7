package com.valdatro.magician.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * Shows the soft keyboard for inputField when it runs; WindowUtils posts it to the UI thread.
 */
final class ShowKeyboardTask extends TimerTask {
	
    final Activity activity;
    final EditText inputField;

    ShowKeyboardTask (Activity activity,EditText inputField) {
        this.activity = activity;
        this.inputField =inputField;
    }

    @Override
    public void run() {
        InputMethodManager mgr = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With SHOW_FORCED the keyboard stays open until it is hidden explicitly.
        mgr.showSoftInput(inputField, InputMethodManager.SHOW_FORCED);
    }
}
