/*
 * Shows a revoke-confirmation dialog with the server message. It passes the current item's card
 * number, its new order service ID and the package flag from the callback chain, plus cancel and
 * confirm-revoke button labels.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.info.NetInfo;

/**
 * 展示取消弹窗
 */
class ShowCancelDialogRunnable implements Runnable {
    final NetInfo info;
    final NetResultCallback owner;

    ShowCancelDialogRunnable(NetResultCallback owner, NetInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        owner.owner.owner.showCustomDialog(info.getMsg(), 0, owner.owner.owner.currentItem.getHand_card_no(),
                owner.owner.owner.currentItem.getNeworderserviceid(), owner.owner.isPackage,
                "取消", "确定撤销", 0);
    }

}
