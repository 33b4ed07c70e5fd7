/*
 * One-shot layout listener for PagerTab. After the first layout it syncs indicatorIndex with the
 * ViewPager's current page, selects that child and reports the index to pageChangeListener.
 */
package com.valdatro.magician.widget;

import android.view.ViewTreeObserver;

class PagerTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerTab tab;

    PagerTabLayoutListener(PagerTab tab) {
        this.tab = tab;
    }

    public void onGlobalLayout() {
        PagerTab pagerTab = this.tab;
        // Removed on its first call, so later layouts do not reselect the tab.
        this.tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        pagerTab.indicatorIndex = this.tab.viewPager.getCurrentItem();
        if(pagerTab.getChildAt(pagerTab.indicatorIndex) != null) {
            pagerTab.getChildAt(pagerTab.indicatorIndex).setSelected(true);
        }

        if(pagerTab.pageChangeListener != null) {
            pagerTab.pageChangeListener.onPageSelected(pagerTab.indicatorIndex);
        }

    }
}
