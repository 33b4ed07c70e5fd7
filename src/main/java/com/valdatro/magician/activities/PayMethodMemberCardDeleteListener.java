/*
 * Swipe-menu delete for the member-card payment row. It closes the menu, clears the entered amount
 * and the linked member, and unchecks the matching pay methods. It then refreshes the pay list and
 * price views on the activity.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.EditText;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.magician.info.NewPayMethodInfo;

class PayMethodMemberCardDeleteListener implements View.OnClickListener {
    final PayMethodAdapter owner;
    final SwipeMenuLayout layout;
    final NewPayMethodInfo info;
    final EditText editText;

    PayMethodMemberCardDeleteListener(PayMethodAdapter adapter, SwipeMenuLayout layout, NewPayMethodInfo info, EditText editText) {
        owner = adapter;
        this.layout = layout;
        this.info = info;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        layout.quickClose();
        info.setIscheck(false);
        editText.setText("");
        // 清除关联会员数据
        owner.activity.selectedMember = null;
        // loadOrderMoney runs after selectedMember is cleared, so it sees no linked member.
        owner.activity.loadOrderMoney();
        // 设置未选中
        info.setIscheck(false);
        // Unchecks every entry in payTypeList with the same paytypeid, not just this info object.
        // Duplicate entries for that id are all cleared.
        for (NewPayMethodInfo payMethodInfo : owner.activity.payTypeList) {
            if (payMethodInfo.getPaytypeid() == info.getPaytypeid()) {
                payMethodInfo.setIscheck(false);
            }
        }
        // Both the adapter and the pay-way list view are refreshed so the cleared checks appear.
        owner.activity.payTypeAdapter.notifyDataSetChanged();
        owner.activity.mPayWayListView.updateUI();
        // 改变金额
        owner.activity.updatePriceViews();
    }
}
