/*
 * Relabels CustormSearchActivity's action button after each edit of the search field, choosing the
 * label from whether the field is empty; only afterTextChanged does any work.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.widget.CustomEdittext;

class CustormSearchTextWatcher implements TextWatcher {
    /**
     * Both references are fixed at construction, and the focus listener also writes actionButton,
     * so the later of the two sets its text.
     */
    final CustormSearchActivity activity; final CustomEdittext editText;
    CustormSearchTextWatcher(CustormSearchActivity activity, CustomEdittext editText) { this.activity = activity; this.editText = editText; }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s. Empty shows 取消; anything else shows 搜索.
        if (editText.getText().toString().length() == 0) { activity.actionButton.setText("取消"); } else { activity.actionButton.setText("搜索"); }
    }
}
