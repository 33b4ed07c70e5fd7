/*
 * Sorts bill binding entries by ascending bill id, for the bill merge adapter.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.BillMergeInfoBean;

import java.util.Comparator;

class BillIdComparator implements Comparator<BillMergeInfoBean.BillBindingNoListEntity> {
    final BillMergeAdapter adapter;

    BillIdComparator(BillMergeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(BillMergeInfoBean.BillBindingNoListEntity first, BillMergeInfoBean.BillBindingNoListEntity second) {
        // Ids 3 and 7 give -4, so the entry with id 3 sorts first.
        return first.getBill_id() - second.getBill_id();
    }
}
