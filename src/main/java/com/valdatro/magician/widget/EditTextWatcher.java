/*
 * Text watcher for CustomEdittext. On every change it refreshes the field's drawable, then
 * forwards the new text to textCallback when one is set; the before and after hooks do nothing.
 */
package com.valdatro.magician.widget;

import android.text.Editable;
import android.text.TextWatcher;

class EditTextWatcher implements TextWatcher {
    final CustomEdittext editText;

    EditTextWatcher(CustomEdittext edittext) {
        editText = edittext;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        editText.setEditTextDrawable();
        if (editText.textCallback != null) {
            editText.textCallback.CallBackFunc(text);
        }
    }
}
