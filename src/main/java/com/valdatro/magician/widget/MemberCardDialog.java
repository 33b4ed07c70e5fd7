/*
 * Shows a layer inside the given container with the real pay price, labelled with the current pay
 * type's title and symbol. show() reads these from the PayCommitStore singleton each time it runs
 * and makes the layer visible. It then registers this object as the activity's back callback, so a
 * back press reaches popbackFunc, which hides the layer and shows the payment panel again. The pay
 * button does the same and then asks the panel to commit. show() casts the activity to
 * PayByProjActivity, so no other activity type can be used.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.PayByProjActivity;
import com.valdatro.magician.bean.PayTypeBean;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.callbacks.PopBackCallback;

/**
 * Member-card layer of the payment panel: shows the amount to be taken from the member card of
 * the hand card; confirming commits the payment, back returns to the payment panel.
 */
public class MemberCardDialog implements PopBackCallback, View.OnClickListener {
    private final Activity activity;
    private final PayOrderSelectView paymentPanel;
    private final View rootView;
    private final TextView amountView;
    private final View payButton;
    private final View closeButton;

    public MemberCardDialog(Activity activity, RelativeLayout container, PayOrderSelectView paymentPanel) {
        this.activity = activity;
        this.paymentPanel = paymentPanel;
        // Inflating against the container with attachToRoot false gives the root the container's
        // layout params; the next line adds it explicitly.
        rootView = LayoutInflater.from(activity).inflate(R.layout.member_card_pay_layer, container, false);
        container.addView(rootView);
        amountView = (TextView) rootView.findViewById(R.id.member_card_amount);
        payButton = rootView.findViewById(R.id.member_card_pay_button);
        closeButton = rootView.findViewById(R.id.member_card_close_button);
        payButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void show() {
        String symbol = "￥";
        String title = "";
        // The current pay type key selects the entry in the pay type list; if no entry is found,
        // the default symbol and empty title stay.
        PayTypeBean payType = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                .getPaycommitInfo().getPayTypeList()
                .get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType());
        if (payType != null) {
            symbol = payType.getSymbol();
            title = payType.getTitle();
        }
        float price = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getRealPayPrice();
        // The resource receives its format arguments in the order title, symbol, price.
        amountView.setText(activity.getString(R.string.member_card_pay_amount, title, symbol, price));
        rootView.setVisibility(View.VISIBLE);
        ((PayByProjActivity) activity).RegisterCallback(this);
    }

    /** Back: hides this layer and shows the payment panel again. */
    @Override
    public void popbackFunc() {
        rootView.setVisibility(View.GONE);
        paymentPanel.show();
    }

    @Override
    public void onClick(View v) {
        if (v == payButton) {
            // The layer is hidden and the panel shown before commitPayment runs, so the commit
            // starts from the panel's state.
            rootView.setVisibility(View.GONE);
            paymentPanel.show();
            paymentPanel.commitPayment();
        } else if (v == closeButton) {
            popbackFunc();
        }
    }
}
