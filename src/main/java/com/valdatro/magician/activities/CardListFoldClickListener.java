/*
 * Toggles one card row's detail section on click by flipping the bean's fold flag and then setting
 * the label text and the content layout's visibility from the new value, so the state lives on the
 * bean rather than on the view.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.bean.TegetherCardListBean;

class CardListFoldClickListener implements View.OnClickListener {

    final TogetherCardAdapter holder;
    final TegetherCardListBean bean;
    final TextView foldText;
    final LinearLayout contentLayout;

    CardListFoldClickListener(TogetherCardAdapter holder, TegetherCardListBean bean,
                              TextView foldText, LinearLayout contentLayout) {
        this.holder = holder;
        this.bean = bean;
        this.foldText = foldText;
        this.contentLayout = contentLayout;
    }

    @Override
    public void onClick(View v) {
        bean.setFold(!bean.isFold());
        // A true fold flag shows the content; a false one removes it from layout with GONE.
        if (bean.isFold()) {
            foldText.setText("收起 ↑");
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            foldText.setText("展开 ↓");
            contentLayout.setVisibility(View.GONE);
        }
    }
}
