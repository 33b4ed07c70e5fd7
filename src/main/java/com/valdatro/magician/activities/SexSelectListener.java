/*
 * Stores the picked sex on one card bean. It looks up the clicked position in the adapter's list
 * and copies that SexBean's id.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.SexAdapter;
import com.valdatro.magician.bean.SexBean;
import com.valdatro.magician.bean.TegetherCardListBean;

import java.util.List;

class SexSelectListener implements SexAdapter.SexSelectCallback {
    final TogetherCardAdapter owner;
    final TegetherCardListBean bean;
    final List list;

    SexSelectListener(TogetherCardAdapter adapter, TegetherCardListBean bean, List list) {
        owner = adapter;
        this.bean = bean;
        this.list = list;
    }

    @Override
    public void onItemclick(int position) {
        // The list is raw, so each element is cast to SexBean, and a position outside the list
        // throws.
        bean.setSex(((SexBean) list.get(position)).getId());
    }
}
