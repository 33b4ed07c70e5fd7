/*
 * Removes a payment method when its swipe-menu delete button is tapped: it closes the menu,
 * unchecks the item and every entry in payMethods with the same paytypeid, zeroes its amount,
 * refreshes both lists, clears the credit state and recomputes the price views.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.magician.info.NewPayMethodInfo;

class PayWayDeleteClickListener implements View.OnClickListener {
    final PayMethodAdapter adapter;
    final SwipeMenuLayout swipeLayout;
    final NewPayMethodInfo info;
    PayWayDeleteClickListener(PayMethodAdapter adapter, SwipeMenuLayout swipeLayout, NewPayMethodInfo info) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        //删除对应的item
        swipeLayout.quickClose();
        info.setIscheck(false);
        for (NewPayMethodInfo bean : adapter.activity.payMethods) {
            // Matching by paytypeid also unchecks the type list's entry when it is a different
            // object from info.
            if(bean.getPaytypeid() == info.getPaytypeid()) {
                bean.setIscheck(false);
            }
        }
        adapter.activity.payTypeAdapter.notifyDataSetChanged();
        info.setPayPrice(0.0);  //价格清 0
        adapter.activity.mPayWayListView.updateUI();

        // The credit fields are reset for every removal, whatever method was removed.
        adapter.activity.creditCompanyId = -1;
        adapter.activity.payTitle = "";
        adapter.activity.isCreditUsed = false;
        adapter.activity.updatePriceViews();
    }
}
