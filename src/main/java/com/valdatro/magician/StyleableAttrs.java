package com.valdatro.magician;

/**
 * Attribute arrays of the custom views for obtainStyledAttributes, read by index (see the
 * declare-styleable entries in res/values/data.xml, whose order is the index order).
 */
public final class StyleableAttrs {

    /** widget.PagerTab: 0 strip colour ... 12 bold text. */
    public static final int[] PagerTab = R.styleable.PagerTab;

    /** widget.ListViewInViewPager: 0 and 1 are the two tab titles. */
    public static final int[] ListViewInViewPager = R.styleable.ListViewInViewPager;

    /** widget.MyProgressBar: 0 background, 1 progress and 2 thumb colour. */
    public static final int[] CustomProgress = R.styleable.CustomProgress;

    private StyleableAttrs() {
    }
}
