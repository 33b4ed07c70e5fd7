/*
 * Writes a newly added fee back into the selected order line, then refreshes the list and the
 * totals.
 */
package com.valdatro.magician.adapter;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.bean.PostTipListBean;
import com.valdatro.magician.info.NetInfo;

/**
 * 更新价格
 */
class UpdatePriceRunnable implements Runnable {

    final InsertFeeCallback owner;
    final NetInfo info;

    UpdatePriceRunnable(InsertFeeCallback owner, NetInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        // The line is found by groupIndex, then childIndex. Its ID becomes the "feeidlist" string
        // from the response data.
        owner.owner.owner.groups.get(
                owner.owner.owner.groupIndex).getOrderlist().get(
                owner.owner.owner.childIndex).setId(JSON.parseObject(
                info.getData()).getString("feeidlist"));
        // The price comes from the first entry of feeList, so that list must not be empty.
        owner.owner.owner.groups.get(
                owner.owner.owner.groupIndex).getOrderlist().get(
                owner.owner.owner.childIndex).setSaleprice(((PostTipListBean) owner.owner.feeList.get(0)).getFee());
        owner.owner.owner.notifyDataSetChanged();
        // Totals are recalculated after the line is updated, so they include the new fee.
        owner.owner.owner.activity.calculatePriceAndNum();
    }
}
