/*
 * Handles a click on a CardConsumptionAdapter row by opening PackageDetailActivity for that row's
 * bean. The extras carry the bean itself; its order, service, name, price, hand card and gift
 * values; the adapter's cancel permission, authority and entry mode; and the activity's
 * order-success flag. The screen is started for a result, so its outcome returns to owner.activity
 * under request code 100.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.PackageDetailActivity;
import com.valdatro.magician.bean.CardConsumpBean;

class PackageDetailClickListener implements View.OnClickListener {

    final CardConsumptionAdapter owner;
    final CardConsumpBean bean;

    PackageDetailClickListener(CardConsumptionAdapter owner, CardConsumpBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, PackageDetailActivity.class);
        intent.putExtra("ORDERCARDID", bean.getOrdercardid());
        intent.putExtra("ORDERSERVICEID", bean.getOrderserviceid());
        intent.putExtra("NEW_ORDERSERVICEID", bean.getNeworderserviceid());
        intent.putExtra("PROJ_NAME", bean.getCommodity_name());
        intent.putExtra("PROJ_PRICE", bean.getCommodity_price());
        intent.putExtra("HAND_CARD_NO", bean.getHand_card_no());
        intent.putExtra("IS_SHOW_CALCEN_PACKAGE_BTN", owner.canCancel);
        intent.putExtra(PackageDetailActivity.AUTHOR_BEAN_KEY, owner.authority);
        intent.putExtra("bean", bean);
        intent.putExtra("is_handsel", bean.getIs_handsel());
        intent.putExtra("entry_type", owner.mode);
        intent.putExtra("isOrderSuccess", owner.activity.getIsOrderSuccesses());
        owner.activity.startActivityForResult(intent, 100);
    }
}
