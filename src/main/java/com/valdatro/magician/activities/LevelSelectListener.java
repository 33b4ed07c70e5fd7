package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.OrderLevelAdapter;
import com.valdatro.magician.bean.TegetherCardListBean;

class LevelSelectListener implements OrderLevelAdapter.LevelSelectCallback {
    final TechCardHolder owner;
    final TegetherCardListBean bean;
    final OrderLevelAdapter selector;

    LevelSelectListener(TechCardHolder mAdapter, TegetherCardListBean mBean, OrderLevelAdapter adapter) {
        owner = mAdapter;
        bean = mBean;
        selector = adapter;
    }

    @Override
    public void onItemclick(int position) {
        // The position is ignored. The level is whatever id the adapter has checked when this is
        // called.
        bean.setLevel(selector.getCheckId());
    }
}
