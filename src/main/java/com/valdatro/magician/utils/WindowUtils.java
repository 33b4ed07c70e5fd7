package com.valdatro.magician.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Window helpers: dimming an activity behind a popup and the soft keyboard.
 */
public class WindowUtils {

    /** Sets the alpha of the activity's window (1.0f: normal, 0.5f: dimmed behind a popup). */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha < 1.0f) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /** Focuses the input field and shows the keyboard for it a moment later, once it is laid out. */
    public static void openSoftKeyboard(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        new Handler(Looper.getMainLooper()).postDelayed(new ShowKeyboardTask(activity, editText), 200);
    }

    /** Shows the keyboard when it is hidden, hides it when it is shown. */
    public static void toggleSoftKeyboardState(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void closeSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm != null) {
            View target = focus != null ? focus : activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /** Closes the keyboard a moment later (after the view that opened it has gone). */
    public static void deylayCloseSoftKeyboard(Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(new KeyboardCloser(activity), 200);
    }
}
