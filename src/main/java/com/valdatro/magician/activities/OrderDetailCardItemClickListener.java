/*
 * Selection handler for the card number dropdown on the order detail screen. It closes the
 * activity's popup and copies the chosen entry's card number into cardNoEdit.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.TegetherCardListBean;

import java.util.ArrayList;

class OrderDetailCardItemClickListener implements AdapterView.OnItemClickListener {
    final OrderDetailActivity orderDetailActivity;
    final ArrayList cardList;

    OrderDetailCardItemClickListener(OrderDetailActivity orderDetailActivity, ArrayList cardList) {
        this.orderDetailActivity = orderDetailActivity;
        this.cardList = cardList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When popWindow is null the click changes nothing, not even the text field. position must
        // be a valid index into cardList, whose items are cast to TegetherCardListBean.
        if (orderDetailActivity.popWindow != null) {
            orderDetailActivity.popWindow.dissmiss();
            orderDetailActivity.cardNoEdit.setText(((TegetherCardListBean) cardList.get(position)).getCardNo());
        }
    }
}
