/*
 * Keeps a money field in UnDutyClassFragment to a valid number pattern. After each edit, if the
 * field's text fails StringUtils.isOnlyPointNumber, the character before the cursor is removed and
 * the cursor moves to the end. The fragment then recomputes its remaining amount.
 */
package com.valdatro.magician.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.utils.StringUtils;

/**
 * UnDutyClassFragment 的金额输入框文字变更监听器。
 */
class MoneyTextWatcher implements TextWatcher {

    final UnDutyClassFragment unDutyFragment;

    MoneyTextWatcher(UnDutyClassFragment unDutyFragment) {
        this.unDutyFragment = unDutyFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int selectionStart = unDutyFragment.currentMoneyEdId.getSelectionStart();
        int selectionEnd = unDutyFragment.currentMoneyEdId.getSelectionEnd();
        if (StringUtils.isOnlyPointNumber(unDutyFragment.currentMoneyEdId.getText().toString()) == false) {
            if (s.length() > 0) {
                // Pre-decrementing selectionStart widens the deleted range by one character to the
                // left. For example, with the cursor at 5 after typing and nothing selected,
                // delete(4, 5) drops the character just typed.
                s.delete(--selectionStart, selectionEnd);
                unDutyFragment.currentMoneyEdId.setText(s);
                unDutyFragment.currentMoneyEdId.setSelection(s.length());
            }
        }
        // This runs after every change, whether or not the text was corrected, so the remainder
        // follows the field's current text.
        unDutyFragment.updateLeaveMoney();
    }
}
