/*
 * Click listener bound to one promotion item. On a click it reports the item's current index in
 * the adapter's data to the adapter's itemClickListener. The index is looked up with indexOf at
 * click time, so it follows any changes to the list after binding. An item that is no longer in
 * the list gives -1, and among equal items the first one wins.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.PromotionItemBean;
import com.valdatro.magician.callbacks.ItemClickListener;

class PromotionItemClickListener implements View.OnClickListener{

    final PromotionItemBean item;
    final PromotionAdapter adapter;

    PromotionItemClickListener(PromotionAdapter parent, PromotionItemBean item){
        adapter = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ItemClickListener listener = adapter.itemClickListener;
        if (listener != null){
            // A listener of type OnRecyclerViewItemClickListener gets both the clicked view and
            // the index. Any other listener gets only the index.
            if (listener instanceof com.valdatro.magician.callbacks.OnRecyclerViewItemClickListener) {
                ((com.valdatro.magician.callbacks.OnRecyclerViewItemClickListener) listener).onItemClick(v, adapter.getDatas().indexOf(item));
            } else {
                listener.itemClick(adapter.getDatas().indexOf(item));
            }
        }
    }
}
