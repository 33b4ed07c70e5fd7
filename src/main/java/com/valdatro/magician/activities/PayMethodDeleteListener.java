/*
 * Handles the delete button on a swiped pay method row of PayBillActivity. Scan-pay methods are
 * refused with an alert. Any other method has its row closed and its amount cleared, and every
 * entry in the activity's payTypeList with the same pay type id is unchecked. The adapter, the pay
 * way view and the prices are then refreshed.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.EditText;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.thirdpart.crouton.Crouton;
import com.valdatro.magician.thirdpart.crouton.CroutonStyle;

/**
 * 支付方式条目删除按钮点击监听器。
 */
class PayMethodDeleteListener implements View.OnClickListener
{
    PayMethodDeleteListener(PayMethodAdapter holder, NewPayMethodInfo info, SwipeMenuLayout swipeLayout, EditText textField)
    {
        outerHolder = holder;
        payInfo = info;
        this.swipeLayout = swipeLayout;
        this.textField = textField;
    }

    final PayMethodAdapter outerHolder;

    final NewPayMethodInfo payInfo;

    final SwipeMenuLayout swipeLayout;

    final EditText textField;

    @Override
    public void onClick(View v)
    {
        // 通过支付方式的名称判断是否为扫码支付，扫码支付不能删除
        if (payInfo.getPaytypetitle().contains("扫码支付"))
        {
            // Earlier alerts are cancelled so this one shows at once. It appears inside the
            // activity's hintLl.
            Crouton.cancelAllCroutons();
            PayBillActivity base = outerHolder.activity;
            Crouton.makeText(base, "该支付方式已收款，不能删除", CroutonStyle.ALERT, base.hintLl).show();
        }
        else
        {
            swipeLayout.quickClose();
            if (payInfo.getPaytypetitle().contains("港币"))
            {
                // When the title names Hong Kong dollars, the currency conversion label is hidden
                // as well.
                outerHolder.activity.mConvertTv.setVisibility(View.GONE);
            }
            swipeLayout.smoothClose();
            // 编辑框置空
            payInfo.setIscheck(false);
            textField.setText("");
            payInfo.setIscheck(false);
            // 重置
            for (NewPayMethodInfo payMethodInfo : outerHolder.activity.payTypeList)
            {
                // Matching by id unchecks every entry for this method in payTypeList, not only the
                // object this listener holds.
                if (payMethodInfo.getPaytypeid() == payInfo.getPaytypeid())
                {
                    payMethodInfo.setIscheck(false);
                }
            }
            outerHolder.activity.payTypeAdapter.notifyDataSetChanged();
            outerHolder.activity.mPayWayListView.updateUI();
            // Prices are recomputed last, after all matching entries are unchecked.
            outerHolder.activity.updatePriceViews();
        }
    }
}
