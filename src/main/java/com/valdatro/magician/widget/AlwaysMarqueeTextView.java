/*
 * TextView that scrolls its single line of text endlessly by always reporting itself focused,
 * since TextView runs a marquee only on a focused or selected view.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line TextView whose text keeps running (marquee) even without focus.
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
        init();
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 is the repeat-forever value for the marquee.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Any other code that checks isFocused on this view also gets true.
        return true;
    }
}
