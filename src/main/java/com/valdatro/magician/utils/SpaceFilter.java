package com.valdatro.magician.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops input that consists of a single space. */
final class SpaceFilter implements InputFilter{
    
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        // Only input exactly equal to one space is dropped.
        if(source.equals(" "))
            return "";
        // Null accepts the input unchanged.
        return null;
    }
}
