/*
 * Click handler that dismisses the owning ChargeSuccessPopup and opens the consumption detail
 * activity with the hand card number as the "hand_card_no" extra. It then calls the popup's
 * optional right-button callback with null.
 */
package com.valdatro.magician.widget;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.CollectMoneyConsumptionDetailActivity;

class ConsumptionDetailClickListener implements View.OnClickListener {

    final ChargeSuccessPopup owner;
    final String handCardNo;

    ConsumptionDetailClickListener(ChargeSuccessPopup owner, String handCardNo) {
        this.owner = owner;
        this.handCardNo = handCardNo;
    }

    public void onClick(View arg0) {
        owner.popupWindow.dissmiss();
        Intent intent = new Intent(owner.context, CollectMoneyConsumptionDetailActivity.class);
        intent.putExtra("hand_card_no", handCardNo);
        owner.context.startActivity(intent);
        if (owner.buttonClickCallback != null) {
            owner.buttonClickCallback.handleRightButtonClick(null);
        }
    }
}
