/*
 * Watches the origin search field. When its trimmed text really changes, it clears the origin
 * result list, resets the origin selection to -1 and lets the activity recolor its right-hand
 * text.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

class ExchangeEngineerOriginSearchTextWatcher implements TextWatcher {
    CharSequence lastText;
    final ExchangeEngineerActivity activity;

    ExchangeEngineerOriginSearchTextWatcher(ExchangeEngineerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // lastText stays null until beforeTextChanged has run. Because trimmed strings are
        // compared, adding or removing only outer spaces, such as "abc" to "abc ", keeps the list
        // and the selection.
        if (lastText != null && !lastText.toString().trim().equals(editable.toString().trim())) {
            if(activity.originAdapter != null){
                activity.originAdapter.getmList().clear();
                activity.originAdapter.notifyDataSetChanged();
            }
            activity.originSelected = -1;
            activity.updateRightTextColor();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        lastText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }
}
