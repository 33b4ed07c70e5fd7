/*
 * Runs a member-card checkout screen: it reads the chosen card from the intent and the order lines
 * from PayCommitStore, asks the server for the price payable with that card, and lets the user
 * pick a reduction reason and amount before paying. Three POST requests share one PayHandler, each
 * tagged by setCurrentType (0 price, 3 reduction reasons, 2 payment). The handler writes results
 * back into the activity's fields and calls refreshView or buildDiscountFilterList. The amount
 * field's watcher keeps modifyMoney within realPrice, and refreshView derives the shown total and
 * points from realPrice, modifyMoney and fee.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.ConSumptionListBean;
import com.valdatro.magician.bean.DiscountTypeBean;
import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.callbacks.ItemSelectListener;
import com.valdatro.magician.info.DiscountTypeInfo;
import com.valdatro.magician.info.MemberCardPriceInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.PasswordInputPopup;
import com.valdatro.magician.widget.ZoneFilterPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click listener, amount-field watcher, popup item listener and popup dismiss
 * callback, so all these events land in the methods below.
 */
public class MemberCardPayActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ItemSelectListener,
        ZoneFilterPopup.DismissCallback {
    CustomLoadingView loadingView;
    PasswordInputPopup passwordPopup;
    /**
     * Created with the activity and reused by every request; its weak reference lets the activity
     * be collected while replies are pending.
     */
    PayHandler handler = new PayHandler(this);
    /**
     * Replaced by the parsed reply in handlePriceResult; only realprice and fee are copied out of
     * it for display.
     */
    MemberCardPriceInfo priceInfo = new MemberCardPriceInfo();
    /**
     * Price payable as returned by the server, and the upper bound for modifyMoney; it stays 0
     * until the price reply arrives, so until then any typed reduction is capped at 0.
     */
    float realPrice = 0;
    /**
     * Added on top of realPrice - modifyMoney in both the shown total and the points figure.
     */
    float fee = 0;
    /**
     * Reduction typed by the user, kept between 0 and realPrice by afterTextChanged and sent to
     * the server as modifymoney.
     */
    private float modifyMoney = 0;
    /**
     * Popup entries: the first is the id-0 no-reduction choice, followed by one entry per reason
     * from the server.
     */
    private ArrayList<ZoneFilterBean> discountFilterList;
    private ZoneFilterPopup selectPopView = new ZoneFilterPopup();
    private TextView priceTv;
    private TextView cardNumberTv;
    private TextView integralTv;
    private RelativeLayout discountTypeRl;
    private TextView discountTypeTv;
    EditText payoffEd;
    private EditText reasonEd;
    private CheckBox discountTypeCb;
    private Button confirmPayBtn;
    private MemberListNewBean memberCard;
    /**
     * Id of the chosen reduction reason; 0 means none, which onClick uses to decide whether the
     * amount and reason fields may be filled.
     */
    private int discountReasonId = 0;
    /**
     * Filled from the reason-list reply by clearing and refilling, so this list object lives as
     * long as the activity.
     */
    List<DiscountTypeBean> discountTypes = new ArrayList<DiscountTypeBean>();
    /**
     * Order groups from the shared payment store; only lines whose isSelect() is true are sent in
     * service_list.
     */
    private List<ConSumptionListBean> consumptionList;

    private String handCardNo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_pay);
        initData();
        initView();
        bindListeners();
        loadOrderMoney();
        requestReasonList();
        buildDiscountFilterList();
    }

    private void requestReasonList() {
        HashMap<String, Object> mData = new HashMap<String, Object>();
        // Type 3 matches the reason-list branch of PayHandler, which rebuilds the popup entries.
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon(REASON_LIST, mData, handler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1,
                null);
    }

    private void requestOrderMoney() {
        HashMap<String, Object> mData = new HashMap<String, Object>();
        JSONObject json = new JSONObject();
        json.put("hand_card_no", handCardNo);
        json.put("cardno", memberCard.getCard_no());
        json.put("isdiscount", memberCard.getMemberPayOff());
        json.put("isuser", memberCard.getMemberPrice());
        json.put("realshopid", memberCard.getRealshopid());
        JSONArray  serviceListArray = new JSONArray() ;

        // Collects one object with orderserviceid, ordertype and id per selected order line across
        // all groups; with two groups of three lines where two lines are selected, the array holds
        // two objects.
        for (int i = 0; i < consumptionList.size(); i++) {
            for (int j = 0; j < consumptionList.get(i).getOrderlist().size(); j++) {
                if (consumptionList.get(i).getOrderlist().get(j).isSelect()) {
                    JSONObject serviceJson = new JSONObject() ;
                    serviceJson.put("orderserviceid", consumptionList.get(i).getOrderlist().get(j).getOrderserviceid());
                    serviceJson.put("ordertype", consumptionList.get(i).getOrderlist().get(j).getOrdertype());
                    serviceJson.put("id",consumptionList.get(i).getOrderlist().get(j).getId());
                    serviceListArray.add(serviceJson) ;

                }

            }

        }
        json.put("service_list",serviceListArray) ;
        // The whole request travels as one JSON string under the key 1111.
        mData.put("1111", json.toJSONString());
        // Type 0 routes the reply to handlePriceResult.
        handler.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon(GET_ORDER_PRICE_BY_VIP, mData,
                handler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1,
                null);
    }

    private void bindListeners() {
        confirmPayBtn.setOnClickListener(this);
        payoffEd.addTextChangedListener(this);
        discountTypeRl.setOnClickListener(this);
        selectPopView.setOnPopSelectItemListener(this);
        discountTypeTv.setOnClickListener(this);
        discountTypeCb.setOnClickListener(this);
        selectPopView.setOndissmissLintener(this);
        payoffEd.setOnClickListener(new CursorToEndListener(this));
        // The retry action of the loading view's error state repeats the price request.
        loadingView.setmReloadCallback(new CustomLoadingView.Callback() {

            @Override
            public void reload() {
                loadOrderMoney();
            }

        });
    }

    private void initData() {
        // The card must be passed as a Parcelable extra; initView, refreshView and every request
        // dereference it.
        memberCard = getIntent().getParcelableExtra("membercard");
        consumptionList = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                .getPaycommitInfo().getConSumptionList();
        handCardNo = PayCommitStore.getInstance(AppLoader.getInstance())
                .getNewdatas().getPaycommitInfo().getHand_card_no();
    }

    private void initView() {
        setTitle("会员卡支付");

        priceTv = (TextView) findViewById(R.id.price_tv);
        confirmPayBtn = (Button) findViewById(R.id.confir_pay_btn);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        cardNumberTv = (TextView) findViewById(R.id.card_number_tv);
        integralTv = (TextView) findViewById(R.id.integral_tv);
        payoffEd = (EditText) findViewById(R.id.payoffcast_ed);
        reasonEd = (EditText) findViewById(R.id.reason_ed);
        discountTypeRl = (RelativeLayout) findViewById(R.id.discount_type_rl);
        discountTypeTv = (TextView) findViewById(R.id.discount_type_tv);
        discountTypeCb = (CheckBox) findViewById(R.id.discount_type_cb);
        // Draws the first total, which is fee alone while realPrice and modifyMoney are still 0.
        refreshView();
        // The reduction section is shown only when the stored payment info has isCanDiscount 1;
        // for any other value it is hidden.
        if (PayCommitStore.getInstance(AppLoader.getInstance())
                .getNewdatas().getPaycommitInfo().getIsCanDiscount() == 1) {
            findViewById(R.id.discount_ll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.discount_ll).setVisibility(View.GONE);
        }
        cardNumberTv.setText(memberCard.getCard_no());

    }


    private static final String REASON_LIST = "https://api.shop.example/api2.1/order/modifyreasonlist.aspx";
    private static final String GET_ORDER_PRICE_BY_VIP = "https://api.shop.example/api2.1/pay/getordermoneybyvip.aspx";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private int selectionStart;
    private int selectionEnd;

    /**
     * Accepts digits with an optional point and at most one decimal digit: 12 and 12.5 pass, while
     * 12.55, .5 and an empty string fail.
     */
    public static boolean isOnlyPointNumber(String number) {
        String regex = "^\\d+\\.?\\d{0,1}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher match = pattern.matcher(number);
        return match.matches();
    }


    @Override
    public void afterTextChanged(Editable s) {
        try {
            selectionStart = payoffEd.getSelectionStart();
            selectionEnd = payoffEd.getSelectionEnd();
            // When the new text breaks the number pattern, the character just before the cursor is
            // removed, so typing another digit after 12.5 turns 12.55 back into 12.5, and the
            // cursor moves to the end.
            if(!isOnlyPointNumber(payoffEd.getText().toString())&&s.length() > 0){
                s.delete(selectionStart - 1, selectionEnd);
                payoffEd.setText(s);
                payoffEd.setSelection(s.length());
            }

            if (!TextUtils.isEmpty(s.toString())) {
                // Amounts above realPrice are clamped: with realPrice 88.5, typing 100 sets
                // modifyMoney to 88.5 and the text to 88; setting the text runs this watcher
                // again, which reads 88, so modifyMoney ends as 88.
                if (Float.parseFloat(s.toString()) > realPrice) {
                    modifyMoney = realPrice;
                    payoffEd.setText(String.valueOf((int)modifyMoney));
                    payoffEd.setSelection(String.valueOf((int)modifyMoney).length());
                } else {
                    modifyMoney = Float.parseFloat(s.toString());
                }
            } else {
                // An empty field means no reduction.
                modifyMoney = 0;
            }
            refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discount_type_cb:
            case R.id.discount_type_rl:
            case R.id.discount_type_tv:
                if (discountFilterList == null) {
                    loadingView.showLoading();
                    requestReasonList();
                }
                // The checkbox stays checked while the popup is open; ondissmiss and onSelectItem
                // uncheck it.
                selectPopView.showPopView(discountFilterList, discountTypeRl, R.id.discount_type_rl);
                discountTypeCb.setChecked(true);
                break;
            case R.id.confir_pay_btn:
                // With a reason chosen, an amount is required.
                if (discountReasonId != 0 && TextUtils.isEmpty(payoffEd.getText().toString())) {

                    ToastMessages.showCustomMessage("减免金额不能为空");
                    return;
                }

                // Without a reason, neither an amount nor reason text may be entered.
                if (discountReasonId == 0 && (!TextUtils.isEmpty(payoffEd.getText().toString()) || !TextUtils.isEmpty(reasonEd.getText().toString()))) {
                    ToastMessages.showCustomMessage("请选择减免类型");
                    return;
                }

                // Cards with isPwd 1 open the password popup instead of paying here; other cards
                // pay at once with an empty password.
                if (memberCard.getIsPwd() == 1) {
                    passwordPopup = new PasswordInputPopup(MemberCardPayActivity.this);
                    passwordPopup.setOutsideTouchable(false);
                    passwordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                    passwordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    passwordPopup.showAtLocation((View) findViewById(R.id.main_rl), Gravity.CENTER, 0, 0);
                    passwordPopup.setOnDismissListener(new MemberCardPayDismissListener(this));
                    passwordPopup.setOnPostBtnClickListener(new MemberCardPayPostClickListener(this));
                } else {
                    payByMember("");
                }

                break;
        }

    }

    @Override
    public void onSelectItem(Object item, int pos) {
        discountTypeCb.setChecked(false);
        ZoneFilterBean bean = (ZoneFilterBean) item;
        discountReasonId = bean.getId();
        discountTypeTv.setText(bean.getName());
        // Choosing the no-reduction entry clears both fields; clearing the amount runs
        // afterTextChanged, which resets modifyMoney to 0.
        if (discountReasonId == 0) {
            reasonEd.setText("");
            payoffEd.setText("");
        }

    }

    @Override
    public void ondissmiss() {
        discountTypeCb.setChecked(false);

    }

    /**
     * Total is realPrice - modifyMoney + fee; points are that total cut to an int and divided by
     * getScore() with integer division, so 100 - 10 + 5 = 95 with score 10 gives 9. A score of 0
     * shows 0 points instead of dividing.
     */
    public void refreshView() {

        priceTv.setText(getResources().getString(R.string.money_fomat, realPrice - modifyMoney + fee));
        if (memberCard.getScore() == 0) {
            integralTv.setText("0");
        } else {

            integralTv.setText(((int) (realPrice - modifyMoney + fee)) / memberCard.getScore() + "");
        }

    }

    /**
     * Rebuilds the entries in place: called at start, when discountTypes is still empty, and again
     * from the reason-list reply.
     */
    private void buildDiscountFilterList() {

        if (discountFilterList == null) {
            discountFilterList = new ArrayList<ZoneFilterBean>();
        }

        discountFilterList.clear();


        ZoneFilterBean allFilterBean = new ZoneFilterBean(0, "不减免", true);
        discountFilterList.add(allFilterBean);

        if (discountTypes != null) {
            for (int i = 0; i < discountTypes.size(); i++) {
                ZoneFilterBean bean = new ZoneFilterBean(
                        discountTypes.get(i).getId(), discountTypes.get(i)
                        .getTitle_name(), false);
                discountFilterList.add(bean);
            }
        }
    }

    /**
     * Shows the loading view only if it is not already up, then requests the price; without a
     * network the error view appears, and its retry calls this method again.
     */
    final void loadOrderMoney() {
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            requestOrderMoney();
        } else {
            loadingView.showError();
        }
    }

    /**
     * Sends the same card and order-line data as the price request, plus the password, reduction
     * amount, reason text and reason id; type 2 routes the reply to the payment branch of
     * PayHandler.
     */
    final void payByMember(String password) {
        loadingView.setTransparentMode(2);
        loadingView.showLoading();
        HashMap<String, Object> mData = new HashMap<String, Object>();
        JSONObject json = new JSONObject();
        json.put("hand_card_no", handCardNo);
        json.put("cardno", memberCard.getCard_no());
        json.put("pwd", password);
        json.put("isdiscount", memberCard.getMemberPayOff());
        json.put("isuser", memberCard.getMemberPrice());
        json.put("realshopid", memberCard.getRealshopid());
        json.put("modifymoney", modifyMoney);
        json.put("modifyinfo", !TextUtils.isEmpty(reasonEd.getText().toString()) ? reasonEd.getText().toString() : "");
        json.put("modifyreasonid", discountReasonId);
        JSONArray  serviceListArray = new JSONArray() ;
        for (int i = 0; i < consumptionList.size(); i++) {
            for (int j = 0; j < consumptionList.get(i).getOrderlist().size(); j++) {
                if (consumptionList.get(i).getOrderlist().get(j).isSelect()) {
                    JSONObject serviceJson = new JSONObject() ;
                    serviceJson.put("orderserviceid", consumptionList.get(i).getOrderlist().get(j).getOrderserviceid());
                    serviceJson.put("ordertype", consumptionList.get(i).getOrderlist().get(j).getOrdertype());
                    serviceJson.put("id",consumptionList.get(i).getOrderlist().get(j).getId());
                    serviceListArray.add(serviceJson) ;

                }

            }
        }

        json.put("service_list",serviceListArray) ;
        mData.put("1111", json.toJSONString());
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon(VIP_PAY_COMMIT, mData,
                handler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1,
                null);
    }

    private static final String VIP_PAY_COMMIT = "https://api.shop.example/api2.1/pay/orderpaybyvip.aspx";

    /**
     * Dispatches replies by msg.what: 0 price, 2 payment, 3 reduction reasons. In each branch,
     * code 0 means success and -100 shows the server's message.
     */
    private static class PayHandler extends TypedHandler {
        WeakReference<MemberCardPayActivity> activityRef;

        public PayHandler(MemberCardPayActivity activity) {
            this.activityRef = new WeakReference<MemberCardPayActivity>(
                    activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the activity has been collected are dropped.
            MemberCardPayActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Any reply ends the loading state, whatever its type.
            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }
            NetInfo info = (NetInfo) msg.obj;
            switch (msg.what) {
                case 0:
                    switch (info.getCode()) {
                        case 0:
                            handlePriceResult(activity, info);
                            break;
                        // Codes -1 and -2 show a load-failure toast and switch to the error state;
                        // other non-zero codes switch to it without a toast.
                        case -1:
                        case -2:
                            ToastMessages.showCustomMessage("加载失败");
                            showErrorState(activity);
                            break;

                        case -100:
                            ToastMessages.showCustomMessage(info.getMsg());
                            showErrorState(activity);
                            break;
                        default:
                            showErrorState(activity);
                            break;
                    }
                    break;

                case 2:
                    activity.loadingView.dismiss();
                    switch (info.getCode()) {
                        case 0:

                            try {
                               // The payment reply data must be a JSON object with an id field; if
                               // it is not, the exception is logged and no screen opens.
                               org.json.JSONObject json  = new org.json.JSONObject(info.getData()) ;
                                Intent intent = new Intent(activity,
                                        CollectMoneySuccessActivity.class);
                                intent.putExtra("id", json.getString("id"));
                                activity.startActivity(intent);
                            } catch (org.json.JSONException e) {

                                e.printStackTrace();
                            }

                            break;
                        // Payment failures only show a toast and leave the screen as it is, so the
                        // user can try again.
                        case -1:
                        case -2:
                            ToastMessages.showCustomMessage("加载失败");
                            break;

                        case -100:
                            ToastMessages.showCustomMessage(info.getMsg());
                            break;
                        default:
                            break;
                    }

                    break;
                case 3:
                    activity.loadingView.dismiss();
                    try {
                        switch (info.getCode()) {
                            case 0:

                                // Each server reason is copied into a DiscountTypeBean, reasonname
                                // to title and reasonid to id, before the popup entries are
                                // rebuilt.
                                DiscountTypeInfo discountTypeInfo = JSON
                                        .parseObject(info.getData(), DiscountTypeInfo.class);

                                List<DiscountTypeBean> mDatas = new ArrayList<DiscountTypeBean>();

                                for (int i = 0; i < discountTypeInfo.getReasonlist().size(); i++) {
                                    DiscountTypeBean bean = new DiscountTypeBean();
                                    bean.setTitle_name(discountTypeInfo.getReasonlist().get(i).getReasonname());
                                    bean.setId(discountTypeInfo.getReasonlist().get(i).getReasonid());
                                    mDatas.add(bean);
                                }
                                activity.discountTypes.clear() ;
                                activity.discountTypes.addAll(mDatas);
                                activity.buildDiscountFilterList();

                                break;

                            case -100:
                                ToastMessages.showCustomMessage(info.getMsg());
                                break;

                            case -2:

                                break;

                            default:
                                break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }



        }

        /**
         * Copies realprice and fee into the activity and redraws; a fastjson parse error is
         * swallowed, keeping the old values.
         */
        private static void handlePriceResult(
                MemberCardPayActivity activity, NetInfo info) {
            try {
                MemberCardPriceInfo priceInfo = JSON.parseObject(
                        info.getData(), MemberCardPriceInfo.class);
                activity.realPrice = priceInfo.getRealprice();
                activity.fee = priceInfo.getFee();

                activity.priceInfo = priceInfo;
                activity.refreshView();
            } catch (JSONException je) {

            }
        }

        /**
         * Picks the no-content view when a network is present, and otherwise the error view with
         * its retry.
         */
        private static void showErrorState(MemberCardPayActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }
    }


}
