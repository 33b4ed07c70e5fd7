/*
 * Hides an edit text's hint while it has focus and puts the hint back when focus leaves.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.EditText;

class EditTextFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;
    EditTextFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast only works if this listener is attached to EditText views.
        EditText editText = (EditText)v;
        if (hasFocus) {
            // The hint is kept in the view's tag so it can be restored on blur; the view needs a
            // non-null hint here, because toString is called on it.
            editText.setTag(editText.getHint().toString());
            editText.setHint("");
        } else {
            editText.setHint((String)editText.getTag());
        }
    }
}
