/*
 * On click, removes the card it was built with from the activity's togetherCards, redraws the
 * together list and recalculates the price. Removing first means the new price leaves that card
 * out.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.TegetherCardListBean;

class TogetherCardRemoveListener implements View.OnClickListener
{
    TogetherCardRemoveListener(TogetherCardAdapter holder, TegetherCardListBean cardInfo)
    {
        outerActivityHolder = holder;
        bean = cardInfo;
    }

    final TogetherCardAdapter outerActivityHolder;

    final TegetherCardListBean bean;

    @Override
    public void onClick(View v)
    {
        outerActivityHolder.activity.togetherCards.remove(bean);
        outerActivityHolder.activity.mTogetherListView.updateUI();
        outerActivityHolder.activity.calculatePrice();
    }
}
