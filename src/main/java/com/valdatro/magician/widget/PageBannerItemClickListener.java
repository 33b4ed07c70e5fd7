package com.valdatro.magician.widget;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/**
 * Turns a click inside one banner page's grid into an index across all pages. Posts that index to
 * the owner's handler with what = clickFlag.
 */
class PageBannerItemClickListener implements AdapterView.OnItemClickListener {
    final int pageIndex;
    final PageBannerView.BannerPagerAdapter bannerHolder;

    PageBannerItemClickListener(PageBannerView.BannerPagerAdapter bannerHolder, int pageIndex) {
        this.bannerHolder = bannerHolder;
        this.pageIndex = pageIndex;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // each page shows 9 items
        Message message = new Message();
        message.what = this.bannerHolder.owner.clickFlag;
        // For example, page 2, position 4 gives 2 * 9 + 4 = 22.
        message.obj = Integer.valueOf(this.pageIndex * 9 + position);
        this.bannerHolder.owner.handler.sendMessage(message);
    }
}
