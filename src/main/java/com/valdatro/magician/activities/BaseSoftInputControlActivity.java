/*
 * Adds soft-keyboard visibility tracking to the base activity: onCreate attaches a
 * SoftKeyboardLayoutListener to the decor view's global-layout events, and it reports changes to
 * onSoftKeyBoardVisible, whose empty body subclasses override. It also provides a helper that
 * focuses an EditText and then hides the keyboard.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valdatro.magician.callbacks.SoftKeyBoardListener;

public class BaseSoftInputControlActivity extends BaseFragmentActivity implements SoftKeyBoardListener {
    /**
     * 监听软键盘的显示与隐藏
     *
     * @param activity
     * @param listener
     */
    private void addOnSoftKeyBoardVisibleListener(Activity activity, final SoftKeyBoardListener listener) {
        // The decor view covers the whole window, so its layout passes reflect the keyboard
        // resizing the window.
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new SoftKeyboardLayoutListener(this, decorView, listener));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //监听软件盘的变化
        addOnSoftKeyBoardVisibleListener(this, this);
    }

    boolean softKeyBoardVisible;
    @Override
    public void onSoftKeyBoardVisible(boolean visible) {

    }
    protected boolean findFrontCameraId(){
        return softKeyBoardVisible;
    }
    /**
     * Focuses the EditText first so getCurrentFocus has a view whose window token can hide the
     * keyboard; any exception is printed and swallowed.
     */
    protected void hideSoftKeyBoard(EditText editText) {
        try {
            if (editText != null) {
                InputMethodManager imm = (InputMethodManager) editText
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
