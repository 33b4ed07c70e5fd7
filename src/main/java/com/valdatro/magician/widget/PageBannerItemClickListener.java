/*
 * Turns a click in one banner page's item grid into an overall item index. It sends that index to
 * the owning view's handler as the message obj, with owner.clickFlag as the message what.
 */
package com.valdatro.magician.widget;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class PageBannerItemClickListener implements AdapterView.OnItemClickListener {
    final int pageIndex;
    final PageBannerView.BannerPagerAdapter bannerHolder;

    PageBannerItemClickListener(PageBannerView.BannerPagerAdapter bannerHolder, int pageIndex) {
        this.bannerHolder = bannerHolder;
        this.pageIndex = pageIndex;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // each page shows 40 items, as PageBannerView splits them
        Message message = new Message();
        message.what = this.bannerHolder.owner.clickFlag;
        // For example, page 2, position 4 gives 2 * 40 + 4 = 84.
        message.obj = Integer.valueOf(this.pageIndex * 40 + position);
        this.bannerHolder.owner.handler.sendMessage(message);
    }
}
