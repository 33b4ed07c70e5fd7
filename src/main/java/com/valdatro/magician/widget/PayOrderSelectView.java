/*
 * Builds the payment confirmation panel inside a host RelativeLayout and keeps it in step with the
 * shared PayCommitStore order data. The constructor inflates the layout, adds it to the container
 * and wires a click listener to each row. show() reads the chosen pay type, computes the amount
 * due, writes it back to the store and fills the row labels. commitPayment() packs the stored
 * balance, deposit, discount, amount, pay type and selected order items into a postPayBean and
 * POSTs it, and PayResponseHandler opens the success screen on reply code 0. show() must run
 * before commitPayment(), because the posted amount is the one show() stored.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.CollectMoneySuccessActivity;
import com.valdatro.magician.activities.PayByProjActivity;
import com.valdatro.magician.bean.CastListBean;
import com.valdatro.magician.bean.ConSumptionListBean;
import com.valdatro.magician.bean.DepositListBean;
import com.valdatro.magician.bean.DiscountObj;
import com.valdatro.magician.bean.ListItemBean;
import com.valdatro.magician.bean.PayCommitBean;
import com.valdatro.magician.bean.PayTypeBean;
import com.valdatro.magician.bean.postPayBean;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.callbacks.PopBackCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// 付款时选择，优惠信息界面
public class PayOrderSelectView implements PopBackCallback{
    /**
     * The pattern gives two fixed decimals and at least one integer digit, so 5 prints as 5.00 and
     * 0.5 as 0.50.
     */
    DecimalFormat priceFormat = new DecimalFormat("#0.00");
    RelativeLayout container;
    Activity activity;
    private View rootView;
    final int mode;
    CastCardListView paymentSelector;//手牌或者牌 选择
    PayTypePopup castSelector;//支付方式 选择
    CastListView depositSelector;//余额 选择
    DepositPopup discountSelector;//押金 选择
    PayOrderDiscountPopup couponSelector;//优惠减免
    /**
     * commitPayment shows this before sending, and PayResponseHandler dismisses it when a reply
     * with what 1 arrives.
     */
    private CustomLoadingView loadingView;//加载
    MemberCardDialog cashSelector;
    QrCodePopup balanceSelector;
    /**
     * Built in the constructor with this view. It keeps only weak references to the activity and
     * the view, so a pending reply does not hold either in memory.
     */
    private PayResponseHandler handler;//提交支付 网络回调
    private boolean firstShow = true;
    /**
     * The layout is inflated with attachToRoot false and then added to the container here, so the
     * panel is in the container and visible as soon as construction ends. Listeners are wired last
     * and read the store, so PayCommitStore must already hold paycommit info when this runs.
     */
    public PayOrderSelectView(Activity activity,RelativeLayout container,int mode){
        this.activity=activity;
        this.mode = mode;
        this.container = container;
        rootView = LayoutInflater.from(activity).inflate(R.layout.commit_order_select,container,false);
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.loading_id);
        loadingView.setTransparentMode(2);
        handler = new PayResponseHandler(activity,this);
        container.addView(rootView);
        setupListeners(rootView,container);
    }
    /**
     * Only hides the root. The view stays in the container and show() can make it visible again.
     */
    public void dissmiss(){
        rootView.setVisibility(View.GONE);
    }

    /**
     * Back callback that show() registers with the host. It finishes the whole host activity
     * instead of only hiding this panel.
     */
    @Override
    public void popbackFunc() {
        activity.finish();
    }

    /**
     * Every value is read again from the store on each call, so calling it after a selector
     * changes the pay type, balance, deposit or discount refreshes all labels and the stored
     * amount. The host activity must be a PayByProjActivity, because the callback registration
     * below casts to it.
     */
    public void show(){
        rootView.setVisibility(View.VISIBLE);
        TextView totalAmount = (TextView) rootView.findViewById(R.id.total_price);//实际支付金额
        // Below, only the real price and the fee are divided by the pay type's rate. The coupon,
        // deposit and balance amounts are used as stored.
        float realPrice = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getRealPrice();//原价
        float fee = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getFee();//附加费

        HashMap<String, DepositListBean> typedepositMoney = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney();//押金获取
        // The deposit counts only when the deposit map has an entry for the current pay type and
        // that entry's isCheck is 1. A null or empty map, a missing entry or an unchecked entry
        // gives 0.
        float depositPrice = (typedepositMoney != null && PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().size() > 0 && PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType())) && PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getIsCheck() == 1 ? PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getPrice() : 0.00f;
        // The coupon amount needs only an entry for the current pay type in the discount map.
        // There is no isCheck test here.
        float couponPrice =  (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount() != null && PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().size() > 0 && PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType())) ? PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getDiscountPrice() : 0.00f;
        // The balance follows the deposit rule: it needs an entry for the pay type with isCheck 1,
        // or else it is 0.
        float cashPrice =  (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney() != null && PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().size() > 0 && PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType())) && PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getIsCheck() == 1 ? PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getPrice() : 0.00f;
        // These are the defaults when the pay type is missing from payTypeList: rate 1, the ￥
        // symbol and the 现金 (cash) title.
        float rate = 1;
        String unit = "￥";
        String title = "现金";
        // A pay type that is listed replaces all three defaults with its own symbol, rate and
        // title.
        if(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType())){
            unit = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getSymbol();
            rate = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getRate();
            title = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getTitle();
        }
        // 折后价不低于0，再加附加费并扣除押金与余额
        float discountedPrice = realPrice/rate-couponPrice;
        // For example, real price 120, rate 1, coupon 20, fee 10, deposit 30 and balance 50 give
        // 100 + 10 - 30 - 50 = 30. With a coupon of 150 the discounted part clamps to 0, and the
        // sum of -70 clamps to 0 on the next line.
        float totalPrice = (discountedPrice>0?discountedPrice:0f) + fee/rate - depositPrice - cashPrice;
        totalPrice = (totalPrice>0?totalPrice:0f);
        // The clamped amount is stored so that commitPayment posts the same figure this panel
        // shows.
        PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().setRealPayPrice(totalPrice);

        // The label is the symbol, two spaces and the two-decimal amount, for example ￥  30.00.
        totalAmount.setText(unit+"  " + priceFormat.format(totalPrice));

        ((PayByProjActivity)activity).RegisterCallback(this);
        String payType = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType();//获取付款类型
        String paytypes = title;//获取付款类型
        ((TextView)rootView.findViewById(R.id.paytype_container_id).findViewById(R.id.paytype_id)).setText(paytypes);
        View couponContainer = rootView.findViewById(R.id.discount_container_id);
        // The discount row shows only when discounts are allowed and the title does not contain 会员
        // (member). setupListeners applies the same rule, but here the title falls back to 现金 when
        // the pay type is not listed, so the test cannot fail on a missing entry.
        if(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getIsCanDiscount() == 1){
            if(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo() != null){
                String payTypes = title;//获取付款类型
                if(!payTypes.contains("会员")){
                    couponContainer.setVisibility(View.VISIBLE);
                }else{
                    couponContainer.setVisibility(View.GONE);
                }
            }
        }else{
            couponContainer.setVisibility(View.GONE);
        }
        TextView couponView = ((TextView)couponContainer.findViewById(R.id.discount_id));
        TextView couponLitterView = (TextView)rootView.findViewById(R.id.payoff_id);
        // The coupon is shown as stored, not divided by rate, while the preferential price on the
        // next line is divided by rate.
        couponView.setText(unit + priceFormat.format(couponPrice));
        couponLitterView.setText(unit+priceFormat.format(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPreferentPrice()/rate));

        View cashContainer = rootView.findViewById(R.id.cast_container_id);
        View depositContainer = rootView.findViewById(R.id.deposit_container_id);
        //余额
        Iterator<String> castKeys = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().keySet().iterator();

        // "undefined" means no balance entry has isCheck 1. The loop stops at the first checked
        // entry in HashMap iteration order, which is unspecified, so if several entries are
        // checked it is not fixed which one wins.
        String castId = "undefined";
        while (castKeys.hasNext()) {

            String key = castKeys.next();
            if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().get(key).getIsCheck() == 1) {
                castId = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().get(key).getId();
                break;
            }
        }
        // With nothing checked, the row reads 不使用余额 (no balance used).
        if(castId.equals("undefined")){
            ((TextView)cashContainer.findViewById(R.id.cast_id)).setText("不使用余额");
        }else{
            // The checked entry's id is looked up as a map key. If that id is not a key, this
            // branch leaves the balance label with whatever text it already had.
            if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().containsKey(castId)) {

                // An id of "-100" is shown the same way as no selection.
                if(castId.equals("-100")){
                    ((TextView)cashContainer.findViewById(R.id.cast_id)).setText("不使用余额");
                }else{
                    ((TextView)cashContainer.findViewById(R.id.cast_id)).setText(title + " "+ unit + priceFormat.format(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().get(castId).getPrice()));
                }
            }
        }

        //押金
        Iterator<String> depositKeys = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().keySet().iterator();
        // The deposit map gets the same scan: the first checked entry's id, or "undefined" if none
        // is checked.
        String depositId = "undefined";
        while (depositKeys.hasNext()) {

            String key = depositKeys.next();
            if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().get(key).getIsCheck() == 1) {
                depositId = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().get(key).getId();
                break;
            }
        }
        if(depositId.equals("undefined")){
            ((TextView)depositContainer.findViewById(R.id.deposit_id)).setText("不使用押金");
        }else {
            // Unlike the balance row, an id that is not a key falls back to 不使用押金 (no deposit
            // used), so every path here rewrites the deposit label.
            if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().containsKey(depositId)) {

                if (depositId.equals("-100")) {
                    ((TextView) depositContainer.findViewById(R.id.deposit_id)).setText("不使用押金");
                } else {
                    ((TextView) depositContainer.findViewById(R.id.deposit_id)).setText(title + " "+ unit + priceFormat.format(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().get(depositId).getPrice()));
                }
            }else{
                ((TextView) depositContainer.findViewById(R.id.deposit_id)).setText("不使用押金");
            }
        }
    }
    /**
     * Runs once, from the constructor. It sets the first discount row visibility, the hand card
     * summary and the pay type label, and attaches a separate listener object to the close button,
     * the commit text and each tappable row. Each listener is built with this view.
     */
    private void setupListeners(View root,View container){
        // 关闭收银界面
        Button btn = (Button) root.findViewById(R.id.close_but_id);
        BackOrDetailClick l = new BackOrDetailClick(this);
        btn.setOnClickListener(l);

        View castCardContainer = root.findViewById(R.id.castcard_container_id);
        View payTypeContainer = root.findViewById(R.id.paytype_container_id);
        View cashContainer = root.findViewById(R.id.cast_container_id);
        View depositContainer = root.findViewById(R.id.deposit_container_id);
        View discountContainer = root.findViewById(R.id.discount_container_id);
        PayCommitBean paycommitInfo = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo();
        if(paycommitInfo != null){
            // If the current pay type has no entry in payTypeList, get returns null and getTitle
            // throws. The catch prints the trace and leaves the discount row at its layout
            // visibility.
            try{
                String payTypes = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getTitle();//获取付款类型

                if(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getIsCanDiscount() != 1){
                    discountContainer.setVisibility(View.GONE);
                }else{
                    if(payTypes.contains("会员")){
                        discountContainer.setVisibility(View.GONE);
                    }else{
                        discountContainer.setVisibility(View.VISIBLE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        TextView castCardView = (TextView)castCardContainer.findViewById(R.id.castcard_id);
        String str = "";

        // Joins at most the first three card strings, each followed by ';'. For example, five
        // cards X, Y, Z, U, V give "X;Y;Z;". A null array leaves the label empty.
        for(int i = 0; PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getCardStrArray() != null &&i < PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getCardStrArray().length; i++){
            if(i == 3){
                break;
            }else{
                str += PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getCardStrArray()[i] + ";";
            }
        }
        castCardView.setText(str);

        castCardContainer.setOnClickListener(new ShowTimesPopupClick(this));

        String payType = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType();//获取付款类型

        // Uses the same 现金 fallback as show() when the pay type is not in payTypeList.
        String title = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().containsKey(payType) ? PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().get(payType).getTitle() : "现金";//获取付款类型
        ((TextView)payTypeContainer.findViewById(R.id.paytype_id)).setText(title);

        payTypeContainer.setOnClickListener(new ShowEditCountPopupClick(this));
        cashContainer.setOnClickListener(new ShowPaymentPopupClick(this));
        depositContainer.setOnClickListener(new DismissAndShowClickListener(this));
        discountContainer.setOnClickListener(new ShowSecondaryClickListener(this));
        ((TextView)root.findViewById(R.id.tv_commit)).setOnClickListener(new PayTypeClickListener(this));

    }

    /**
     * Shows the loading view, builds a postPayBean from the store and sends it. The pay type
     * string must be numeric, because Integer.parseInt throws NumberFormatException on any other
     * text. That happens before the request is made, so the loading view stays up.
     */
    final void commitPayment(){
        loadingView.showLoading();
        // Carries one entry, the serialized postPayBean, under a fixed key.
        HashMap<String,Object> parms  = new HashMap<>();
        postPayBean info = new postPayBean();
        HashMap<String, CastListBean> typeCastMoney = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney();
        //选择的余额中余额数量
        CastListBean castListBean = new CastListBean();

        if(typeCastMoney.containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType())){
            castListBean = typeCastMoney.get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType());
        }
        // The price is sent whole, cents included, as show() subtracted it from the pay price.
        info.setBalanceid(castListBean.getIsCheck() == 1 ? castListBean.getPrice() : 0);

        //押金
        HashMap<String, DepositListBean> typedepositMoney = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney();

        DepositListBean depositListBean = new DepositListBean();

        // The deposit uses the same fallback and is sent the same way.
        if(typedepositMoney.containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType())){
            depositListBean =  typedepositMoney.get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType());
        }
        info.setDepositid(depositListBean.getIsCheck() == 1 ? depositListBean.getPrice() : 0);
        // The hand card number is copied from the store as is.
        info.setHand_card_no(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getHand_card_no());
        //折扣
        String reason = "";
        float limMony = 0;
        int discountId = 0;
        if(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType())){
            reason = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getDicountReason();
            limMony = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getDiscountPrice();
            discountId = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getDisCountType();
        }
        info.setModifyinfo(reason);//备注
        info.setModifymoney(limMony);//修改金额
        info.setModifyreasonid(discountId);//折扣类型
        //支付金额
        info.setPayprice(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getRealPayPrice());
        //支付类型
        info.setPaytype(Integer.parseInt(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()));
        //服务服务和产品消费

        ArrayList<ListItemBean> listItemBeans = new ArrayList<>();

        // Walks every consumption group and every order in it. Only orders whose isSelect is true
        // are sent, each copied as its id, orderserviceid and ordertype. An empty list yields an
        // empty service_list.
        List<ConSumptionListBean> conSumptionListBeanList = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getConSumptionList();

        for(int i = 0; i < conSumptionListBeanList.size(); i++){
            for(int k = 0; k < conSumptionListBeanList.get(i).getOrderlist().size(); k++){


                if(conSumptionListBeanList.get(i).getOrderlist().get(k).isSelect()){

                    ListItemBean listItemBean = new ListItemBean();
                    listItemBean.setId(conSumptionListBeanList.get(i).getOrderlist().get(k).getId());
                    listItemBean.setOrderserviceid(conSumptionListBeanList.get(i).getOrderlist().get(k).getOrderserviceid());
                    listItemBean.setOrdertype(conSumptionListBeanList.get(i).getOrderlist().get(k).getOrdertype());

                    listItemBeans.add(listItemBean);
                }
            }
        }
        info.setService_list(listItemBeans);

        // fastjson's JSON.toJSON converts the bean to a JSONObject, which becomes the only request
        // parameter.
        parms.put("1111", (JSONObject) JSON.toJSON(info));

        // The type is set to 1 before sending, and the handler's switch also acts only on what
        // equal to 1.
        handler.setCurrentType(1);
        // handler is passed to the request, and handleMessage later reads msg.obj as a NetInfo
        // reply.
        HttpClientConnector.HttpClientRequestCommon("https://appshop.payments.example/api2.1/pay/orderpay.aspx", parms, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
    /**
     * A static nested class, so it keeps no implicit reference to the enclosing view. Both targets
     * are weak, and a message is dropped when either the activity or the view has been collected.
     */
    public static class PayResponseHandler extends TypedHandler {
        private WeakReference<Activity> activityRef;
        private WeakReference<PayOrderSelectView> viewRef;
        public PayResponseHandler(Activity activity,PayOrderSelectView view) {
            super(activity);
            activityRef = new WeakReference<Activity>(activity);
            viewRef = new WeakReference<PayOrderSelectView>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                 return;
            }
            if (viewRef.get() == null) {
                return;
            }
            Activity activity = activityRef.get();
            PayOrderSelectView view = viewRef.get();

            switch(msg.what){
                case 1:
                    // The loading view is dismissed before the code is checked, so it closes for
                    // every reply with what 1, whether the payment succeeded or not.
                    view.loadingView.dismiss();

                    NetInfo netInfo = (NetInfo) msg.obj;
                    // A null NetInfo is ignored once the loading view has closed.
                    if(null != netInfo){
                        // On code 0, the data string is parsed as a JSON object and its "id" value
                        // goes to CollectMoneySuccessActivity. A parse error or a missing "id" is
                        // printed, and no screen opens.
                        if(netInfo.getCode() == 0) {
                            try {
                                org.json.JSONObject json = new org.json.JSONObject(netInfo.getData());
                                Intent intent = new Intent(activity, CollectMoneySuccessActivity.class);
                                intent.putExtra("id", json.getString("id"));
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (netInfo.getCode() == -1) {

                        }else if(netInfo.getCode() == -2){

                        }else if(netInfo.getCode() == -100){
                            // On code -100, the server's message is shown as a custom toast.
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                    }
                    break;
            }
        }
    }
}
