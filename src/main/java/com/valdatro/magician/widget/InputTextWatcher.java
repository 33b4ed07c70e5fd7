package com.valdatro.magician.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Typing in the input field of InputDialog or CommitInputDialog drops the grid choice, so the typed
 * value is what commit sends. Clearing the text (done by the item clicks) keeps the choice, and
 * CommitInputDialog in disableMode 1 keeps text and choice side by side.
 */
class InputTextWatcher implements TextWatcher {
    final InputDialog inputDialog;
    final CommitInputDialog commitDialog;

    InputTextWatcher(InputDialog dialog) {
        this.inputDialog = dialog;
        this.commitDialog = null;
    }

    InputTextWatcher(CommitInputDialog dialog) {
        this.inputDialog = null;
        this.commitDialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            return;
        }
        if (inputDialog != null && inputDialog.selectedIndex != -1) {
            inputDialog.selectedIndex = -1;
            if (inputDialog.tipAdapter != null) {
                inputDialog.tipAdapter.notifyDataSetChanged();
            }
            if (inputDialog.frameAdapter != null) {
                inputDialog.frameAdapter.notifyDataSetChanged();
            }
        }
        if (commitDialog != null && commitDialog.disableMode != 1 && commitDialog.selectedPosition != -1) {
            commitDialog.selectedPosition = -1;
            if (commitDialog.adapter != null) {
                commitDialog.adapter.notifyDataSetChanged();
            }
        }
    }
}
