/*
 * Focus listener for the login fields that clears the hint while a field has focus and puts it
 * back afterwards, holding the hint text in the view's tag between the two events.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.EditText;

class HintFocusListener2 implements View.OnFocusChangeListener {
    final LoginActivity activity;

    HintFocusListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // 设置当获取到焦点时清空提示文字，而失去焦点时显示文字
        EditText editText = (EditText) view;
        if (focused) {
            editText.setTag(editText.getHint().toString());
            editText.setHint("");
        } else {
            editText.setHint((String) editText.getTag());
        }
    }
}
