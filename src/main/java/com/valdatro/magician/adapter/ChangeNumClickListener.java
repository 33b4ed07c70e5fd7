/*
 * Opens the consumption adapter's quantity-change popup for one inner list item on click. The item
 * is fixed when the listener is built, not looked up at click time.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.ConSumptionListBean;

class ChangeNumClickListener implements View.OnClickListener{
    final ConsumptionListAdapter adapter ;
    final ConSumptionListBean.InnerListBean item ;
    ChangeNumClickListener(ConsumptionListAdapter adapter,ConSumptionListBean.InnerListBean item){
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(final View arg0) {
        adapter.ShowChangeNumPopWindow(item);
    }
}
