/*
 * Filters input for UnpaiedOrderListActivity by dropping any insertion equal to a single space,
 * returning an empty replacement. Returning null keeps every other input unchanged.
 */
package com.valdatro.magician.activities;

import android.text.InputFilter;
import android.text.Spanned;

class UnpaidOrderSpaceFilter implements InputFilter {
    final UnpaiedOrderListActivity activity;

    UnpaidOrderSpaceFilter(UnpaiedOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals(" ")) return "";
        return null;
    }
}
