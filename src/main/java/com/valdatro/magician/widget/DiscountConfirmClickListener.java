/*
 * Validates the discount panel's inputs and records a discount for the current pay type in the
 * shared PayCommitStore order data. The checks run in a fixed order. A chosen type needs an
 * amount, and type 0 allows neither an amount nor a reason. A leading dot or an unparsable number
 * is rejected. A value above the real price divided by the panel's rate shows an inline tip for 8
 * seconds instead of a toast. Every rejection returns early and leaves the panel open, and both
 * storing paths hide the panel and show its parent.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.DiscountObj;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.utils.ToastMessages;

import java.util.HashMap;

/**
 * Confirm button of PayOrderDiscountPopup. It stores a DiscountObj under the current pay type in
 * PayCommitStore, then hides the panel and shows the parent.
 */
class DiscountConfirmClickListener implements View.OnClickListener {

    final PayOrderDiscountPopup owner;
    final EditText amountEdit;
    final RelativeLayout tipLayout;

    DiscountConfirmClickListener(PayOrderDiscountPopup owner, EditText amount, RelativeLayout tipLayout) {
        this.owner = owner;
        this.amountEdit = amount;
        this.tipLayout = tipLayout;
    }

    public void onClick(View arg0) {

        // A non-zero discountType requires an amount (toast: amount cannot be empty). Type 0 must
        // come with both the amount and the reason empty, otherwise the user is asked to pick a
        // discount type.
        if (owner.discountType != 0 && TextUtils.isEmpty(owner.priceInput.getText().toString())) {
            ToastMessages.showCustomMessage("减免金额不能为空");
            return;
        }
        if (owner.discountType == 0 && (!TextUtils.isEmpty(owner.priceInput.getText().toString())
                || !TextUtils.isEmpty(owner.reasonInput.getText().toString()))) {
            ToastMessages.showCustomMessage("请选择减免类型");
            return;
        }
        // The ceiling is the order's real price divided by owner.rate: a real price of 100 with
        // rate 2 allows at most 50. It is computed up front so the tip text can show it.
        float maxdiscount = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getRealPrice()/owner.rate;
        // Float.parseFloat would accept ".5", so a leading dot is rejected explicitly here.
        if (amountEdit.getText().toString().startsWith(".")) {
            ToastMessages.showCustomMessage("请输入正确的减免金额");
            return;
        }
        PayOrderDiscountPopup.isOnlyPointNumber(amountEdit.getText().toString());
        if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
            // Parsed only to validate; text such as "1.2.3" throws and gets the same message as a
            // leading dot.
            try {
                Float.parseFloat(amountEdit.getText().toString());
            } catch (NumberFormatException e) {
                ToastMessages.showCustomMessage("请输入正确的减免金额");
                return;
            }
        }
        // An empty amount does not remove the entry for this pay type. It stores a zero-priced
        // entry with an empty reason that still carries the chosen type.
        if (TextUtils.isEmpty(amountEdit.getText().toString())) {
            // The map is created lazily, so the first discount on an order does not hit a null
            // map.
            if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount() == null) {
                PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().setDicount(new HashMap<String, DiscountObj>());
            }
            DiscountObj obj = new DiscountObj();
            obj.setDiscountPrice(0);
            obj.setDicountReason("");
            obj.setDisCountType(owner.discountType);
            // The entry is keyed by the current pay type string. A later confirm for the same pay
            // type replaces this entry, while entries for other pay types are kept.
            PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().put(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType(), obj);
            owner.view.setVisibility(View.GONE);
            if(owner.parent!=null){
                owner.parent.show();
            }
            return;
        } else if (Float.parseFloat(amountEdit.getText().toString()) > maxdiscount) {
            TextView tipView = (TextView) tipLayout.findViewById(R.id.tip_id);
            tipView.setText("减免金额不能大于" + owner.symbol+ " " + maxdiscount);
            tipLayout.setVisibility(View.VISIBLE);
            // owner.context must be an Activity for this cast. The hide task runs on its main
            // looper 8000 ms later.
            new Handler(((Activity) owner.context).getMainLooper()).postDelayed(new DiscountTipHideViewRunnable(this), 8000);
            return;
        } else {
            if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount() == null) {
                PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().setDicount(new HashMap<String, DiscountObj>());
            }
            DiscountObj obj = new DiscountObj();
            // The stored amount is the parsed input. The reason is copied as typed and may be
            // empty.
            obj.setDiscountPrice(Float.parseFloat(amountEdit.getText().toString()));
            obj.setDicountReason(owner.reasonInput.getText().toString());
            obj.setDisCountType(owner.discountType);
            PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().put(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType(), obj);
            owner.view.setVisibility(View.GONE);
            if(owner.parent!=null){
                owner.parent.show();
            }
            return;
        }

    }
}
