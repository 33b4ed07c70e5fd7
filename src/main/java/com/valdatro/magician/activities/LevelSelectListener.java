/*
 * Copies the level picked in a SelectableListAdapter into one card bean whenever an item is
 * clicked.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.SelectableListAdapter;
import com.valdatro.magician.bean.TegetherCardListBean;

class LevelSelectListener implements SelectableListAdapter.LevelSelectCallback {
    final TogetherCardAdapter owner;
    final TegetherCardListBean bean;
    final SelectableListAdapter selector;

    LevelSelectListener(TogetherCardAdapter mAdapter, TegetherCardListBean mBean, SelectableListAdapter adapter) {
        owner = mAdapter;
        bean = mBean;
        selector = adapter;
    }

    @Override
    public void onItemclick(int position) {
        // The clicked position is ignored. The level comes from the adapter's getCheckId, so it is
        // whatever the adapter marks as checked at that moment.
        bean.setLevel(selector.getCheckId());
    }
}
