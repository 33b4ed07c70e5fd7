/*
 * Handler that, on any message, smoothly scrolls the banner's ViewPager to banner.currentPage, but
 * only when adList is non-empty; the message itself is not read.
 */
package com.valdatro.magician.widget;

import android.os.Handler;
import android.os.Message;

class PageBannerHandler extends Handler {
    final PageBannerView banner;

    PageBannerHandler(PageBannerView bannerView) {
        this.banner = bannerView;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(banner.adList.size() > 0) {
            banner.viewPager.setCurrentItem(banner.currentPage, true);
        }

    }
}
