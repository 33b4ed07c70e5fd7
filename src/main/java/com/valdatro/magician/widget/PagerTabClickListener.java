/*
 * Tab click handler that moves the tab's ViewPager to the page index fixed at construction,
 * animated when tab.smoothScroll is true.
 */
package com.valdatro.magician.widget;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener {
    final PagerTab tab;
    final int pageIndex;

    PagerTabClickListener(PagerTab tab, int pageIndex) {
        this.tab = tab;
        this.pageIndex = pageIndex;
    }

    public void onClick(View view) {
        this.tab.viewPager.setCurrentItem(this.pageIndex, this.tab.smoothScroll);
    }
}
