/*
 * Binds one payment-method row on the bill payment screen. Each row carries three swipe layouts
 * (charge to account, member card, general), and the layout shown is chosen from the item's
 * payment title. onBind reads the PayBillActivity's shared payment state (order amounts,
 * modifyMoney, wipeZeroAmount, remainingAmount, the selected member, time-card data, moneyFormat)
 * and writes computed amounts back into the item and the selected member. Text watchers, delete,
 * QR, replace-card and refund listeners are attached so later edits and clicks on the row update
 * that same state.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.holder.ViewHolder;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.widget.NestFullListView;

import java.util.List;

class PayMethodAdapter extends com.valdatro.magician.adapter.ListBaseAdapter<NewPayMethodInfo> {

    /**
     * Owning screen; onBind reads and writes its payment fields directly.
     */
    final PayBillActivity activity;

    PayMethodAdapter(PayBillActivity activity, int res, List datas) {
        super(res, datas);
        this.activity = activity;
    }

    @Override
    public void onBind(final int pos, NewPayMethodInfo item, ViewHolder helper) {
        SwipeMenuLayout guaLayout = helper.getView(R.id.gua_layout);
        SwipeMenuLayout memberCardLayout = helper.getView(R.id.member_card_layout);
        SwipeMenuLayout generalLayout = helper.getView(R.id.general_layout);
        LinearLayout root = helper.getView(R.id.root);
        TextView memberCardDelete = helper.getView(R.id.member_delete);
        TextView guaDelete = helper.getView(R.id.gua_delete);
        TextView generalDelete = helper.getView(R.id.delete);
        TextView symbol = helper.getView(R.id.is_hk_tv);
        ImageView qrCodeImg = helper.getView(R.id.qr_code_img);
        TextView payTitleTv = helper.getView(R.id.pay_title);
        Button replaceCardBtn = helper.getView(R.id.replace_card_btn);
        Button returnBtn = helper.getView(R.id.return_btn);
        TextView priceTv = helper.getView(R.id.price_tv);
        LinearLayout editLl = helper.getView(R.id.edit_ll);
        TextView payChildState = helper.getView(R.id.pay_child_state);
        NestFullListView recyclerView = helper.getView(R.id.middle_wrap_id);
        TextView isThirdTv = helper.getView(R.id.is_third);
        TextView trsTv = helper.getView(R.id.trs_tv);
        TextView debtTv = helper.getView(R.id.debt_tv);
        EditText generalPriceEd = helper.getView(R.id.price_input_ed);
        TextView cardNoTv = helper.getView(R.id.card_no_tv);
        TextView balanceTv = helper.getView(R.id.balance_tv);
        LinearLayout middleWrapLayout = helper.getView(R.id.middle_wrap_id);
        EditText memberCardPriceEd = helper.getView(R.id.modify_money_ed);
        EditText guaCompanyEd = helper.getView(R.id.select_company_ed);
        TextView reChargeTv = helper.getView(R.id.charge_tv);


        // A new TimeCardItemAdapter is built on every bind, over the activity's time-card data and
        // this row's item.
        TimeCardItemAdapter timeCardAdapter = new TimeCardItemAdapter(this, R.layout.middle_wrap_layout, activity.timeCardData.getData(), item);
        recyclerView.setAdapter(timeCardAdapter);
        guaCompanyEd.setOnClickListener(new ReloadClickListener(this));

        //对普通支付的金额选择做的处理
        if (generalPriceEd.getTag() == null && item.getPaytypetitle().contains("会员卡")) {
            generalPriceEd.setText(item.getPayPrice() <= 0 ? "" : item.getPayPrice() + "");
        } else {
            if (!item.getPaytypetitle().contains("会员卡")) {
                generalPriceEd.setText(item.getPayPrice() <= 0 ? "" : item.getPayPrice() + "");
            }
        }
        if (item.isIscheck()) {
            //对挂账的处理
            if (item.getPaytypetitle().contains("挂账")) {
                // Debt is what is still owed: shouldPay minus modifyMoney minus wipeZeroAmount,
                // rounded through moneyFormat. Example: 100 − 10 − 0.5 gives 89.5, which is shown
                // and stored as the item's payPrice.
                double debtMoney = activity.orderPayInfo.getGetOrderMoneyDTO().getShouldPay() - activity.modifyMoney - activity.wipeZeroAmount;
                debtTv.setText("挂账金额：\u00A5 " + Double.parseDouble(activity.moneyFormat.format(debtMoney)));
                item.setPayPrice(Double.parseDouble(activity.moneyFormat.format(debtMoney)));
            }
        }

        //只有第三方支付才有退款和金额(输入金额)
        if (item.getPaytypetitle().contains("扫码支付")) {
            editLl.setVisibility(View.GONE);
            isThirdTv.setVisibility(View.VISIBLE);
            returnBtn.setVisibility(View.VISIBLE);
            payChildState.setVisibility(View.VISIBLE);
            priceTv.setVisibility(View.VISIBLE);
            priceTv.setText("￥"+item.getPayPrice());
        } else {
            //普通支付的输入金额
            returnBtn.setVisibility(View.GONE);
            editLl.setVisibility(View.VISIBLE);
            isThirdTv.setVisibility(View.GONE);
            payChildState.setVisibility(View.GONE);
            priceTv.setVisibility(View.GONE);
            priceTv.setText("金额");
        }

        //这个setTag的判断的作用是 对几种支付方式，点击切换的时候，需要对应不同的值，就是界面和bean
        if (generalPriceEd.getTag() == null) {
            PayPriceTextWatcher tpw = new PayPriceTextWatcher(this, generalPriceEd, item, trsTv);
            generalPriceEd.setTag(tpw);
            generalPriceEd.addTextChangedListener(tpw);
        }

        //如果是修改会员卡余额的权限
        if (activity.timeCardData.isModifyUCardMoney()) {
            memberCardPriceEd.setBackgroundResource(R.drawable.order_card_bg);
            memberCardPriceEd.setEnabled(true);
        } else {
            memberCardPriceEd.setBackgroundResource(R.color.self_call_color);
            memberCardPriceEd.setEnabled(false);
        }

        // The old watcher is removed before a new one for this item is added, so edits never reach
        // an item from an earlier bind. Because it is attached first, the setText below also
        // passes through it.
        if (memberCardPriceEd.getTag() instanceof MemberCardPriceWatcher) {
            memberCardPriceEd.removeTextChangedListener((MemberCardPriceWatcher) memberCardPriceEd.getTag());
        }
        //这个setTag的判断的作用是 对几种支付方式，点击切换的时候，需要对应不同的值，就是界面和bean
        MemberCardPriceWatcher ttpw = new MemberCardPriceWatcher(this, memberCardPriceEd, item);
        memberCardPriceEd.setTag(ttpw);
        memberCardPriceEd.addTextChangedListener(ttpw);

        // Runs once per time isMemberCardUsed is set. With remainingAmount ≥ 0 the card pays the
        // lower of its balance and maxUcardPayMoney − modifyMoney − wipeZeroAmount (balance 300,
        // limit 200, modify 20 gives 180), saved as currentPrice. Otherwise the shortfall is added
        // to currentPrice (−30 + 180 gives 150).
        if (activity.selectedMember != null && activity.isMemberCardUsed) {  //付款的变化量
            double priceChangeInput;
            if (activity.remainingAmount >= 0.0) {
                if (activity.selectedMember.getTotalPrice() > (activity.orderPayInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney() - activity.modifyMoney - activity.wipeZeroAmount)) {
                    priceChangeInput = activity.orderPayInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney() - activity.modifyMoney - activity.wipeZeroAmount;
                } else {
                    priceChangeInput = activity.selectedMember.getTotalPrice();
                }
                activity.selectedMember.setCurrentPrice(priceChangeInput); //付款的真实量
            } else {
                priceChangeInput = activity.remainingAmount + activity.selectedMember.getCurrentPrice();
            }
            // A formatted amount of 0 or less shows as "0.0".
            memberCardPriceEd.setText(Double.parseDouble(activity.moneyFormat.format(priceChangeInput)) <= 0 ? "0.0" : activity.moneyFormat.format(priceChangeInput));
            activity.isMemberCardUsed = false;
        }

        if (activity.selectedMember != null) {
            // Card models 2 and 3 hide balance, time cards, amount input, recharge and divider;
            // model 1 shows them. Other models leave the views as they were.
            switch (activity.selectedMember.getCard_model()) {
                case 2:
                    balanceTv.setVisibility(View.GONE);
                    middleWrapLayout.setVisibility(View.GONE);
                    memberCardPriceEd.setVisibility(View.GONE);
                    reChargeTv.setVisibility(View.GONE);
                    helper.getView(R.id.line).setVisibility(View.GONE);
                    break;
                case 3:
                    balanceTv.setVisibility(View.GONE);
                    middleWrapLayout.setVisibility(View.GONE);
                    memberCardPriceEd.setVisibility(View.GONE);
                    reChargeTv.setVisibility(View.GONE);
                    helper.getView(R.id.line).setVisibility(View.GONE);
                    break;
                case 1:
                    //计金额
                    balanceTv.setVisibility(View.VISIBLE);
                    memberCardPriceEd.setVisibility(View.VISIBLE);
                    reChargeTv.setVisibility(View.VISIBLE);
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                    break;
            }
        }

        // This runs after the card-model switch, so the time-card list and divider end up visible
        // exactly when time-card data exists.
        if (activity.timeCardData.getData() == null || activity.timeCardData.getData().size() == 0) {
            middleWrapLayout.setVisibility(View.GONE);
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            middleWrapLayout.setVisibility(View.VISIBLE);
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        qrCodeImg.setOnClickListener(new QrCodePayClickListener(this, item));

        if (activity.selectedMember != null) {
            cardNoTv.setText("卡号：" + activity.selectedMember.getCard_no());
            balanceTv.setText("余额：" + activity.getResources().getString(R.string.money_fomat, activity.selectedMember.getTotalPrice()));
        }
        symbol.setText(item.getSymbol());
        // Scan-to-pay titles come from paytypeid 1 to 4; any other id leaves the text from the
        // previous bind.
        if (item.getPaytypetitle().contains("扫码支付")) {
            if (item.getPaytypeid() == 1) {
                payTitleTv.setText("微信");
            } else if (item.getPaytypeid() == 2) {
                payTitleTv.setText("支付宝");
            } else if (item.getPaytypeid() == 3) {
                payTitleTv.setText("QQ钱包");
            } else if (item.getPaytypeid() == 4) {
                payTitleTv.setText("银联支付");
            }
        } else {
            payTitleTv.setText(item.getPaytypetitle());
        }

        memberCardDelete.setOnClickListener(new PayMethodMemberCardDeleteListener(this, memberCardLayout, item, memberCardPriceEd));
        guaDelete.setOnClickListener(new PayWayDeleteClickListener(this, guaLayout, item));
        generalDelete.setOnClickListener(new PayMethodDeleteListener(this, item, generalLayout, generalPriceEd));

        // Unchecked payment methods stay in the list but take no space.
        if (item.isIscheck()) {
            root.setVisibility(View.VISIBLE);
        } else {
            root.setVisibility(View.GONE);
        }
        // The QR button appears only when the item has a code URL.
        if (TextUtils.isEmpty(item.getCode_url())) {
            qrCodeImg.setVisibility(View.GONE);
        } else {
            qrCodeImg.setVisibility(View.VISIBLE);
        }

        // Exact title match picks the layout; titles other than these two use the general layout.
        switch (item.getPaytypetitle()) {
            case "挂账支付":
                guaLayout.setVisibility(View.VISIBLE);
                memberCardLayout.setVisibility(View.GONE);
                generalLayout.setVisibility(View.GONE);
                break;

            case "会员卡":
                guaLayout.setVisibility(View.GONE);
                memberCardLayout.setVisibility(View.VISIBLE);
                generalLayout.setVisibility(View.GONE);
                break;
            default:
                guaLayout.setVisibility(View.GONE);
                memberCardLayout.setVisibility(View.GONE);
                generalLayout.setVisibility(View.VISIBLE);
                break;
        }

        // Only the charge-to-account layout shows the company, taken from the activity's payTitle.
        if (guaLayout.getVisibility() == View.VISIBLE) {
            guaCompanyEd.setText(activity.payTitle);
        }
        replaceCardBtn.setOnClickListener(new PayBillClickListener(this));
        // The refund listener gets this row's item; the replace-card listener gets only the
        // adapter.
        returnBtn.setOnClickListener(new RefundConfirmClickListener(this, item));
    }


}
