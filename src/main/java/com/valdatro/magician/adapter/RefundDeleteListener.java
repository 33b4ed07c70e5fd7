/*
 * Deletes one refund payment row when its swipe menu's delete button is tapped, unless the row is
 * protected. The bean is removed from the adapter's data by identity, a host ReFundActivity
 * recomputes its totals from the remaining list, and the adapter redraws; a protected row only
 * shows a toast.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.magician.activities.ReFundActivity;
import com.valdatro.magician.bean.RefundPayWayBean;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

class RefundDeleteListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    // Rows with id 1 or 2, or whose title contains 会员卡, are never removed.
    if (bean.getId() != 1 && bean.getId() != 2 && !bean.getTitleName().contains("会员卡")) {
      swipeLayout.quickClose();
      // Removing by object rather than by index keeps the right bean even after earlier rows were
      // deleted.
      adapter.datas.remove(bean);
      if (adapter.context instanceof ReFundActivity) {
        ((ReFundActivity) adapter.context).calcutePrice((ArrayList) adapter.datas);
      }
      adapter.notifyDataSetChanged();
    } else {
      ToastMessages.showCustomMessage("该方式不允许删除");
    }
  }

  RefundDeleteListener(RefundPayWayAdapter adapter, RefundPayWayBean bean, SwipeMenuLayout swipeLayout) {
    this.adapter = adapter;
    this.bean = bean;
    this.swipeLayout = swipeLayout;
  }

  final SwipeMenuLayout swipeLayout;
  final RefundPayWayBean bean;
  final RefundPayWayAdapter adapter;
}
