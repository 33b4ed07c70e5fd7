/*
 * Click handler that toggles one bill entry in the adapter's selectedItems map, keyed by position.
 * It refuses to add entries once maxSelectCount are held. It then reports the whole map to
 * choseCallback, if one is set, and redraws the list.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.BillMergeInfoBean;
import com.valdatro.magician.utils.ToastMessages;

class ToggleSelectClickListener implements View.OnClickListener {
    final BillMergeAdapter adapter;
    final int position;
    final BillMergeInfoBean.BillBindingNoListEntity entity;

    ToggleSelectClickListener(BillMergeAdapter adapter, int position, BillMergeInfoBean.BillBindingNoListEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectedItems.containsKey(position)) {
            adapter.selectedItems.remove(Integer.valueOf(position));
        } else if (adapter.selectedItems.size() >= adapter.maxSelectCount) {
            ToastMessages.showCustomMessage("选取数量已满!");
        } else {
            adapter.selectedItems.put(position, entity);
        }
        if (adapter.choseCallback != null) {
            adapter.choseCallback.callbackChoseResult(adapter.selectedItems);
        }
        adapter.notifyDataSetChanged();
    }
}
