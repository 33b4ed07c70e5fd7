/*
 * Handles a tap on a card consumption row. A row whose bean has paystate 1 only shows a notice
 * that a paid project cannot be modified until the cashier reverses the payment. Any other row
 * shows the loading view, records the tapped item as the adapter's currentItem, and asks the
 * adapter for the tip list of that item.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.CardConsumpBean;

class CardConsumpClickListener implements View.OnClickListener{
  final int position;
  final CardConsumpBean bean;
  final CardConsumptionAdapter owner;

  CardConsumpClickListener(CardConsumptionAdapter adapter, CardConsumpBean bean, int position){
    this.owner = adapter;
    this.bean = bean;
    this.position = position;
  }

  public void onClick(View v) {
    // A paystate of 1 marks an already paid project, which blocks editing.
    if (this.bean.getPaystate() == 1) {
      this.owner.activity.showNoInteractionDialog(this.owner.activity, "当前项目已经付款买单，不能直接【修改】。请先让收银撤销项目的付款记录，再继续回来进行【修改】操作", "知道了");
    } else {
      this.owner.activity.getCustomLoadingView().setTransparentMode(2);
      this.owner.activity.getCustomLoadingView().showLoading();
      // currentItem must be set before getTipList runs, so later handling of the result can use
      // it.
      this.owner.currentItem = this.owner.items.get(this.position);
      this.owner.getTipList(this.owner.currentItem.getHand_card_no(), this.owner.currentItem.getCommodity_name(), this.owner.currentItem.getNeworderserviceid(), this.owner.currentItem.getServiced());
    }
  }
}
