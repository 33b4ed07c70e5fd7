/*
 * Watches the base activity's search field. It switches the right-hand label between cancel and
 * search depending on whether the field is empty, then forwards each edit to an optional listener
 * set on the activity.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

class BaseActivitySearchTextWatcher implements TextWatcher {
    final BaseActivity activity;

    BaseActivitySearchTextWatcher(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The label is chosen from the search field's own full text rather than from s.
        if (activity.searchEditText.getText().toString().length() == 0) {
            activity.rightTextView.setText("取消");
        } else {
            activity.rightTextView.setText("搜索");
        }
        // The forward is skipped when no listener is registered.
        if (null != activity.editTextChangeListener) {
            activity.editTextChangeListener.afterTextChanged(s);
        }
    }
}
