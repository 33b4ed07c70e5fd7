/*
 * Handles a tap on one pay-method cell of PayWayPopup's grid. In multi-select mode it only toggles
 * the item's check flag and redraws the grid. In single-select mode it refuses an item that is
 * already checked, and any mix involving an on-account (挂账) method. Otherwise it hands the item to
 * the popup's listener and dismisses the popup.
 */
package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.info.NewPayMethodInfo;

class PayMethodClickListener implements View.OnClickListener {

    final PayWayPopup.PayWayAdapter adapter;
    final NewPayMethodInfo info;

    PayMethodClickListener(PayWayPopup.PayWayAdapter adapter, NewPayMethodInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.owner.mulSelect) {
            info.setIscheck(!info.isIscheck());
            adapter.notifyDataSetChanged();
        } else {
            if (info.isIscheck()) {
                adapter.owner.showHint("该支付方式已选择");
                return;
            }
            // An on-account method cannot be picked while any method is already checked.
            if (info.getPaytypetitle().contains("挂账")) {
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    if (adapter.getDatas().get(i).isIscheck()) {
                        adapter.owner.showHint("挂账不支持混合支付");
                        return;
                    }
                }
            }
            // Conversely, no method can be picked while a checked on-account method is present.
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (adapter.getDatas().get(i).isIscheck() && adapter.getDatas().get(i).getPaytypetitle().contains("挂账")) {
                    adapter.owner.showHint("挂账不支持混合支付");
                    return;
                }
            }
            if (adapter.owner.listener != null)
                adapter.owner.listener.onBtnclick(info);
            // The popup is dismissed even when no listener is set.
            adapter.owner.dismiss();
        }
    }
}
