package com.valdatro.magician.callbacks;

/**
 * Row buttons of a list page inside a view pager (ListViewInViewPager).
 */
public interface PagerListButtonCallback {
    void but_callback_one(int id, Object object);
    void but_callback_two(int id, Object object);
    void but_callback_three();
}
