/*
 * Runs the checkout screen for one order. It loads the order's amounts, pay types, deposits and
 * online payments from the server, lets the cashier tick pay rows, deposits, a credit company, a
 * reduction, a promotion and rounding, recomputes what is still owed, and submits the payment.
 * Each request sets a type number on the shared NetResultHandler just before sending, and the
 * handler's switch on msg.what uses the same numbers to write each reply back into the activity's
 * fields. payMethods, depositList, selectedMember, modifyMoney and the isDiscount/isUCardPrice
 * flags are shared by the click handlers, updatePriceViews and the two request builders
 * loadOrderMoney and payOrderMoney. Paying needs remainingAmount to be exactly 0, and a ticked row
 * with pay-type id -1 first goes through the default-auth lookup (case 143).
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import com.google.zxing.client.android.CaptureActivity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CardListAdapter;
import com.valdatro.magician.adapter.CreditCompanyAdapter;
import com.valdatro.magician.adapter.DepositListAdapter;
import com.valdatro.magician.adapter.ListBaseAdapter;
import com.valdatro.magician.adapter.PayMethodAdapter;
import com.valdatro.magician.adapter.PromotionAdapter;
import com.valdatro.magician.bean.DepositListBean;
import com.valdatro.magician.bean.DiscountTypeBean;
import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.bean.PromotionItemBean;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.bean.TimeCardBean;
import com.valdatro.magician.info.CreditCompanyInfo;
import com.valdatro.magician.info.DepositListInfo;
import com.valdatro.magician.info.DiscountTypeInfo;
import com.valdatro.magician.info.MemberAuthList;
import com.valdatro.magician.info.MemberCardListInfo;
import com.valdatro.magician.info.MemberDefaultAuthInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.NewMemberInfo;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.info.OnlinePayListInfo;
import com.valdatro.magician.info.OrderPayInfo;
import com.valdatro.magician.info.PaySuccessBackInfo;
import com.valdatro.magician.info.PaySysParams;
import com.valdatro.magician.info.PayTypeListInfo;
import com.valdatro.magician.info.QcodeCircleInfo;
import com.valdatro.magician.info.QcodeSucessInfo;
import com.valdatro.magician.info.TegetherCardListInfo;
import com.valdatro.magician.info.promotionListInfo;
import com.valdatro.magician.utils.AccountSettler;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.DoubleClickUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.PrintManager;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.AdapterGridView;
import com.valdatro.magician.widget.CheckCodeDialog;
import com.valdatro.magician.widget.CheckPasswordDialog;
import com.valdatro.magician.widget.CheckUserDialog;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.CustomPopupWindow;
import com.valdatro.magician.widget.DiscountPopup;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.NestFullListView;
import com.valdatro.magician.widget.PayWayPopup;
import com.valdatro.magician.widget.SearchMemberPopup;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.util.TextUtils;

/**
 * Registers itself in setLintener as the click listener for the promotion, deposit, discount,
 * same-card, add and commit views, so onClick's switch on the view id handles all of them in one
 * place.
 */
public class PayBillActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.card_list_tv)
    TextView mCardListTv;
    @BindView(R.id.right_icon3)
    ImageView mRightIcon3;
    @BindView(R.id.discount_container_id)
    RelativeLayout mDiscountContainerId;
    @BindView(R.id.discount_ed)
    EditText mDiscountEd;
    @BindView(R.id.right_icon)
    ImageView mRightIcon;
    @BindView(R.id.down_select)
    CheckBox mDownSelect;
    /**
     * Not bound by ButterKnife: initView looks these two up by id. setLintener hands them to
     * setOnClickListener, which is why onCreate calls initView before setLintener.
     */
    EditText promotionEd;
    RelativeLayout promotionContainer;
    @BindView(R.id.tv_no_change)
    TextView mTvNoChange;
    /**
     * Starts with the hand card number from the intent (initView) and later shows the picked
     * member's card number or mobile, or a same-card pick. The same-card popup's dismiss listener
     * compares its text with handCardNo to decide whether mDownSelect stays ticked.
     */
    @BindView(R.id.tv_no_change_num)
    CustomEdittext cardNoEdit;
    @BindView(R.id.cardNo_content)
    RelativeLayout mCardNoContent;
    @BindView(R.id.deposit_container_id)
    RelativeLayout mDepositContainerId;
    @BindView(R.id.should_pay_tv)
    TextView mShouldPayTv;
    @BindView(R.id.derate_tv)
    TextView mDerateTv;
    @BindView(R.id.convert_tv)
    TextView mConvertTv;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_sul_price)
    TextView mTvSulPrice;
    @BindView(R.id.moling_id)
    CheckBox mMolingCK;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.scroll_content)
    ScrollView mScrollContent;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.custom_loading_view)
    CustomLoadingView mCustomLoadingView;

    /**
     * Set by updatePriceViews to the amount before rounding minus the amount after, e.g. 123.45
     * under rule 1_ leaves about 0.45. payOrderMoney sends it as ZeroPayMoney, and case 7 resets
     * it to 0 when ShouldPay equals Fee.
     */
    float wipeZeroAmount; //抹零的钱
    @BindView(R.id.add_btn)
    Button mAddBtn;
    @BindView(R.id.pay_way_list_view)
    NestFullListView mPayWayListView;
    @BindView(R.id.suopai_container_id)
    LinearLayout mSuopaiContainerId;
    @BindView(R.id.deposit_ed)
    EditText mDepositEd;
    /***
     * 首次加载订单金额后置为1
     */
    private int initLoadState = 0;
    /**
     * Maps hand card numbers to their card ids and comes from the intent in initData. Both request
     * builders send the id stored for handCardNo as OrderLCardID, and the same-card dropdown lists
     * every other key.
     */
    HashMap<String, Integer> cardHashList;
    /**
     * Holds the member card's matched count-card groups from case 6. Both request builders flatten
     * every item of every group into UCardTimesInfo; initView gives it an empty list so those
     * loops run over nothing until a match arrives.
     */
    TimeCardBean timeCardData = new TimeCardBean();
    public PrintManager onlinePayHelper;
    /**
     * Case 136 schedules another status query only while this is 1 or 2, and the 30 s timeout in
     * showPayingDialog sets it back to 0, which ends the polling. The add popup's dismiss listener
     * reloads the online list when it is 2.
     */
    int payPollState = 0;  //扫码支付轮询状态
    /**
     * Filled in onActivityResult from the scanner's money extra after the ￥ sign is removed, e.g.
     * "￥88.50" becomes 88.5.
     */
    public float scanMoney = 0;
    /**
     * Written by case 134 from the server's OrderPayTypeID and by refundOnlinePay from the row's
     * order id; queryOrderState sends it as OnlinePayPayOrderID.
     */
    public int onlinePayOrderId = 0; //当前正在支付的在线支付订单
    /**
     * Remembered by RunMemberAuth so case 144 knows the next step: 1 opens the staff dialog, and 3
     * opens the password dialog when the member card has a password or pays at once with AuthID 3
     * when it has none.
     */
    private int pendingAuthType = 0; //权限认证类型
    /**
     * Holds the rounding checkbox row, which case 7 hides when ShouldPay equals Fee and shows
     * otherwise.
     */
    public View molingContainer;
    /**
     * Settles the hand card after a 买单并结账 payment succeeds (case 8 with isOrdering set). Its
     * callback, built in onCreate, opens the success screen on code 0.
     */
    public AccountSettler settleHelper;

    String payTitle;
    /**
     * Read from the intent in initData. Order, pay and deposit requests send it or the card id it
     * maps to; the same-card pick changes only the shown text, not this value.
     */
    String handCardNo;
    /**
     * Reduction amount that updatePriceViews subtracts from ShouldPay and payOrderMoney sends as
     * ModifyMoney; showDiscountDialog passes it to the popup as the current sum.
     */
    double modifyMoney;
    String modifyReason;
    /**
     * -1 means no whole-order reduction reason. commitPay sets isDiscount for any other value, and
     * showDiscountDialog hands it to the popup as the current type.
     */
    int modifyReasonId = -1;
    /**
     * Replaced by each successful case 7 reply. updatePriceViews returns at once while its DTO is
     * null, and matchUCardCount, payOrderMoney and showDiscountDialog read that DTO.
     */
    OrderPayInfo orderPayInfo = new OrderPayInfo();
    /**
     * -1 means no credit company chosen. payOrderMoney stops with a toast when a ticked row's
     * title contains 挂账 while this is -1, and the add popup refuses a second credit row or a
     * member card while it is set.
     */
    int creditCompanyId = -1;
    String remarkText = "";
    /**
     * When true, both deposit views refuse to open the deposit popup.
     */
    boolean isCreditUsed = false;
    boolean isMemberCardUsed = false;
    /**
     * Replaced by case 140 with the server parameter. While it is "1", case 6 drops a stored-value
     * member card (card_model 1) that has no balance left and no matched count items.
     */
    public String balancePayRule = "1";
    /**
     * Read and cleared by case 8: when it was true the successful payment is followed by settling
     * the hand card; when false the success screen opens at once.
     */
    private boolean isOrdering = false;
    /**
     * Taken from case 8's reply just before settling, then handed to the success screen by
     * settleHelper's callback.
     */
    public String payNumber = "";
    public String payOrderCode = "";
    /**
     * Stored by case 143. Case 144 acts on a passed auth check only while this is non-null.
     */
    private MemberDefaultAuthInfo defaultAuthInfo;

    /**
     * Builds the PayJson body for API.Pay.PayOrderMoney and sends it as type 8. memberType goes
     * out as AuthID: commitPay passes 0 when no member auth is needed and the auth paths pass 3.
     * The loop over payMethods can return before the loading view appears, so a missing credit
     * company sends nothing.
     */
    public void payOrderMoney(String password, int memberType, String smsAuthCode) {
        // Stays 0 when no member card is selected; otherwise the card's own shop id is sent as
        // RealShopID.
        int realshopid = 0;

        if (selectedMember != null) {
            selectedMember.getCard_no();
            realshopid = selectedMember.getRealshopid();
        }
        HashMap<String, Object> paraMap = new HashMap<>();
        JSONObject childObject = new JSONObject();

        // One entry per matched item across all groups: two groups with 2 and 1 items give
        // UCardTimesInfo three entries.
        JSONArray ponitServicePayList = new JSONArray();
        for (int i = 0; i < timeCardData.getData().size(); i++) {
            for (int j = 0; j < timeCardData.getData().get(i).getItemInfos().size(); j++) {
                JSONObject reason = new JSONObject();
                reason.put("ServiceID", timeCardData.getData().get(i).getItemInfos().get(j).getServiceID());
                reason.put("DeductionTimes", timeCardData.getData().get(i).getItemInfos().get(j).getDeductionTimes());
                reason.put("TimesServiceID", timeCardData.getData().get(i).getItemInfos().get(j).getTimesServiceID());
                ponitServicePayList.add(reason);
            }
        }
        childObject.put("UCardTimesInfo", ponitServicePayList);
        childObject.put("ZeroPayMoney", wipeZeroAmount);
        childObject.put("AuthID", memberType);
        childObject.put("SmsAuthCode", smsAuthCode);

        JSONArray jsonArray = new JSONArray();
        // Only ticked rows are considered. A credit row is checked for a chosen company first,
        // because the check returns before any request is made.
        for (int i = 0; i < payMethods.size(); i++) {
            if (payMethods.get(i).isIscheck()) {
                if (payMethods.get(i).getPaytypetitle().contains("挂账") && creditCompanyId == -1) {
                    ToastMessages.showCustomMessage("请选择挂账公司");
                    return;
                }

                // Online rows (types 1–4) are skipped, not sent in AllPayType. Case 138 re-appends
                // them at the end of payMethods, and checked rows appended later, such as a credit
                // row, are still sent.
                if (payMethods.get(i).getPaytypeid() == 1 || payMethods.get(i).getPaytypeid() == 2
                        || payMethods.get(i).getPaytypeid() == 3 || payMethods.get(i).getPaytypeid() == 4) {
                    //在线支付通过多次调用接口提交
                    continue;
                } else {
                    JSONObject reason = new JSONObject();
                    reason.put("PayTypeID", payMethods.get(i).getPaytypeid());
                    reason.put("PayTypeTitle", payMethods.get(i).getPaytypetitle());
                    reason.put("PayMoney", payMethods.get(i).getPayPrice());
                    reason.put("PayClass", payMethods.get(i).getPayClass());
                    jsonArray.add(reason);
                }
            }
        }
        //将多笔押金作为一种大类支付方式提交
        for (int i = 0; i < depositList.size(); i++) {
            DepositListBean bean = depositList.get(i);
            // The "不使用押金" placeholder row, id -100, is left out even if ticked; every other ticked
            // deposit is added.
            if (!"-100".equals(bean.getId())) {
                if (bean.getIsCheck() == 1) {
                    JSONObject reason = new JSONObject();
                    reason.put("PayTypeID", bean.getId());
                    reason.put("PayMoney", bean.getPrice());
                    // Deposits are sent with PayClass 2 whatever their type, while pay rows send
                    // their own getPayClass value.
                    reason.put("PayClass", 2);
                    jsonArray.add(reason);
                }
            }
        }
        // Shown only after validation passed; the loading view is hidden again by NetResultHandler
        // when the reply arrives.
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading();
        // cardHashList.get(handCardNo) is the card id for the hand card from the intent; the
        // member card is sent separately as UcardID, 0 when none is picked.
        childObject.put("OrderLCardID", cardHashList.get(handCardNo));
        childObject.put("UcardID", selectedMember == null ? 0 : selectedMember.getMemberId());
        childObject.put("RealShopID", realshopid);
        // The order being paid comes from the cached order id in MagicianUserInfo, not from an
        // intent extra.
        childObject.put("OrderID", MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID());
        childObject.put("Remark", "");
        childObject.put("ModifyMoney", modifyMoney);
        childObject.put("ModifyReason", modifyReason);
        childObject.put("ModifyReasonID", modifyReasonId);
        childObject.put("IsFingerPrintPay", false);
        childObject.put("CreditAcountID", creditCompanyId);
        childObject.put("PassWord", password);
        childObject.put("OrderCode", "");
        childObject.put("IsDiscount", isDiscount);
        childObject.put("IsUCardPrice", isUCardPrice);
        childObject.put("AllPayType", jsonArray);

        // Static fastjson switches set right before JSON.toJSON converts the pay service list.
        // Being static, they stay set for every later conversion in the process.
        TypeUtils.compatibleWithJavaBean = true;
        TypeUtils.compatibleWithFieldName = true;
        childObject.put("PayServicelist", JSON.toJSON(orderPayInfo.getGetOrderMoneyDTO().getPayServicelist()));
        childObject.put("UCardCountDisPrice", orderPayInfo.getGetOrderMoneyDTO().getUCardCountDisPrice());

        // The whole body travels as one JSON string under PayJson; the server reply lands in case
        // 8.
        paraMap.put("PayJson", childObject.toJSONString());
        netHandler.setCurrentType(8);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.PayOrderMoney", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Counts ticked rows and returns true when there are at most one, e.g. none or only the row
     * just added. The member-card branches of the add popup open the member search only in that
     * case.
     */
    public boolean checkIsFirstAdd() {
        boolean isFirst = false;
        int checkSize = 0;
        for (int i = 0; i < payMethods.size(); i++) {
            if (payMethods.get(i).isIscheck()) {
                checkSize += 1;
            }
        }
        if (checkSize <= 1) {
            isFirst = true;
        } else {
            isFirst = false;
        }
        return isFirst;
    }

    public void commitPay() {
        if (modifyReasonId != -1) {//说明是整单打折
            isDiscount = true;
        }
        // Member auth is needed when any ticked row carries pay-type id -1; that is the only test,
        // the title is not looked at here.
        boolean ischeckVIP = false;
        for (int i = 0; i < payMethods.size(); i++) {
            if (payMethods.get(i).getPaytypeid() == -1 && payMethods.get(i).isIscheck()) {
                ischeckVIP = true;
            }
        }
        // With auth, payment is deferred: case 143 picks a dialog or pays directly. Without it,
        // payment is sent now with an empty password and AuthID 0.
        if (ischeckVIP) {
            GetDefaultAuthType();
        } else {
            payOrderMoney("", 0, "");
        }
    }

    /**
     * Accepts digits with an optional point and up to two decimals: "12", "12." and "12.34" match,
     * while "12.345", ".5" and an empty string do not.
     */
    public static boolean isOnlyPointNumber(String number) {
        String regex = "^\\d+\\.?\\d{0,2}$";
        return Pattern.compile(regex).matcher(number).matches();
    }

    /**
     * Asks for the default member-auth method as type 143; the reply decides between the staff
     * dialog, the password dialog, direct payment and the code dialog.
     */
    public void GetDefaultAuthType() {
        HashMap<String, Object> paraMap = new HashMap<>();
        netHandler.setCurrentType(143);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.DefaultUcardAuthMethodGet", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Type 142; the reply refills the shared check list in MagicianUserInfo with id and title
     * pairs. Case 7 requests it once, on the first successful order-amount reply.
     */
    public void GetMemberAuthTypeList() {
        HashMap<String, Object> paraMap = new HashMap<>();
        netHandler.setCurrentType(142);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.UcardAuthMethodsGet", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Type 138; the reply rebuilds the online rows at the end of payMethods. Every caller in this
     * activity passes the cached order id and order type 5.
     */
    public void GetOnlinePayList(int orderId, int orderType) {
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("OrderID", orderId);
        paraMap.put("OrderType", orderType);
        netHandler.setCurrentType(138);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.OnlinePayPayOrderListGet", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    //AuthID:认证类型  1:OA验证  3:会员验证
    //AuthAccount：认证账号，OA的话传OA账号，会员的话传手机
    public void RunMemberAuth(int authId, String account, String authPwd, int ucardId) {
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("AuthID", authId);
        paraMap.put("AuthAccount", account);
        paraMap.put("AuthPwd", authPwd);
        paraMap.put("UCardID", ucardId);
        // Stored before sending so the reply, which carries no auth type of its own, can choose
        // the next dialog from it.
        pendingAuthType = authId;
        netHandler.setCurrentType(144);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.UcardAuthMethodPowerCheck", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Picks the auth step for authType by looking for a permission entry under the 100001 then
     * 201010 branch of the user's permission tree: type 1 looks for 20101005, type 3 for 20101004
     * when the member card has a password and 20101003 when it has none. It then opens the staff
     * dialog, the password dialog, pays at once with AuthID 3, or falls back to the code dialog
     * when nothing matched.
     */
    public void checkAuthSPec(int authType, String memberMobile) {
        int authLimitId = 0;

        ArrayList<ChildLevelInfo> submoduleList = null;
        // The loop does not break, so when several top-level entries carry 100001 the last one's
        // children are used.
        for (int i = 0; i < MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().size(); i++) {
            if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getParent_module_id()
                    == 100001) {
                submoduleList = MagicianUserInfo.getInstance(AppLoader.getInstance()).
                        getPurview_list().get(i).getChild_list();
            }
        }
        // Without that module no entry is found and the code dialog is shown.
        if (submoduleList == null) {
            submoduleList = new ArrayList<>();
        }
        ArrayList<ChildLevelInfo> thirdSubmoduleList = null;
        for (ChildLevelInfo second : submoduleList) {
            if (second.getParent_module_id() == 201010) {
                thirdSubmoduleList = second.getChild_list();
                break;
            }
        }
        if (thirdSubmoduleList != null) {
            for (ChildLevelInfo third : thirdSubmoduleList) {
                if (authType == 1) {
                    if (third.getParent_module_id() == 20101005) {
                        authLimitId = third.getParent_module_id();
                        break;
                    }
                } else if (authType == 3) {
                    // authType 3 reads selectedMember here and in the fallback below, so a member
                    // card must be picked before this is called.
                    if (selectedMember.getIsPwd() == 1) {
                        if (third.getParent_module_id() == 20101004) {
                            authLimitId = third.getParent_module_id();
                            break;
                        }
                    } else {
                        if (third.getParent_module_id() == 20101003) {
                            authLimitId = third.getParent_module_id();
                            break;
                        }
                    }
                }
            }
        }
        // All three auth dialogs are dismissed and nulled first, so whichever show method runs
        // next builds a fresh dialog with the current member's data.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }
        if (userDialog != null) {
            userDialog.dismiss();
            userDialog = null;
        }
        if (authCodeDialog != null) {
            authCodeDialog.dismiss();
            authCodeDialog = null;
        }
        if (authLimitId != 0) {
            if (authLimitId == 20101005) {
                showUserDialog();
            } else if (authLimitId == 20101004) {
                showPasswordDialog();
            } else if (authLimitId == 20101003) {
                payOrderMoney("", 3, "");
            }
        } else {
            showCodeDialog(authType, selectedMember.getMemberId(), memberMobile);
        }
    }

    /**
     * Adapter over payMethods for the pay-way list, set once in initPayWayList.
     */
    private ListBaseAdapter<NewPayMethodInfo> payWayAdapter;
    /**
     * Rows of the pay-way list: offline types from case 4, credit rows from the company list, and
     * online rows (ids 1–4) that case 138 rebuilds at the end. A ticked row counts toward the paid
     * amount and is sent when paying.
     */
    ArrayList<NewPayMethodInfo> payMethods = new ArrayList<>();
    /**
     * One handler serves every request. Each request sets its type right before sending, and the
     * case numbers in NetResultHandler match those types; the handler keeps the activity only
     * through a weak reference.
     */
    NetResultHandler netHandler = new NetResultHandler(this);
    /**
     * The member card picked in the search popup; null means none. Several paths clear it when the
     * member-card row is unticked, and both request builders send UcardID 0 while it is null.
     */
    MemberListNewBean selectedMember;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        // Returns at once when DoubleClickUtils reports a fast second tap, so one tap cannot start
        // two requests for the same view.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Loads the promotion list as type 146; case 146 opens the popup.
            case R.id.promotion_container_id:
            case R.id.promotion_ed:
                loadPromotions();
                break;
            case R.id.tv_commit:
                boolean ischeckSize = false;
                int checkSize = 0;
                for (int i = 0; i < payMethods.size(); i++) {
                    if (payMethods.get(i).isIscheck()) {
                        checkSize += 1;
                    }
                }
                // Looks only for the -100 placeholder, which exists once case 3 has built the
                // deposit list; ticked deposits are not counted here.
                for (int i = 0; i < depositList.size(); i++) {
                    if ("-100".equals(depositList.get(i).getId())) {
                        ischeckSize = true;
                        break;
                    }
                }
                // The toast appears only when no row is ticked and the placeholder exists.
                // Otherwise the amount check below decides, so an order fully covered by deposits
                // can still be paid.
                if (checkSize <= 0 && ischeckSize) {
                    ToastMessages.showCustomMessage("请选择支付方式");
                } else {
                    // Needs exactly 0 after rounding, e.g. 0.01 left or -5.00 overpaid both stop
                    // here.
                    if (remainingAmount != 0) {
                        ToastMessages.showCustomMessage("剩余应付为0时才能进行支付！");
                        return;
                    }
                    // Cleared so case 8 treats the reply as a plain payment and opens the success
                    // screen instead of settling the card.
                    isOrdering = false;
                    commitPay();
                }
                break;
            case R.id.deposit_container_id:
            case R.id.deposit_ed:
                // Deposits are refused once a credit company is chosen or a member card is
                // selected, in that order of checks.
                if (isCreditUsed) {
                    ToastMessages.showCustomMessage("挂账不能使用押金");
                    return;
                }
                if (selectedMember != null) {
                    ToastMessages.showCustomMessage("会员卡不能使用押金");
                    return;
                }
                showDepositPopwindows();
                break;
            case R.id.add_btn:
                // The popup works on payMethods itself, so rows it ticks are the same objects
                // updatePriceViews and payOrderMoney read.
                PayWayPopup payWayPopup = new PayWayPopup(this, payMethods);
                payWayPopup.showPop(findViewById(R.id.main));
                // Runs when the popup closes. While state is 1 it closes the paying dialog and
                // cancels its 30 s timer but leaves the state as is, so case 136 keeps polling; at
                // state 2 it reloads the online list.
                payWayPopup.setOnDismissListener(new WeakMethod<PayBillActivity>(this) {
                    @Override
                    public void onTypedMethodCallback(PayBillActivity activity) {
                        if (activity.payPollState == 1) { //未支付成功
                            if (activity.payingDialog != null) {
                                activity.payingDialog.dismiss();
                                activity.payingDialog = null;
                            }
                            if (activity.payingTimer != null) {
                                activity.payingTimer.cancel();
                                activity.payingTimer = null;
                            }
                        }
                        if (activity.payPollState == 2) { //已经支付成功
                            activity.GetOnlinePayList(MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID(), 5);
                        }
                    }
                });
                payWayPopup.setOnBtnclickLintener(new PayWayPopup.PayWayListener() {
                    @Override
                    public void onBtnclick(NewPayMethodInfo info) { int id = info.getPaytypeid(); String title = info.getPaytypetitle();
                        // A card must be chosen first; this is checked before any pay way,
                        // including cash.
                        if (selectedMember == null) { //未选择卡号不能支付
                            ToastMessages.showCustomMessage("请先选择卡号");
                            return;
                        }

                        // The four scan-style types need online pay enabled (case 139 sets
                        // onlinePayEnabled); the other types go on.
                        if ((id == RequstConstant.PayMethod_WeixinScan || id == RequstConstant.PayMethod_AliPayScan ||
                                id == RequstConstant.PayMethod_UnionPayScan || id == RequstConstant.PayMethod_CashScan) && (onlinePayEnabled == 0 || selectedMember == null)) {
                            ToastMessages.showCustomMessage("当前门店未开通在线支付或未选择会员卡");
                            return;
                        }

                        // Looks for any row whose title contains 会员卡, ticked or not, so an earlier
                        // member-card row can be reset below.
                        boolean isExistMember = false;
                        for (int i = 0; i < payMethods.size(); i++) {
                            if (payMethods.get(i).getPaytypetitle().contains("会员卡")) {
                                isExistMember = true;
                                break;
                            }
                        }
                        // Only when at most one row is ticked. An earlier member-card row is
                        // unticked and the member and pricing flags cleared, then the member
                        // search opens with payType 0. isUCardPrice is set right after opening;
                        // the dismiss listener clears it again when no member was picked.
                        if (title.contains("会员卡") && checkIsFirstAdd()) {
                            if (creditCompanyId != -1) {
                                ToastMessages.showCustomMessage("请先取消挂账再使用会员卡");
                                return;
                            }
                            if (isExistMember) {//已经添加过会员卡，需重新添加需要将之前的移除再添加。
                                for (NewPayMethodInfo payMethod : payMethods) {
                                    if (payMethod.getPaytypetitle().contains("会员卡")) {
                                        payMethod.setIscheck(false);
                                        isDiscount = false;
                                        isUCardPrice = false;
                                        selectedMember = null;
                                        mPayWayListView.updateUI();
                                    }
                                }
                            }
                            showPayServiceDialog(0);
                            isUCardPrice = true;
                        } else if (title.contains("挂账")) {
                            if (creditCompanyId != -1) {
                                ToastMessages.showCustomMessage("不能重复选择挂账");
                                return;
                            }
                            if (selectedMember == null) {
                                ToastMessages.showCustomMessage("挂账前请选择会员");
                                return;
                            }
                            if (selectedMember.getOwe_price() < remainingAmount && selectedMember.getOwe_price() > 0) {
                                new MessageDialog.Builder(PayBillActivity.this)
                                        .setTitle("提示")
                                        .setMessage("会员可挂账金额为" + selectedMember.getOwe_price() + "(元)不足！")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                loadCreditCompanies();
                                            }
                                        })
                                        .create().show();
                            } else {
                                loadCreditCompanies();
                            }
                        } else if (id == RequstConstant.PayMethod_WeixinScan) { //微信扫码
                            Intent intent = new Intent(PayBillActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, 130);
                        } else if (id == RequstConstant.PayMethod_AliPayScan) { //支付宝扫码
                            Intent intent = new Intent(PayBillActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, 130);
                        } else if (id == RequstConstant.PayMethod_UnionPayScan) { //银联扫码
                            Intent intent = new Intent(PayBillActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, 130);
                        } else if (id == RequstConstant.PayMethod_CashScan) { //现金在线支付
                            if (MagicianFunctions.isLock != null && MagicianFunctions.isLock && selectedMember != null) {
                                matchUCardCount(selectedMember.getMemberId());
                            }
                        } else if (id == RequstConstant.OnlineOrderType_Refund) {
                            boolean checkResult = false;
                            for (int i = 0; i < payMethods.size(); i++) {
                                if (payMethods.get(i).getPaytypeid() == 4) {
                                    checkResult = true;
                                    break;
                                }
                            }
                            if (checkResult) {
                                ToastMessages.showCustomMessage("当前已发起退款或异常");
                                return;
                            }
                            showPayServiceDialog(5);
                        } else if (id == RequstConstant.PayMethod_PayCash) {
                            for (NewPayMethodInfo payMethod : payMethods) {
                                if (title.contains(payMethod.getPaytypetitle())) {
                                    payMethod.setIscheck(true);
                                }
                            }
                        }
                        ((ScrollView) findViewById(R.id.scroll_content)).post(new Runnable() {
                            @Override
                            public void run() {
                                ((ScrollView) findViewById(R.id.scroll_content)).fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                        mPayWayListView.updateUI();
                    }
                });
                break;
            // Loads the reduction reasons as type 1, but only with reduction permission from
            // initData.
            case R.id.discount_container_id:
            case R.id.discount_ed:
                loadDiscountReasons();
                break;
            //同行锁牌显示下拉选择框
            case R.id.down_select:
                ArrayList<TegetherCardListBean> list = new ArrayList<>();
                for (HashMap.Entry<String, Integer> entry : cardHashList.entrySet()) {
                    if (!cardNoEdit.getText().toString().equals(entry.getKey())) {
                        TegetherCardListBean bean = new TegetherCardListBean();
                        bean.setDelete(false);
                        bean.setCardNo(entry.getKey());
                        list.add(bean);
                    }
                }
                if (list.size() == 0) {
                    ToastMessages.showCustomMessage("该锁牌没有同行锁牌");
                    mDownSelect.setChecked(false);
                } else {
                    showSameCardDialog(list);
                }
                break;
        }
    }

    /**
     * Order matters: ButterKnife must bind before initData writes mCardListTv, initView must find
     * the promotion views before setLintener wires them, and loadOrderMoney and loadDepositList
     * run after initData because they send handCardNo and cardHashList from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bill);
        ButterKnife.bind(this);
        initData();
        loadPayTypes();
        initView();
        initPayWayList();
        setLintener();
        loadOrderMoney();
        loadDepositList();
        onlinePayHelper = new PrintManager(this, new PayBillPrintHandler(this)); new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    QcodeSucessInfo sucessInfo = JSON.parseObject(msg.obj.toString(), QcodeSucessInfo.class);
                    if (sucessInfo.getOrderPayTypeID() != 1) { //如果支付成功
                        showPayingDialog("正在付款中");
                        queryOrderState();
                        payPollState = 1;
                    }
                }
            }
        };
        // Callback for settling after 买单并结账: code 0 opens the success screen with the cached order
        // id and payNumber, -100 shows the server message, and any other code a generic failure.
        // Each outcome, including an error or a cancel, hides the loading view.
        settleHelper = new AccountSettler(this, new JsonCallback<NetInfo>() {
            @Override
            public void onSucceed(NetInfo response) {
                mCustomLoadingView.dismiss();
                if (response.getCode() == 0) {
                    ToastMessages.showCustomMessage("支付成功");
                    Intent intent = new Intent(PayBillActivity.this, CollectMoneySuccessActivity.class);
                    intent.putExtra("OrderID", MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID());
                    intent.putExtra("Payid", payNumber);
                    startActivity(intent);
                } else if (response.getCode() == -100) {
                    ToastMessages.showCustomMessage(response.getMsg());
                } else {
                    ToastMessages.showCustomMessage("支付失败");
                }
            }

            @Override
            public void onError(ExceptionReason reason) {
                mCustomLoadingView.dismiss();
                ToastMessages.showCustomMessage(reason.getMessage());
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mCustomLoadingView.dismiss();
            }
        });
    }

    /**
     * Only request code 130 with data is handled. Both a non-empty SCAN_RESULT and a money extra
     * are read; "￥88.50" becomes 88.5 and is sent with the scanned code as an online payment (type
     * 134).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 130 && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
                scanMoney = Float.parseFloat(data.getStringExtra("money").replace("￥", ""));
                requestOnlinePay(scanMoney, data.getStringExtra("SCAN_RESULT"));
            }
        }
    }

    //检测是否开通在线支付
    public int onlinePayEnabled = 0; //0:没开通 1:已开通

    /**
     * Routes these views to onClick. Must run after initView, which looks up promotionContainer
     * and promotionEd and creates payTypeGrid.
     */
    public void setLintener() {
        mDownSelect.setOnClickListener(this);
        mDiscountContainerId.setOnClickListener(this);
        mDiscountEd.setOnClickListener(this);
        promotionContainer.setOnClickListener(this);
        promotionEd.setOnClickListener(this);
        mDepositContainerId.setOnClickListener(this);
        mDepositEd.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        payTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectedMember == null) { //未选择卡号不能支付
                    ToastMessages.showCustomMessage("请先选择卡号");
                    return;
                }

                if ((payTypeList.get(position).getPaytypeid() == RequstConstant.PayMethod_WeixinScan ||
                        payTypeList.get(position).getPaytypeid() == RequstConstant.PayMethod_AliPayScan ||
                        payTypeList.get(position).getPaytypeid() == RequstConstant.PayMethod_UnionPayScan ||
                        payTypeList.get(position).getPaytypeid() == RequstConstant.PayMethod_CashScan) && onlinePayEnabled == 0) {
                    ToastMessages.showCustomMessage("当前门店未开通在线支付");
                    return;
                }

                boolean isExistMember = false;
                for (int i = 0; i < payMethods.size(); i++) {
                    if (payMethods.get(i).getPaytypetitle().contains("会员卡")) {
                        isExistMember = true;
                        break;
                    }
                }
                if (payTypeList.get(position).getPaytypetitle().contains("会员卡") && checkIsFirstAdd()) {
                    if (isExistMember) {//已经添加过会员卡，需重新添加需要将之前的移除再添加。
                        for (NewPayMethodInfo payMethod : payMethods) {
                            if (payMethod.getPaytypetitle().contains("会员卡")) {
                                payMethod.setIscheck(false);
                                isDiscount = false;
                                isUCardPrice = false;
                                selectedMember = null;
                                mPayWayListView.updateUI();
                            }
                        }
                    }
                    showPayServiceDialog(0);
                } else if (payTypeList.get(position).getPaytypetitle().contains("挂账")) {
                    if (creditCompanyId != -1) {
                        ToastMessages.showCustomMessage("不能重复选择挂账");
                        payTypeList.get(position).setIscheck(true);
                        return;
                    }
                    loadCreditCompanies();
                } else if (payTypeList.get(position).getPaytypeid() == RequstConstant.PayMethod_WeixinScan) { //微信扫码
                    Intent intent = new Intent(PayBillActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, 130);
                } else if (payTypeList.get(position).getPaytypeid() == RequstConstant.PayMethod_AliPayScan) { //支付宝扫码
                    Intent intent = new Intent(PayBillActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, 130);
                } else if (payTypeList.get(position).getPaytypeid() == RequstConstant.PayMethod_UnionPayScan) { //银联扫码
                    Intent intent = new Intent(PayBillActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, 130);
                } else if (payTypeList.get(position).getPaytypeid() == RequstConstant.PayMethod_CashScan) { //现金在线支付
                    if (MagicianFunctions.isLock != null && MagicianFunctions.isLock && selectedMember != null) {
                        matchUCardCount(selectedMember.getMemberId());
                    }
                } else if (payTypeList.get(position).getPaytypeid() == RequstConstant.OnlineOrderType_Refund) {
                    if (selectedMember == null) { //未选择卡号不能支付
                        ToastMessages.showCustomMessage("请先选择卡号");
                        return;
                    }
                    boolean checkResult = false;
                    for (int i = 0; i < payMethods.size(); i++) {
                        if (payMethods.get(i).getPaytypeid() == 4) {
                            checkResult = true;
                            break;
                        }
                    }
                    if (checkResult) {
                        ToastMessages.showCustomMessage("当前已发起退款或异常");
                        return;
                    }
                    showPayServiceDialog(5);
                } else {
                    payTypeList.get(position).setIscheck(true);
                }
                ((ScrollView) findViewById(R.id.scroll_content)).post(new Runnable() {
                    @Override
                    public void run() {
                        ((ScrollView) findViewById(R.id.scroll_content)).fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                mPayWayListView.updateUI();
            }
        });
        // The grid's own listener ticks the pay-way row with the amount still owed; the one above
        // ticks only the tile, so no amount could ever be paid through it.
        payTypeGrid.setOnItemClickListener(new PayMethodItemClickListener(this));
    }

    /**
     * Cancels the payment timeout timer when the screen goes away; the try/catch keeps any failure
     * there from escaping onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (payingTimer != null) {
                payingTimer.cancel();
                payingTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the scroll 100 ms later on a Handler bound to the calling thread's looper; case 138
     * calls it on the main thread after adding rows.
     */
    public static void scrollToBottom(final ScrollView scroll) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100);
    }

    /**
     * Non-cancellable dialog shown while an online payment is polled; null means none is showing,
     * which showPayingDialog tests before building a new one.
     */
    com.valdatro.magician.widget.MessageDialog payingDialog;
    /**
     * Timeout for the paying dialog, replaced each time showPayingDialog builds a dialog.
     */
    Timer payingTimer; //支付超时

    /**
     * Does nothing while a dialog exists, which is why case 134 nulls payingDialog and payingTimer
     * before calling it. A new dialog restarts a 30 s Timer whose task sets payPollState to 0,
     * closes the dialog and cancels the timer; that task runs on the Timer's background thread.
     */
    public void showPayingDialog(String title) {
        if (payingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setTitle(title);
            builder.setShowLoading(true);
            payingDialog = builder.create();
            payingDialog.setCanceledOnTouchOutside(false);
            payingDialog.setCancelable(false);
            payingDialog.show();
            try {
                if (payingTimer != null) {
                    payingTimer.cancel();
                    payingTimer = null;
                }
                payingTimer = new Timer();
                payingTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        payPollState = 0;
                        if (payingDialog != null) {
                            payingDialog.dismiss();
                            payingDialog = null;
                        }
                        payingTimer.cancel();
                    }
                }, 30 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        ArrayList<ChildLevelInfo> submoduleList = null;
        // Reads the permission tree: 20101002 under 100001 → 201010 allows reductions, and
        // 20101006 allows refunds. When 100001 is absent neither is allowed, and the intent
        // extras are still read.
        for (int i = 0; i < MagicianUserInfo.getInstance(this).getPurview_list().size(); i++) {
            if (MagicianUserInfo.getInstance(this).getPurview_list().get(i).getParent_module_id() == 100001) {
                submoduleList = MagicianUserInfo.getInstance(this).
                        getPurview_list().get(i).getChild_list();
            }
        }
        if (submoduleList == null) {
            submoduleList = new ArrayList<>();
        }
        ArrayList<ChildLevelInfo> thirdSubmoduleList = null;
        for (ChildLevelInfo second : submoduleList) {
            if (second.getParent_module_id() == 201010) {
                thirdSubmoduleList = second.getChild_list();
                break;
            }
        }
        if (thirdSubmoduleList != null) {
            for (ChildLevelInfo third : thirdSubmoduleList) {
                if (third.getParent_module_id() == 20101002) {
                    hasDiscountPermission = true;
                } else if (third.getParent_module_id() == 20101006) {
                    hasRefundPermission = true;
                }
            }
        }
        // CONSUMER_CARDS is only shown in mCardListTv; hand_card_no and card_hash_list feed the
        // order, pay and deposit requests.
        String cardListStr = getIntent().getStringExtra("CONSUMER_CARDS");
        handCardNo = getIntent().getStringExtra("hand_card_no");
        // Unchecked cast of the serializable extra; loadOrderMoney, payOrderMoney and the
        // same-card dropdown all read this map.
        cardHashList = (HashMap<String, Integer>) getIntent().getSerializableExtra("card_hash_list");
        mCardListTv.setText("消费锁牌：" + cardListStr);
    }

    /**
     * Set only in initData from the permission tree; loadDiscountReasons checks the first and
     * confirmRefund the second before doing anything.
     */
    public boolean hasDiscountPermission = false;
    public boolean hasRefundPermission = false;

    /**
     * Grid tiles rebuilt by case 4 from every pay type, including ids 1 and 2 that payMethods
     * leaves out; case 6 ticks the member-card tiles.
     */
    ArrayList<NewPayMethodInfo> payTypeList = new ArrayList<>();

    /**
     * Sets up views that the replies write to: the grid adapter over payTypeList, the shown hand
     * card number, and the empty timeCardData list that the request builders flatten.
     */
    private void initView() {
        setTitle("买单");
        promotionContainer = (RelativeLayout) findViewById(R.id.promotion_container_id);
        promotionEd = (EditText) findViewById(R.id.promotion_ed);
        promotionEd.setText("自动促销");
        payTypeGrid = ((AdapterGridView) findViewById(R.id.paytype_list_id));
        payTypeAdapter = new PayMethodAdapter(payTypeList, this);
        payTypeGrid.setAdapter(payTypeAdapter);
        cardNoEdit.setText(handCardNo);
        timeCardData.setData(new ArrayList<TimeCardBean.DataBean>());
        molingContainer = findViewById(R.id.moling_contain_id);
        // Recomputes prices on every toggle of the rounding box, so ticking it applies
        // wipeZeroRule at once.
        mMolingCK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updatePriceViews();
            }
        });
    }

    /**
     * Each dialog is built on first show and then reused; checkAuthSPec and the reply handlers set
     * them to null so the next show builds a new one.
     */
    public com.valdatro.magician.widget.CheckUserDialog userDialog;
    public com.valdatro.magician.widget.CheckCodeDialog authCodeDialog;
    public com.valdatro.magician.widget.CheckPasswordDialog passwordDialog;

    //会员认证
    public void showCodeDialog(final int authType, final int memberId, final String mobile) {
        // The callback keeps the authType and memberId passed when the dialog was first built. On
        // code 0 with authType 3 for the still-selected member, discount type 2 is refused with a
        // toast, type 1 turns on member pricing, and amounts are reloaded; other auth types only
        // hide the loading view.
        if (authCodeDialog == null) {
            authCodeDialog = new com.valdatro.magician.widget.CheckCodeDialog(this, new MultiTypeCallback<NetInfo>(this, authType, memberId) {
                @Override
                public void onCancel() {

                }

                @Override
                public void onTypedSuccess(NetInfo response, int authType, int memberId) {
                    mCustomLoadingView.dismiss();
                    if (response.getCode() == 0) {
                        // selectedMember must still be set here, and the member id must match the
                        // one the dialog was built for.
                        if (authType == 3 && memberId == selectedMember.getMemberId()) {
                            if (selectedMember.getDiscountType() == 2) {
                                ToastMessages.showCustomMessage("不允许折扣");
                                return;
                            } else if (selectedMember.getDiscountType() == 1) {
                                isUCardPrice = true;
                            }
                            loadOrderMoney();
                        }
                    } else if (response.getCode() == -100) {
                        ToastMessages.showCustomMessage(response.getMsg());
                    }
                }
            }, mobile);
        }
        authCodeDialog.show();
    }

    //员工工号认证
    public void showUserDialog() {
        // Staff check: on code 0 it turns on the order discount, turns off member pricing and
        // reloads amounts. Building the dialog reads the selected member's mobile, so a member
        // must be picked.
        if (userDialog == null) {
            userDialog = new CheckUserDialog(this, new JsonCallback<NetInfo>() {
                @Override
                public void onSucceed(NetInfo response) {
                    mCustomLoadingView.dismiss();
                    if (response.getCode() == 0) {
                        isDiscount = true;
                        isUCardPrice = false;
                        loadOrderMoney();
                    }
                }
            }, selectedMember.getMemberMobile());
        }
        userDialog.show();
    }

    //用户名密码认证
    public void showPasswordDialog() {
        // A reply without error pays at once with an empty password and AuthID 3; a reply with an
        // error leaves the dialog open.
        if (passwordDialog == null) {
            passwordDialog = new CheckPasswordDialog(this, new MultiTypeCallback<NetBaseInfo>(this, 0, 0) {
                @Override
                public void onCancel() { //取消支付

                }

                @Override
                public void onTypedSuccess(NetBaseInfo response, int params1, int params2) {
                    mCustomLoadingView.dismiss();
                    if (!response.isError()) {
                        payOrderMoney("", 3, "");
                    }
                }
            });
        }
        passwordDialog.show();
    }

    /**
     * Amount still owed, two decimals after formatting; both commit paths require exactly 0 before
     * paying.
     */
    double remainingAmount; //剩余应付

    /**
     * Recomputes remainingAmount as ShouldPay minus the reduction, the ticked deposits times their
     * rate and the ticked rows times their rate, then applies rounding and fills the labels.
     * Example: ShouldPay 200, reduction 10, one deposit 50 at rate 1 and a cash row 100 at rate 1
     * leave 40.00. Called after every change to rows, deposits, promotions, reductions or the
     * rounding box.
     */
    public void updatePriceViews() {
        if (orderPayInfo == null || orderPayInfo.getGetOrderMoneyDTO() == null) {
            return;
        }
        double converted = 1.0; //港币汇率
        double paid = 0.0; //已付
        for (int i = 0; i < payMethods.size(); i++) {
            if (payMethods.get(i).isIscheck()) {
                paid += payMethods.get(i).getPayPrice() * payMethods.get(i).getRate();
            }
            // Takes the rate of the last row whose title contains 港币, ticked or not, for the
            // converted amount below; 1.0 is used when no such row exists.
            if (payMethods.get(i).getPaytypetitle().contains("港币")) {
                converted = payMethods.get(i).getRate();
            }
        }
        float deposit = 0; //押金总额
        for (int i = 0; i < depositList.size(); i++) {
            if (depositList.get(i).getIsCheck() == 1) {
                deposit += depositList.get(i).getPrice() * depositList.get(i).getRate();
            }
        }

        // A float deposit sum is mixed into double arithmetic here, so small binary errors can
        // appear before formatting.
        remainingAmount = orderPayInfo.getGetOrderMoneyDTO().getShouldPay() - modifyMoney - deposit - paid;
        // Formatting to two decimals and parsing back drops binary noise, e.g. 39.999999 becomes
        // 40.0.
        remainingAmount = Double.parseDouble(moneyFormat.format(remainingAmount));
        //应收已为0或负值还使用押金或挂账，不应该再处理
        if (paid == 0 && selectedMember == null && deposit + modifyMoney > orderPayInfo.getGetOrderMoneyDTO().getShouldPay()) {
            // Example: no paid rows and no member, ShouldPay 100 and deposits 120 give -20, which
            // is raised to 0 so the order can be paid.
            remainingAmount = remainingAmount > 0 ? remainingAmount : 0;
        }
        if (remainingAmount == 0 || remainingAmount == -0) {
            remainingAmount = 0;
        }
        /**
         * 如果剩余金额大于0，说明当前未结清
         * 勾选抹零时按抹零规则计算剩余应付，并记下抹掉的金额
         */
        if (remainingAmount > 0) {
            // Example: 123.45 owed with rule 1_ becomes 123.00 and wipeZeroAmount about 0.45;
            // without the box ticked the amount stays as is.
            if (mMolingCK.isChecked()) {
                wipeZeroAmount = (float) (remainingAmount);
                remainingAmount = calculateRoundedAmount(wipeZeroRule, (float) remainingAmount);
                wipeZeroAmount = (float) (wipeZeroAmount - remainingAmount);
                mTvSulPrice.setText(AppLoader.getInstance().getString(R.string.money_fomat, remainingAmount));
            } else {
                mTvSulPrice.setText(AppLoader.getInstance().getString(R.string.money_fomat, remainingAmount));
            }
        }
        /**
         * 如果剩余应付金额小于0且抹零复选框被选中
         * 需要减去抹零金额
         */
        if (remainingAmount < 0) {
            // Uses the wipeZeroAmount left by an earlier positive pass, e.g. -5.00 with 0.45 wiped
            // earlier becomes -5.45; gaps under 0.001 are snapped to 0.
            if (mMolingCK.isChecked()) {
                remainingAmount = remainingAmount - wipeZeroAmount;
                if (Math.abs(remainingAmount) < 0.001) {
                    remainingAmount = 0;
                }
                if (remainingAmount == 0 || remainingAmount == -0) {
                    remainingAmount = 0;
                }
            }
        }
        // Total, discount and shown amount come straight from the DTO; only the remaining label
        // depends on the calculation above, and it is written again below for every sign.
        mTvTotal.setText("总计：" + AppLoader.getInstance().getString(R.string.money_fomat, orderPayInfo.getGetOrderMoneyDTO().getRealPayTotal()));
        mDerateTv.setText("优惠：" + AppLoader.getInstance().getString(R.string.money_fomat, orderPayInfo.getGetOrderMoneyDTO().getDiscountPrice()));
        mShouldPayTv.setText("应收：" + AppLoader.getInstance().getString(R.string.money_fomat, orderPayInfo.getGetOrderMoneyDTO().getShowShouldPay()));
        //显示剩余应付
        mTvSulPrice.setText(AppLoader.getInstance().getString(R.string.money_fomat, remainingAmount));

        //判断是否有港币支付
        boolean isExistHKPayment = false;
        for (NewPayMethodInfo payType : payMethods) {
            if (payType.getPaytypetitle().contains("港币") && payType.isIscheck()) {
                isExistHKPayment = true;
                break;
            }
        }

        // The converted figure is the remaining amount divided by the HK-dollar rate, e.g. 40 at
        // rate 0.9 shows 44.44; it appears only when a ticked row's title contains 港币.
        if (isExistHKPayment) {
            mConvertTv.setVisibility(View.VISIBLE);
            mConvertTv.setText("折合港币：" + Double.parseDouble(moneyFormat.format(remainingAmount / converted)));
        } else {
            mConvertTv.setVisibility(View.GONE);
        }
    }

    /**
     * Two-decimal pattern; DecimalFormat rounds half-even by default, so 0.125 formats as 0.12 and
     * 0.135 as 0.14.
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");

    //抹零
    private float calculateRoundedAmount(String wipeZeroRule, float remainingAmount) {
        // Returns the remainder after wipeZeroRule is applied, and the caller treats the
        // difference as the wiped amount. The rule is matched by the first of "1_", "2_", "3_" and
        // "4_" that it contains, tested in that order. An empty rule, an unmatched rule or any
        // parse failure returns the remainder unchanged, so nothing is wiped.
        float wipeZeroAmount = remainingAmount;
        try {
            if (!android.text.TextUtils.isEmpty(wipeZeroRule)) {
                // Rule 1_ cuts the decimals: "123.45" keeps "123" and returns 123.00.
                if (wipeZeroRule.contains("1_")) { //抹掉角和分
                    String money = String.format("%.2f", remainingAmount);
                    int index = money.indexOf(".");
                    String keptDigits = money.substring(0, index);
                    wipeZeroAmount = Float.parseFloat(keptDigits + ".00");
                } else if (wipeZeroRule.contains("2_")) { //抹掉个位及以下
                    String money = String.format("%.2f", remainingAmount);
                    int index = money.indexOf(".");
                    String keptDigits = money.substring(0, index - 1);
                    wipeZeroAmount = Float.parseFloat(keptDigits + "0.00");
                } else if (wipeZeroRule.contains("3_")) {   // 角位达到设定值则进一元，否则舍去
                    // The threshold is the text after the two-character prefix, e.g. 3_5 gives 5;
                    // a rule with no number there throws into the catch and nothing is wiped.
                    final int number = Integer.valueOf(wipeZeroRule.substring(2));
                    String money = String.format("%.2f", remainingAmount);
                    BigDecimal bigDecimal = new BigDecimal(money);
                    BigDecimal b = bigDecimal;
                    String temp = b.setScale(1, BigDecimal.ROUND_DOWN).toString();
                    int wipe = Integer.valueOf(temp.substring(temp.length() - 1));
                    String keptDigits;
                    // Compares the tenths digit with the threshold: with 3_5, 123.45 (digit 4)
                    // returns 123.00, while 123.56 (digit 5) returns 124.00, above the input, so
                    // the caller's wiped amount becomes about -0.44.
                    if (wipe >= number) {
                        keptDigits = String.format("%d", b.intValue() + 1);
                        wipeZeroAmount = Float.parseFloat(keptDigits + ".00");
                    } else {
                        keptDigits = String.format("%d", b.intValue());
                        wipeZeroAmount = Float.parseFloat(keptDigits + ".00");
                    }
                } else if (wipeZeroRule.contains("4_")) { // 以十为单位的清零方式
                    // Works on tens: 123.45 divided by 10 is 12.345, and the digit after the point
                    // is 3. With 4_3 the result is 130.00, with 4_5 it is 120.00.
                    final int number = Integer.valueOf(wipeZeroRule.substring(2));
                    String money = String.format("%.2f", remainingAmount);
                    BigDecimal decimal = new BigDecimal(money);
                    BigDecimal b = decimal.divide(new BigDecimal("10.0"));
                    String temp = b.setScale(1, BigDecimal.ROUND_DOWN).toString();
                    int wipe = Integer.valueOf(temp.substring(temp.length() - 1));
                    if (wipe >= number) {
                        b = decimal.divide(new BigDecimal("10.0"));
                        wipeZeroAmount = (b.intValue() + 1) * (10.0F);
                    } else {
                        b = decimal.divide(new BigDecimal("10.0"));
                        wipeZeroAmount = b.intValue() * (10.0F);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wipeZeroAmount;
    }

    /**
     * Type 9 with extension METHOD_3 instead of METHOD_4; the reply opens the credit company
     * popup.
     */
    final void loadCreditCompanies() {
        HashMap<String, Object> paraMap = new HashMap<>();
        netHandler.setCurrentType(9);
        HttpClientConnector.HttpClientRequestCommon("https://order-api.example/api/Order/GetCreditCompany", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_3, null);
    }

    /**
     * Polls the state of onlinePayOrderId as type 136; case 136 decides whether another query
     * follows 5 s later.
     */
    final void queryOrderState() {
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("OnlinePayPayOrderID", onlinePayOrderId);
        paraMap.put("IsRefOrder", 0);
        netHandler.setCurrentType(136);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.OrderStateGet", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Sends the pricing inputs as type 7: discount and member-price flags, the first ticked
     * promotion (0 if none), hand card, member and count-card items. The reply replaces
     * orderPayInfo and recomputes prices, so callers re-run it after changing any of these.
     */
    final void loadOrderMoney() {
        int realshopid = 0;
        if (selectedMember != null) {
            selectedMember.getCard_no();
            realshopid = selectedMember.getRealshopid();
        }

        mCustomLoadingView.showLoading();
        mCustomLoadingView.setTransparentMode(2);
        HashMap<String, Object> paraMap = new HashMap<>();
        JSONObject childObject = new JSONObject();
        childObject.put("IsDiscount", isDiscount);
        childObject.put("IsUCardPrice", isUCardPrice);
        int activityId = 0;
        // Only the first ticked promotion counts; PromotionItemClickListener keeps just one
        // ticked.
        for (int i = 0; i < promotions.size(); i++) {
            if (promotions.get(i).getIsCheck()) {
                activityId = promotions.get(i).getId();
                break;
            }
        }
        childObject.put("ActivityInfoID", activityId);
        childObject.put("OrderCode", "");
        childObject.put("OrderLCardID", cardHashList.get(handCardNo));
        childObject.put("UcardID", selectedMember == null ? 0 : selectedMember.getMemberId());
        childObject.put("RealShopID", realshopid);
        childObject.put("OrderID", MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID());

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < timeCardData.getData().size(); i++) {
            for (int j = 0; j < timeCardData.getData().get(i).getItemInfos().size(); j++) {
                JSONObject reason = new JSONObject();
                reason.put("ServiceID", timeCardData.getData().get(i).getItemInfos().get(j).getServiceID());
                reason.put("DeductionTimes", timeCardData.getData().get(i).getItemInfos().get(j).getDeductionTimes());
                reason.put("TimesServiceID", timeCardData.getData().get(i).getItemInfos().get(j).getTimesServiceID());
                jsonArray.add(reason);
            }
        }
        childObject.put("UCardTimesInfo", jsonArray);
        paraMap.put("GetOrderMoneyPara", childObject.toJSONString());
        netHandler.setCurrentType(7);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.GetOrderMoney", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * With no network it shows the error state and sends nothing; otherwise type 4 fills
     * payMethods and payTypeList.
     */
    private void loadPayTypes() {
        if (NetworkUtils.hasNetWork()) {
            mCustomLoadingView.showLoading();
            HashMap<String, Object> paraMap = new HashMap<>();
            netHandler.setCurrentType(4);
            HttpClientConnector.HttpClientRequestCommon("API.Pay.GetPayTypeForPay", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        } else {
            mCustomLoadingView.showError();
        }
    }

    //发送支付验证码
    final void sendAuthCode() {
        // Type 145 to the selected member's mobile, so a member must be picked; case 145 starts
        // the countdown.
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("mobile", selectedMember.getMemberMobile());
        netHandler.setCurrentType(145);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.SendPaymentAuthCode", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * One timer for the send-code countdown; case 145 schedules a task on it at a one-second
     * period.
     */
    private Timer countdownTimer = new Timer();  //倒计时
    /**
     * Posts what=1 to countdownHandler on each tick, so the button changes happen on the main
     * thread. A TimerTask can be scheduled only once, which is why CountdownHandler nulls it at
     * the end and case 145 builds a new one.
     */
    private TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            countdownHandler.sendMessage(msg);
        }
    };

    private AdapterGridView payTypeGrid;
    com.valdatro.magician.adapter.PayMethodAdapter payTypeAdapter;
    /**
     * Once case 3 has run, index 0 is the -100 placeholder and the server deposits follow, all
     * ticked at first.
     */
    ArrayList<DepositListBean> depositList = new ArrayList<>();  //押金
    /**
     * Counts down from 60 in CountdownHandler; case 145 starts a countdown only while it is
     * exactly 60, so a second send during a running countdown schedules nothing new.
     */
    private int countdownSeconds = 60;

    /**
     * Routes each reply by msg.what to the activity, held weakly so a reply after the activity is
     * collected is dropped. The loading view is hidden before the switch for every reply type.
     */
    public static class NetResultHandler extends TypedHandler {
        private WeakReference<PayBillActivity> activityRef;

        public NetResultHandler(PayBillActivity activity) {
            super(activity);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            final PayBillActivity activity = activityRef.get();
            if (activity.mCustomLoadingView.isShowing()) {
                activity.mCustomLoadingView.dismiss();
            }
            switch (msg.what) {
                case 0: //同行锁牌
                    NetInfo cardInfo = (NetInfo) msg.obj;
                    if (cardInfo.getCode() == 0) {
                        try {
                            ArrayList<TegetherCardListInfo> cards = (ArrayList<TegetherCardListInfo>) JSON.parseArray(cardInfo.getData(), TegetherCardListInfo.class);
                            if (cards != null && cards.size() > 0) {
                                ArrayList<TegetherCardListBean> cardBeans = new ArrayList<>();
                                for (int i = 0; i < cards.size(); i++) {
                                    TegetherCardListBean bean = new TegetherCardListBean();
                                    bean.setDelete(false);
                                    bean.setCardNo(cards.get(i).getHand_card_no());
                                    cardBeans.add(bean);
                                }
                                activity.showSameCardDialog(cardBeans);
                            } else {
                                activity.mDownSelect.setChecked(false);
                                ToastMessages.showCustomMessage("该锁牌没有同行锁牌");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (cardInfo.getCode() == -100) {
                        activity.mDownSelect.setChecked(false);
                        ToastMessages.showCustomMessage("该锁牌没有同行锁牌");
                    }
                    break;
                // Reduction reasons: each name and id becomes a DiscountTypeBean, and
                // discountTypes is cleared and refilled in place before the popup opens with it.
                case 1:
                    NetInfo info = (NetInfo) msg.obj;
                    if (info.getCode() == 0) {
                        try {
                            DiscountTypeInfo resultInfo = JSON.parseObject(info.getData(), DiscountTypeInfo.class);

                            List<DiscountTypeBean> list = new ArrayList<>();
                            for (int i = 0; i < resultInfo.getReasonlist().size(); i++) {
                                DiscountTypeBean bean = new DiscountTypeBean();
                                bean.setTitle_name(resultInfo.getReasonlist().get(i).getReasonname());
                                bean.setId(resultInfo.getReasonlist().get(i).getReasonid());
                                list.add(bean);
                            }
                            activity.discountTypes.clear();
                            activity.discountTypes.addAll(list);
                            activity.showDiscountDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (info.getCode() == -100) {
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                    break;
                case 7:   //加载订单金额
                    NetBaseInfo orderMoneyBack = (NetBaseInfo) msg.obj;

                    if (!orderMoneyBack.isError()) {
                        try {
                            // Parsed into a local of the same name; only a non-null result
                            // replaces the activity's field.
                            OrderPayInfo orderPayInfo = JSON.parseObject(orderMoneyBack.getResultString(), OrderPayInfo.class);
                            if (orderPayInfo != null) {
                                activity.orderPayInfo = orderPayInfo;
                                if (activity.selectedMember != null) {
                                    activity.isMemberCardUsed = true;
                                }
                                activity.mPayWayListView.updateUI();
                                activity.updatePriceViews();
                                // Each successful amount reply also reloads the online list, whose
                                // reply re-adds online rows and recomputes prices a second time.
                                activity.GetOnlinePayList(MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID(), 5);
                                // Rounding is offered only when ShouldPay differs from Fee; when
                                // they are equal the rounding row is hidden and the wiped amount
                                // reset to 0.
                                if (orderPayInfo.getGetOrderMoneyDTO().getShouldPay() == orderPayInfo.getGetOrderMoneyDTO().getFee()) {
                                    activity.molingContainer.setVisibility(View.GONE);
                                    activity.wipeZeroAmount = 0; //抹零的钱
                                } else {
                                    activity.molingContainer.setVisibility(View.VISIBLE);
                                }
                                // Runs once, on the first successful reply: online-pay status,
                                // balance rule, auth list and rounding rule are loaded then and
                                // never again.
                                if (activity.initLoadState == 0) {
                                    activity.initLoadState = 1;
                                    activity.checkOnlinePayEnabled();
                                    activity.loadBalancePayRule();
                                    activity.GetMemberAuthTypeList();
                                    activity.loadWipeZeroRule();
                                }
                            }
                        } catch (JSONException e) {
                        }
                    } else {
                        ToastMessages.showCustomMessage(orderMoneyBack.getErrMsg());
                    }
                    break;
                // Builds the deposit list with the -100 placeholder first and every server deposit
                // ticked, so deposits reduce the amount owed unless the cashier unticks them.
                case 3: //加载押金信息
                    NetInfo depositinfo = (NetInfo) msg.obj;
                    if (depositinfo.getCode() == 0) {
                        try {
                            ArrayList<DepositListInfo> resultInfo = (ArrayList<DepositListInfo>) JSON.parseArray(depositinfo.getData(), DepositListInfo.class);
                            ArrayList<DepositListBean> list = new ArrayList<>();
                            DepositListBean bean = new DepositListBean();
                            bean.setId("-100");
                            bean.setName("不使用押金");
                            bean.setPrice(0);
                            bean.setStatus(1);
                            bean.setSymbol("");
                            bean.setIsCheck(0);
                            list.add(bean);
                            if (resultInfo != null) {
                                for (int i = 0; i < resultInfo.size(); i++) {
                                    DepositListBean depositBean = new DepositListBean();
                                    depositBean.setId(resultInfo.get(i).getPaytypeid());
                                    // Deposits paid through pay types "1" and "2" get an
                                    // online-pay marker after their title; the id is kept as a
                                    // string.
                                    if (depositBean.getId().equals("1") || depositBean.getId().equals("2")) {
                                        depositBean.setName(resultInfo.get(i).getPaytypetitle() + "[在线支付]");
                                    } else {
                                        depositBean.setName(resultInfo.get(i).getPaytypetitle());
                                    }
                                    // Prices are formatted to two decimals and parsed back, e.g.
                                    // 49.999 becomes 50.0, for both the price and the shown price.
                                    depositBean.setPrice(Float.parseFloat(activity.moneyFormat.format(resultInfo.get(i).getPrice())));
                                    depositBean.setSymbol(resultInfo.get(i).getSymbol());
                                    depositBean.setRate(resultInfo.get(i).getRate());
                                    depositBean.setShowPrice(Float.parseFloat(activity.moneyFormat.format(resultInfo.get(i).getPrice())));
                                    depositBean.setIsCheck(1);
                                    list.add(depositBean);
                                }
                            }
                            activity.depositList = list;
                            String money = "";
                            for (int i = 0; i < activity.depositList.size(); i++) {
                                if (activity.depositList.get(i).getIsCheck() == 1) {
                                    if (!"-100".equals(activity.depositList.get(i))) {
                                        money += activity.depositList.get(i).getName() + activity.depositList.get(i).getSymbol() + activity.depositList.get(i).getPrice() + "、";
                                    }
                                }
                            }
                            // Drops the trailing "、" separator, e.g. "A$50.0、B$20.0、" becomes
                            // "A$50.0、B$20.0".
                            if (!android.text.TextUtils.isEmpty(money)) {
                                money = money.substring(0, money.length() - 1);
                            }
                            activity.mDepositEd.setText(money);
                            activity.updatePriceViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // Pay types: ids 1 and 2 are left out of payMethods but kept as grid tiles.
                // payMethods is appended to without clearing; loadPayTypes runs only from
                // onCreate.
                case 4:
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isError()) {
                            if (netBaseInfo.getResultString() != null) {
                                PayTypeListInfo resultInfo = JSON.parseObject(netBaseInfo.getResultString(), PayTypeListInfo.class);
                                if (resultInfo.getPayTypeInfos() != null && resultInfo.getPayTypeInfos().size() > 0) {
                                    List<NewPayMethodInfo> list = new ArrayList<>();
                                    for (int i = 0; i < resultInfo.getPayTypeInfos().size(); i++) {
                                        if (resultInfo.getPayTypeInfos().get(i).getPayTypeID() == 1 || resultInfo.getPayTypeInfos().get(i).getPayTypeID() == 2) {
                                            continue;
                                        }
                                        NewPayMethodInfo payMethodInfo = new NewPayMethodInfo();
                                        payMethodInfo.setPaytypeid(resultInfo.getPayTypeInfos().get(i).getPayTypeID());
                                        payMethodInfo.setPaytypetitle(resultInfo.getPayTypeInfos().get(i).getPayTypeTitle());
                                        payMethodInfo.setRate(resultInfo.getPayTypeInfos().get(i).getRate());
                                        payMethodInfo.setSymbol(resultInfo.getPayTypeInfos().get(i).getSymbol());
                                        payMethodInfo.setCode_url(resultInfo.getPayTypeInfos().get(i).getPayUrl());
                                        list.add(payMethodInfo);
                                    }
                                    activity.payMethods.addAll(list);

                                    // The grid list is cleared and rebuilt from the full reply,
                                    // with every tile unticked.
                                    activity.payTypeList.clear();
                                    for (PayTypeListInfo.PayTypeInfosBean bean : resultInfo.getPayTypeInfos()) {
                                        NewPayMethodInfo payTypeInfo = new NewPayMethodInfo();
                                        payTypeInfo.setPaytypeid(bean.getPayTypeID());
                                        payTypeInfo.setIscheck(false);
                                        payTypeInfo.setSymbol(bean.getSymbol());
                                        payTypeInfo.setRate(bean.getRate());
                                        payTypeInfo.setPaytypetitle(bean.getPayTypeTitle());
                                        payTypeInfo.setCode_url(bean.getPayUrl());
                                        activity.payTypeList.add(payTypeInfo);
                                    }
                                    activity.payTypeAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        NetInfo memberCardInfo = (NetInfo) msg.obj;
                        if (memberCardInfo.getCode() == 0) {
                            ArrayList<MemberCardListInfo> resultInfo = (ArrayList<MemberCardListInfo>) JSON.parseArray(memberCardInfo.getData(), MemberCardListInfo.class);
                            List<MemberListNewBean> list = new ArrayList<>();
                            if (resultInfo != null) {
                                for (int i = 0; i < resultInfo.size(); i++) {
                                    MemberListNewBean bean = new MemberListNewBean();
                                    bean.setCard_name(resultInfo.get(i).getCard_type());
                                    bean.setCard_no(resultInfo.get(i).getCard_no());
                                    bean.setState(0);
                                    bean.setMemberId(resultInfo.get(i).getMember_id());
                                    bean.setTotalPrice(resultInfo.get(i).getBalance());
                                    bean.setIsPwd(resultInfo.get(i).getIs_pwd());
                                    bean.setRealshopid(resultInfo.get(i).getRealshopid());
                                    bean.setScore(resultInfo.get(i).getScore());
                                    list.add(bean);
                                }
                            }
                        } else if (memberCardInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(memberCardInfo.getMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Count-card match after a member is picked. An empty result with balance rule "1"
                // and a stored-value card without balance drops the member and returns before the
                // error toast below; otherwise the groups go into timeCardData, the member-card
                // tiles are ticked and amounts are reloaded.
                case 6: //匹配项目次数
                    NetBaseInfo matchBack = (NetBaseInfo) msg.obj;
                    try {
                        NewMemberInfo memberInfo = JSON.parseObject(matchBack.getResultString(), NewMemberInfo.class);
                        if (memberInfo != null) {
                            activity.timeCardData.setModifyUCardMoney(memberInfo.getModifyUCardMoney() == 2);
                            activity.timeCardData.getData().clear();
                            // An empty result with any other rule or card falls through to ticking
                            // the member-card tiles and reloading, without count items.
                            if (memberInfo.getResult() == null || memberInfo.getResult().size() == 0) {
                                if (!android.text.TextUtils.isEmpty(activity.balancePayRule) && activity.balancePayRule.equals("1") &&
                                        activity.selectedMember.getCard_model() == 1 && activity.selectedMember.getTotalPrice() <= 0) {
                                    for (NewPayMethodInfo payMethod : activity.payMethods) {
                                        if (payMethod.getPaytypetitle().contains("会员卡")) {
                                            payMethod.setIscheck(false);
                                            activity.isDiscount = false;
                                            activity.isUCardPrice = false;
                                            activity.selectedMember = null;
                                        }
                                    }
                                    ToastMessages.showCustomMessage("请选择有可用金额或次数的会员卡!");
                                    activity.mPayWayListView.updateUI();
                                    return;
                                }
                            } else {
                                ArrayList<TimeCardBean.DataBean> data = new ArrayList<>();
                                for (int i = 0; i < memberInfo.getResult().size(); i++) {
                                    TimeCardBean.DataBean dataBean = new TimeCardBean.DataBean();
                                    dataBean.setAddTime(memberInfo.getResult().get(i).getTimesServiceTitle());
                                    dataBean.setRemainTimes(memberInfo.getResult().get(i).getRemainTimes());
                                    dataBean.setTitle(memberInfo.getResult().get(i).getTimesServiceID());

                                    ArrayList<TimeCardBean.DataBean.ChildDataBean> childDatas = new ArrayList<>();
                                    for (int j = 0; j < memberInfo.getResult().get(i).getItemInfos().size(); j++) {
                                        TimeCardBean.DataBean.ChildDataBean childDataBean = new TimeCardBean.DataBean.ChildDataBean();
                                        childDataBean.setDeductionTimes(memberInfo.getResult().get(i).getItemInfos().get(j).getDeductionTimes());
                                        childDataBean.setServiceID(memberInfo.getResult().get(i).getItemInfos().get(j).getServiceID());
                                        childDataBean.setServiceTitle(memberInfo.getResult().get(i).getItemInfos().get(j).getServiceTitle());
                                        childDataBean.setTimesServiceID(memberInfo.getResult().get(i).getItemInfos().get(j).getTimesServiceID());
                                        childDataBean.setTotalItemCount(memberInfo.getResult().get(i).getItemInfos().get(j).getTotalItemCount());
                                        childDataBean.setDeductionTimes(memberInfo.getResult().get(i).getItemInfos().get(j).getDeductionTimes());
                                        childDatas.add(childDataBean);
                                    }
                                    dataBean.setItemInfos(childDatas);
                                    data.add(dataBean);
                                }
                                activity.timeCardData.setData(data);
                                // Ticks the grid tiles, not payMethods rows; the same ticking runs
                                // again right after this block for every non-empty or passing
                                // case.
                                for (NewPayMethodInfo payMethod : activity.payTypeAdapter.getList()) {
                                    if (payMethod.getPaytypetitle().contains("会员卡")) {
                                        payMethod.setIscheck(true);
                                    }
                                }
                                activity.mPayWayListView.updateUI();
                                activity.payTypeAdapter.notifyDataSetChanged();
                            }

                            for (NewPayMethodInfo payMethod : activity.payTypeAdapter.getList()) {
                                if (payMethod.getPaytypetitle().contains("会员卡")) {
                                    payMethod.setIscheck(true);
                                }
                            }
                            activity.mPayWayListView.updateUI();
                            activity.payTypeAdapter.notifyDataSetChanged();
                            // The reload sends the new timeCardData as UCardTimesInfo, so the
                            // amounts reflect the matched count items.
                            activity.loadOrderMoney();
                            activity.mPayWayListView.updateUI();
                        }
                    } catch (JSONException e) {
                    }
                    if (matchBack.isIsError()) {
                        ToastMessages.showCustomMessage(matchBack.getErrMsg());
                    }
                    break;
                case 8:  //买单
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        // Read then cleared, so only this reply acts on the 买单并结账 request that set
                        // it.
                        boolean isFirstPay = activity.isOrdering;
                        activity.isOrdering = false;
                        if (!netBaseInfo.isError()) {
                            if (activity.passwordDialog != null) {
                                activity.passwordDialog.dismiss();
                                activity.passwordDialog = null;
                            }
                            PaySuccessBackInfo payInfo = JSON.parseObject(netBaseInfo.getResultString(), PaySuccessBackInfo.class);
                            // A 买单并结账 reply stores the pay number and settles the hand card
                            // through settleHelper, but only when checkNetworkWithToast reports a
                            // network; a plain payment opens the success screen with the pay
                            // number at once.
                            if (isFirstPay) { //买单并结账
                                StringBuffer cardnumber = new StringBuffer();
                                cardnumber.append(activity.handCardNo);
                                if (NetworkUtils.checkNetworkWithToast()) {
                                    activity.mCustomLoadingView.setTransparentMode(2);
                                    activity.mCustomLoadingView.showLoading();
                                    activity.payNumber = payInfo.getPayResult().getPayResult().getPayNumber();
                                    activity.settleHelper.settleAcount(cardnumber.toString(), 1);
                                }
                            } else {
                                Intent collectMoney = new Intent(activity, CollectMoneySuccessActivity.class);
                                collectMoney.putExtra("Payid", payInfo.getPayResult().getPayResult().getPayNumber());
                                activity.startActivity(collectMoney);
                            }
                        } else {
                            // On failure the password dialog's keyboard is hidden before the
                            // server message is shown; the dialog stays open for another try.
                            if (activity.passwordDialog != null) {
                                activity.HideSoftInput(activity.passwordDialog.getCurrentFocus().getWindowToken());
                            }
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Credit companies: a parsed list opens the company popup, and code -100 shows the
                // server message instead.
                case 9: //挂账公司
                    NetInfo creditInfo = (NetInfo) msg.obj;
                    if (creditInfo.getCode() == 0) {
                        try {
                            ArrayList<CreditCompanyInfo> resultInfo = (ArrayList<CreditCompanyInfo>) JSON.parseArray(creditInfo.getData(), CreditCompanyInfo.class);

                            activity.showCreditCompanyDialog(resultInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (creditInfo.getCode() == -100) {
                        ToastMessages.showCustomMessage(creditInfo.getMsg());
                    }
                    break;
                case 144: //执行认证操作
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isIsError()) {
                            // A passed check is acted on only after case 143 has stored
                            // defaultAuthInfo; the code dialog is then closed and pendingAuthType
                            // chooses the next step.
                            if (activity.defaultAuthInfo != null) {
                                activity.authCodeDialog.dismiss();
                                activity.authCodeDialog = null;
                                if (activity.pendingAuthType == 1) {
                                    activity.showUserDialog();
                                } else if (activity.pendingAuthType == 3) {
                                    if (activity.selectedMember.getIsPwd() == 1) {
                                        activity.showPasswordDialog();
                                    } else {
                                        activity.payOrderMoney("", 3, "");
                                    }
                                }
                            }
                        } else {
                            if (activity.authCodeDialog != null) {
                                activity.HideSoftInput(activity.authCodeDialog.getCurrentFocus()
                                        .getWindowToken());
                            }
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // The shared check list is created when missing or cleared, then refilled, so it
                // mirrors the latest reply; a null result leaves it empty.
                case 142:   //获取会员认证列表（列表项，不是单项）
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isIsError()) {
                            MemberAuthList authList = JSON.parseObject(netBaseInfo.getResultString(),
                                    MemberAuthList.class);
                            if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCheckList() == null) {
                                MagicianUserInfo.getInstance(AppLoader.getInstance()).setmCheckList(new ArrayList<>());
                            } else {
                                MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCheckList().clear();
                            }
                            if (authList != null) {
                                for (int i = 0; authList.getResult() != null && i < authList.getResult().size();
                                     i++) {
                                    PrintItemBean itemBean = new PrintItemBean();
                                    itemBean.setId(authList.getResult().get(i).getAuthID());
                                    itemBean.setTitle(authList.getResult().get(i).getTitle());
                                    MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCheckList().add(itemBean);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Same permission lookup as checkAuthSPec, driven by the server's default AuthID
                // instead of a passed type. With no matching entry it opens the code dialog,
                // passing the reply's title as the third argument.
                case 143:
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isIsError()) {
                            MemberDefaultAuthInfo authInfo = JSON.parseObject(netBaseInfo.getResultString(),
                                    MemberDefaultAuthInfo.class);
                            activity.defaultAuthInfo = authInfo;
                            if (authInfo != null) {
                                int authLimitId = 0;
                                ArrayList<ChildLevelInfo> submoduleList = null;
                                for (int i = 0; i < MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().size(); i++) {
                                    if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getParent_module_id()
                                            == 100001) {
                                        submoduleList = MagicianUserInfo.getInstance(AppLoader.getInstance()).
                                                getPurview_list().get(i).getChild_list();
                                    }
                                }
                                if (submoduleList == null) {
                                    // Without module 100001 no entry is found and the code
                                    // dialog is shown.
                                    submoduleList = new ArrayList<>();
                                }
                                ArrayList<ChildLevelInfo> thirdSubmoduleList = null;
                                for (ChildLevelInfo second : submoduleList) {
                                    if (second.getParent_module_id() == 201010) {
                                        thirdSubmoduleList = second.getChild_list();
                                        break;
                                    }
                                }
                                if (thirdSubmoduleList != null) {
                                    for (ChildLevelInfo third : thirdSubmoduleList) {
                                        // AuthID 3 reads selectedMember, so a member must be
                                        // picked before commitPay reaches this reply.
                                        if (authInfo.getResult().getAuthID() == 1) {
                                            if (third.getParent_module_id() == 20101005) {
                                                authLimitId = third.getParent_module_id();
                                                break;
                                            }
                                        } else if (authInfo.getResult().getAuthID() == 3) {
                                            if (activity.selectedMember.getIsPwd() == 1) {
                                                if (third.getParent_module_id() == 20101004) {
                                                    authLimitId = third.getParent_module_id();
                                                    break;
                                                }
                                            } else {
                                                if (third.getParent_module_id() == 20101003) {
                                                    authLimitId = third.getParent_module_id();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (authLimitId != 0) {
                                    if (authLimitId == 20101005) {
                                        activity.showUserDialog();
                                    } else if (authLimitId == 20101004) {
                                        activity.showPasswordDialog();
                                    } else if (authLimitId == 20101003) {
                                        activity.payOrderMoney("", 3, "");
                                    }
                                } else {
                                    activity.showCodeDialog(authInfo.getResult().getAuthID(),
                                            activity.selectedMember.getMemberId(),
                                            authInfo.getResult().getTitle());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 138: //获取当前订单的在线支付列表
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isIsError()) {
                            OnlinePayListInfo payList = JSON.parseObject(netBaseInfo.getResultString(), OnlinePayListInfo.class);
                            //移除旧的在线支付记录
                            for (int i = 0; i < activity.payMethods.size(); i++) {
                                // Removes every online row (ids 1–4) before re-adding them, so
                                // repeated replies do not duplicate rows. The i-- re-checks the
                                // element that shifted into the freed slot: ids [5, 1, 2, 6]
                                // become [5, 2, 6] and then [5, 6].
                                if (activity.payMethods.get(i).getPaytypeid() == 1 || activity.payMethods.get(i).getPaytypeid() == 2
                                        || activity.payMethods.get(i).getPaytypeid() == 3 || activity.payMethods.get(i).getPaytypeid() == 4) {
                                    activity.payMethods.remove(i);
                                    i--;
                                }
                            }

                            // Each server entry becomes a ticked row at rate 1 with its paid
                            // amount, so online money counts toward the paid sum in
                            // updatePriceViews.
                            for (OnlinePayListInfo.OnlinePayPayOrderListBean bean : payList.getOnlinePayPayOrderList()) {
                                NewPayMethodInfo scanPayInfo = new NewPayMethodInfo();
                                scanPayInfo.setPaytypetitle("扫码支付");
                                scanPayInfo.setPaytypeid(bean.getPayWay());
                                scanPayInfo.setOrderId(bean.getID());
                                scanPayInfo.setIscheck(true);
                                scanPayInfo.setRate(1.0);
                                scanPayInfo.setPayPrice(bean.getPayMoneys());
                                activity.payMethods.add(scanPayInfo);
                            }

                            activity.mPayWayListView.updateUI();
                            activity.updatePriceViews();
                            activity.payTypeAdapter.notifyDataSetChanged();
                            scrollToBottom((ScrollView) activity.findViewById(R.id.scroll_content));
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 139: //是否开通在线支付
                    NetBaseInfo onlinePayBack = (NetBaseInfo) msg.obj;
                    if (!onlinePayBack.isIsError()) {
                        try {
                            // Parsed with org.json. getBoolean throws when IsOnLinePay is missing,
                            // and the catch then leaves onlinePayEnabled unchanged.
                            org.json.JSONObject object = new org.json.JSONObject(onlinePayBack.getResultString());
                            if (object.getBoolean("IsOnLinePay")) {
                                activity.onlinePayEnabled = 1;
                            } else {
                                activity.onlinePayEnabled = 0;
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastMessages.showCustomMessage(onlinePayBack.getErrMsg());
                    }
                    break;
                case 134: // 具体在线支付操作
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        activity.mCustomLoadingView.dismiss();
                        if (!netBaseInfo.isIsError()) {
                            QcodeSucessInfo sucessInfo = JSON.parseObject(netBaseInfo.getResultString(), QcodeSucessInfo.class);
                            // A nonzero OrderPayTypeID starts polling: the paying fields are
                            // nulled so showPayingDialog builds a new dialog and timer, then the
                            // id is stored, the state set to 1 and the first status query sent.
                            if (sucessInfo != null && sucessInfo.getOrderPayTypeID() != 0) {
                                activity.payingDialog = null;
                                activity.payingTimer = null;
                                activity.showPayingDialog("正在付款中");
                                activity.onlinePayOrderId = sucessInfo.getOrderPayTypeID();
                                activity.payPollState = 1;
                                activity.queryOrderState();
                            }
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 136: //查询订单状态
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isIsError()) {
                            QcodeCircleInfo circleInfo = JSON.parseObject(netBaseInfo.getResultString(), QcodeCircleInfo.class);
                            // PayState 2 ends polling only while the state is 1: the state goes to
                            // 0, the online list is reloaded and the amount shown, e.g. 88.5 as
                            // ￥88.50. The timeout timer is cancelled in any case.
                            if (circleInfo.getPayState() == 2) { //支付成功
                                if (activity.payPollState == 1) {
                                    activity.payPollState = 0;
                                    activity.GetOnlinePayList(MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID(), 5);
                                    if (activity.payingDialog != null) {
                                        activity.payingDialog.dismiss();
                                    }
                                    activity.showAlertDialog("收款已到账\n￥" + activity.moneyFormat.format(circleInfo.getPayMoney()));
                                }
                                try {
                                    if (activity.payingTimer != null) {
                                        activity.payingTimer.cancel();
                                        activity.payingTimer = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else { //继续循环
                                // Any other state re-queries 5 s later while the state is 1 or 2;
                                // after the 30 s timeout sets it to 0 the loop stops.
                                if (activity.payPollState == 1 || activity.payPollState == 2) { //轮询状态
                                    activity.netHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.queryOrderState();
                                        }
                                    }, 5 * 1000);
                                }
                            }
                        } else {
                            // A failed status query still keeps polling. The 30 s timeout or
                            // the add popup may have cleared the paying dialog already.
                            if (activity.payingDialog != null) {
                                activity.payingDialog.dismiss();
                            }
                            if (activity.payPollState == 1 || activity.payPollState == 2) { //轮询状态
                                activity.netHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.queryOrderState();
                                    }
                                }, 5 * 1000);
                            }
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (Exception e) {
                        // A parse or runtime failure ends this round with a failure notice and
                        // closes the paying dialog; no further query is scheduled from here.
                        e.printStackTrace();
                        activity.showAlertDialog("支付失败");
                        if (activity.payingDialog != null) {
                            activity.payingDialog.dismiss();
                        }
                    }
                    break;
                case 135: //更改支付状态
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isIsError()) {

                        } else {
                            activity.payingDialog.dismiss();
                            activity.showAlertDialog("支付失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Refund accepted: the paying fields are dropped, a notice shown and the online
                // list reloaded, so the rows match the server's records.
                case 137: //线上支付退款
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isIsError()) {
                            activity.payingDialog = null;
                            activity.payingTimer = null;
                            activity.showAlertDialog("退款成功");
                            activity.GetOnlinePayList(MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID(), 5);
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 145:   //发送验证码;
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isIsError()) {
                            // Builds a new task when the previous countdown nulled it, since a
                            // finished TimerTask cannot be scheduled again.
                            if (activity.countdownSeconds == 60) {
                                if (activity.countdownTask == null) {
                                    activity.countdownTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            Message msg = new Message();
                                            msg.what = 1;
                                            activity.countdownHandler.sendMessage(msg);
                                        }
                                    };
                                }
                                activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);
                            }
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 146:// 加载促销信息
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isIsError()) {
                            promotionListInfo resultInfo = JSON.parseObject(netBaseInfo.getResultString(),
                                    promotionListInfo.class);
                            // Each promotion's id and name become a row; an empty or missing list
                            // opens no popup and shows no message.
                            if (resultInfo != null && resultInfo.getResult() != null && resultInfo.getResult().size() > 0) {
                                List<PromotionItemBean> promotionList = new ArrayList<>();
                                for (int i = 0; i < resultInfo.getResult().size(); i++) {
                                    PromotionItemBean promotionBean = new PromotionItemBean();
                                    promotionBean.setId(resultInfo.getResult().get(i).getID());
                                    promotionBean.setName(resultInfo.getResult().get(i).getName());
                                    promotionList.add(promotionBean);
                                }
                                activity.showPromotionDialog((ArrayList<PromotionItemBean>) promotionList);
                            }
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 133:   //获取抹零规则
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        activity.mCustomLoadingView.dismiss();
                        if (!netBaseInfo.isError()) {
                            PaySysParams resultInfo = JSON.parseObject(netBaseInfo.getResultString(),
                                    PaySysParams.class);
                            // Stores the rounding rule; if it is non-empty, prices are recomputed
                            // 1 s later on the handler's thread so an already ticked rounding box
                            // takes effect.
                            activity.wipeZeroRule = resultInfo.getParasValue();
                            if (!android.text.TextUtils.isEmpty(activity.wipeZeroRule)) {
                                activity.netHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.updatePriceViews();
                                    }
                                }, 1000);
                            }
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Stores the balance rule that case 6 checks against "1"; an error reply leaves
                // the default "1".
                case 140:   //获取会员余额规则
                    try {
                        NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                        if (!netBaseInfo.isError()) {
                            PaySysParams resultInfo = JSON.parseObject(netBaseInfo.getResultString(),
                                    PaySysParams.class);
                            activity.balancePayRule = resultInfo.getParasValue();
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Filled by case 1 and handed to the discount popup.
     */
    List<DiscountTypeBean> discountTypes = new ArrayList<>();
    /**
     * Swapped for the popup's list by PromotionItemClickListener; loadOrderMoney reads its ticked
     * entry.
     */
    List<PromotionItemBean> promotions = new ArrayList<>();

    /**
     * Reuses the deposit popup layout and the depositPopup field, so the close button and a
     * company pick both dismiss through that field. The window is dimmed to half until the dismiss
     * listener restores it.
     */
    private void showCreditCompanyDialog(ArrayList<CreditCompanyInfo> companies) {
        View depositView = LayoutInflater.from(this).inflate(R.layout.deposit_item, (RelativeLayout) findViewById(R.id.main), false);
        TextView titleTv = (TextView) depositView.findViewById(R.id.title_id);
        Button closeBut = (Button) depositView.findViewById(R.id.close_but_id);
        closeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (depositPopup != null) {
                    depositPopup.dismiss();
                    depositPopup = null;
                }
            }
        });
        titleTv.setText("挂账公司");
        RecyclerView list = (RecyclerView) depositView.findViewById(R.id.deposit_list_id);

        CreditCompanyAdapter adapter = new CreditCompanyAdapter(this, R.layout.deposit_cast_listitem, companies);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes the package's own listener (an ItemClickListener, as the adapter's
        // setter asks): it names the company in the credit row instead of adding a second row.
        adapter.setOnRecyclerViewItemClickListener(new com.valdatro.magician.activities.CreditCompanyClickListener(this, companies));

        com.valdatro.magician.utils.WindowUtils.setWindowAlpha(this, 0.5F);
        CustomPopupWindow.PopupBuilder builder = new CustomPopupWindow.PopupBuilder(this);
        depositPopup = builder.setView(depositView)
                .setOnDissmissListener(new WeakMethod<PayBillActivity>(this) {
                    @Override
                    public void onTypedMethodCallback(PayBillActivity activity) {
                        com.valdatro.magician.utils.WindowUtils.setWindowAlpha(activity, 1.0F);
                    }
                })
                .setTouchable(true)
                .setOutsideTouchable(false)
                .setFocusable(true)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .create().showAtLocation((View) findViewById(R.id.main), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    CustomPopupWindow depositPopup;

    /**
     * Dims the window to half while the deposit popup is open; the dismiss listener restores full
     * opacity.
     */
    public void showDepositPopwindows() {
        View depositView = LayoutInflater.from(this).inflate(R.layout.deposit_item, (RelativeLayout) findViewById(R.id.main), false);
        initDepositList(depositView);
        com.valdatro.magician.utils.WindowUtils.setWindowAlpha(this, 0.5F);
        CustomPopupWindow.PopupBuilder builder = new CustomPopupWindow.PopupBuilder(this);
        depositPopup = builder.setView(depositView)
                .setOnDissmissListener(new WeakMethod<PayBillActivity>(this) {
                    @Override
                    public void onTypedMethodCallback(PayBillActivity activity) {
                        com.valdatro.magician.utils.WindowUtils.setWindowAlpha(activity, 1.0F);
                    }
                })
                .setTouchable(true)
                .setOutsideTouchable(false)
                .setFocusable(true)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .create().showAtLocation((View) findViewById(R.id.main), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    /**
     * The adapter is handed depositList itself, so ticks made in the popup change the beans that
     * updatePriceViews and payOrderMoney read. The OK button rebuilds the deposit text, recomputes
     * and closes.
     */
    private void initDepositList(View view) {
        Button closeBut = (Button) view.findViewById(R.id.close_but_id);
        Button okBut = (Button) view.findViewById(R.id.ok_but_id);
        okBut.setVisibility(View.VISIBLE);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.deposit_list_id);
        DepositListAdapter adapter = new DepositListAdapter(this, R.layout.deposit_cast_listitem, depositList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        closeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (depositPopup != null) {
                    depositPopup.dismiss();
                    depositPopup = null;
                }
            }
        });
        okBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = "";
                for (int i = 0; i < depositList.size(); i++) {
                    // The placeholder is left out of the text, e.g. two ticked deposits give
                    // "A$50.0、B$20.0" after the trailing separator is cut.
                    if (depositList.get(i).getIsCheck() == 1 && !"-100".equals(depositList.get(i).getId())) {
                        money += depositList.get(i).getName() + depositList.get(i).getSymbol() + depositList.get(i).getPrice() + "、";
                    }
                }
                if (!android.text.TextUtils.isEmpty(money)) {
                    money = money.substring(0, money.length() - 1);
                }
                mDepositEd.setText(money);
                updatePriceViews();
                if (depositPopup != null) {
                    depositPopup.dismiss();
                    depositPopup = null;
                }
            }
        });
        // Taps toggle deposits; the amount owed changes only when OK is pressed, except for the
        // placeholder, which clears and recomputes at once.
        adapter.setOnRecyclerViewItemClickListener(new DepositItemClickListener(adapter));
    }

    /**
     * Uses the deposit layout with the title set to 促销 and dims the window until the popup is
     * dismissed.
     */
    private void showPromotionDialog(ArrayList<PromotionItemBean> promotionList) {
        View depositView = LayoutInflater.from(this).inflate(R.layout.deposit_item, (RelativeLayout) findViewById(R.id.main), false);
        TextView titleTv = (TextView) depositView.findViewById(R.id.title_id);
        titleTv.setText("促销");
        initPromotionList(depositView, promotionList);
        com.valdatro.magician.utils.WindowUtils.setWindowAlpha(this, 0.5F);
        CustomPopupWindow.PopupBuilder builder = new CustomPopupWindow.PopupBuilder(this);
        promotionPopup = builder.setView(depositView)
                .setOnDissmissListener(new WeakMethod<PayBillActivity>(this) {
                    @Override
                    public void onTypedMethodCallback(PayBillActivity activity) {
                        com.valdatro.magician.utils.WindowUtils.setWindowAlpha(activity, 1.0F);
                    }
                })
                .setTouchable(true)
                .setOutsideTouchable(false)
                .setFocusable(true)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .create().showAtLocation((View) findViewById(R.id.main), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    private void initPromotionList(View view, ArrayList<PromotionItemBean> promotionList) {
        Button closeBut = (Button) view.findViewById(R.id.close_but_id);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.deposit_list_id);
        PromotionAdapter adapter = new PromotionAdapter(this, R.layout.deposit_cast_listitem, promotionList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        closeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promotionPopup != null) {
                    promotionPopup.dismiss();
                    promotionPopup = null;
                }
            }
        });
        // A tap ticks one promotion, reloads amounts and closes the popup.
        adapter.setmOnRecyclerViewItemClickListener(new PromotionItemClickListener(promotionList));
    }

    CustomPopupWindow promotionPopup;

    CustomPopupWindow sameCardPopup;

    com.valdatro.magician.widget.MessageDialog alertDialog;

    /**
     * Shown below the card number row. On dismiss the dropdown box stays ticked only when the
     * shown number differs from handCardNo; requests keep sending handCardNo either way.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showSameCardDialog(ArrayList<TegetherCardListBean> list) {
        View cardView = LayoutInflater.from(this).inflate(R.layout.selcet_card_popwindow, null);
        initSameCardList(cardView, list);
        CustomPopupWindow.PopupBuilder builder = new CustomPopupWindow.PopupBuilder(this);
        sameCardPopup = builder.setView(cardView)
                .setOnDissmissListener(new WeakMethod<PayBillActivity>(this) {
                    @Override
                    public void onTypedMethodCallback(PayBillActivity activity) {
                        if (!cardNoEdit.getText().toString().equals(handCardNo)) {
                            activity.mDownSelect.setChecked(true);
                        } else {
                            activity.mDownSelect.setChecked(false);
                        }
                    }
                })
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showViewBottom(mCardNoContent);
    }

    /**
     * Opens with the current reduction (reason, sum, type) and the DTO's MaxModifyMoney as the
     * cap, so orderPayInfo must be loaded. The window is dimmed until dismiss.
     */
    private void showDiscountDialog() {
        DiscountPopup discountPopup = new DiscountPopup(this, discountTypes, findViewById(R.id.main));
        discountPopup.setMaxCount(orderPayInfo.getGetOrderMoneyDTO().getMaxModifyMoney());
        discountPopup.setDiscountReason(modifyReason);
        discountPopup.setDiscountSum(modifyMoney);
        discountPopup.setDiscountType(modifyReasonId);
        com.valdatro.magician.utils.WindowUtils.setWindowAlpha(this, 0.5F);
        discountPopup.setOnDismissListener(new WeakMethod<PayBillActivity>(this) {
            @Override
            public void onTypedMethodCallback(PayBillActivity activity) {
                com.valdatro.magician.utils.WindowUtils.setWindowAlpha(activity, 1.0F);
            }
        });
        discountPopup.setOnPostBtnClickListener(new MultiTypeCallback<DiscountTypeInfo[]>(this, 0, 0) {
            @Override
            public void onTypedSuccess(DiscountTypeInfo[] discountInfos, int id, int mode) {
                activity.updatePriceViews();
                activity.mDiscountEd.setHint("");
                String discountText = "";
                // Lists each entry: a figure-only 10 and a reason "X" with 5 give "减10、X5" after
                // the trailing separator is cut.
                for (int i = 0; i < discountInfos.length; i++) {
                    if (discountInfos[i].isOnlyFigure()) {
                        discountText += "减" + discountInfos[i].getModify_amount() + "、";
                    } else {
                        discountText += discountInfos[i].getModify_reason() + discountInfos[i].getModify_amount() + "、";
                    }
                }
                discountText = discountText.substring(0, discountText.length() - 1);
                activity.mDiscountEd.setText(discountText);
            }
        });
        discountPopup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    private void initPayWayList() {
        // Uses the activities-package PayMethodAdapter, not the grid's adapter class, over
        // payMethods itself.
        payWayAdapter = new com.valdatro.magician.activities.PayMethodAdapter(this, R.layout.pay_bill_pay_way_item, payMethods);
        mPayWayListView.setAdapter(payWayAdapter);
    }

    /**
     * Sent as IsDiscount and IsUCardPrice by both request builders; the member-card reset paths
     * clear both.
     */
    public boolean isDiscount = false;
    public boolean isUCardPrice = false;

    /**
     * Member search popup. A pick sets selectedMember and the shown card number and reloads the
     * online list; dismissing with payType 0 then ticks the member-card row and matches count-card
     * items (case 6), or clears member pricing when nothing was picked. Other payType values do
     * nothing on dismiss.
     */
    void showPayServiceDialog(int payType) {
        SearchMemberPopup topViewPopup = new SearchMemberPopup(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);
        topViewPopup.setOnDismissListener(new WeakMethod<PayBillActivity>(this, payType) {
            @Override
            public void onTypedMethodCallback(PayBillActivity activity, int payType) {
                if (payType == 0) { //添加会员
                    if (activity.selectedMember != null) {
                        // Ticks the member-card row, as the popup's own dismiss listener does.
                        new PayBillMemberCardDismissListener(activity, -1).onDismiss();
                        activity.matchUCardCount(activity.selectedMember.getMemberId()); //项目次数匹配确定使用哪些产品
                    } else { //如果会员为空
                        if (activity.isUCardPrice) {
                            activity.isUCardPrice = false;
                        }
                    }
                }
            }
        });
        topViewPopup.setOnPostBtnClickListener(new MultiTypeCallback<MemberListNewBean[]>(this, 0, 0) {
            @Override
            public void onTypedSuccess(final MemberListNewBean[] result, int params1, int params2) {
                activity.cardNoEdit.setEditTextDrawable();
                // Only the first result is used; its card number is shown, or its mobile when the
                // card number is empty.
                activity.cardNoEdit.setText(android.text.TextUtils.isEmpty(result[0].getCard_no()) ? result[0].getMemberMobile() : result[0].getCard_no());
                activity.selectedMember = result[0];
                activity.GetOnlinePayList(MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID(), 5);
            }
        });
        topViewPopup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    /**
     * Ticks only the tapped promotion, makes this list the activity's promotions, reloads amounts
     * and closes the popup.
     */
    class PromotionItemClickListener implements com.valdatro.magician.callbacks.OnRecyclerViewItemClickListener {
        protected ArrayList<PromotionItemBean> data;

        public PromotionItemClickListener(ArrayList<PromotionItemBean> inPromotions) {
            data = inPromotions;
        }

        @Override
        public void onItemClick(View view, int position) {
            view.setBackgroundResource(android.R.color.holo_blue_bright);
            for (PromotionItemBean bean : data) {
                bean.setIsCheck(false);
            }
            data.get(position).setIsCheck(true);
            promotions = data;
            promotionEd.setText(data.get(position).getName());
            // The reload sends the newly ticked promotion id; updatePriceViews right after works
            // on the current amounts until case 7 recomputes with the new ones.
            loadOrderMoney();
            updatePriceViews();
            if (promotionPopup != null) {
                promotionPopup.dismiss();
                promotionPopup = null;
            }
        }

        @Override
        public void onItemLongClick(View view, int postion) {

        }
    }

    private void initSameCardList(View view, final ArrayList<TegetherCardListBean> cardList) {
        ListView listView = (ListView) view.findViewById(R.id.listview);
        CardListAdapter adapter = new CardListAdapter(this, cardList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 do nothing; position p selects cardList[p − 2].
                if (position > 1) { //替换牌
                    cardNoEdit.setText(cardList.get(position - 2).getCardNo());
                    if (sameCardPopup != null) {
                        sameCardPopup.dismiss();
                        sameCardPopup = null;
                    }
                }
            }
        });
    }

    /**
     * Shows only when none is open, so a second message while one is showing is dropped; 知道了
     * closes and clears it.
     */
    void showAlertDialog(String message) {
        if (alertDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage(message);
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                }
            });
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Sends the amount and scanned code for the cached order as online order type 5 (type 134) and
     * returns the amount unchanged.
     */
    private float requestOnlinePay(float money, String userFlag) {
        mCustomLoadingView.showLoading();
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("OrderID", MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID());
        paraMap.put("PayMoneys", money);
        paraMap.put("UserFlag", userFlag);
        paraMap.put("OrderType", 5);
        netHandler.setCurrentType(134);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.OnLinePayTypeOrderAdd", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        return money;
    }

    void changeServiceState(int payOrderId, int serviceState) {
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("PayOrderID", payOrderId);
        paraMap.put("ServiceState", serviceState);
        netHandler.setCurrentType(135);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.ServiceStateChange", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    //线上支付退款
    void refundOnlinePay(NewPayMethodInfo info) {
        // Also stores the row's order id as onlinePayOrderId, then asks for a refund as type 137
        // with IsExceptionRefund 0.
        int payOrderId = onlinePayOrderId = info.getOrderId();
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("PayOrderID", payOrderId);
        paraMap.put("PayOrderType", 5);
        paraMap.put("IsExceptionRefund", 0);
        netHandler.setCurrentType(137);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.LSPayOrderRefund", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Refuses without refund permission from initData; otherwise asks for confirmation before
     * refunding.
     */
    void confirmRefund(String message, final NewPayMethodInfo info) {
        if (!hasRefundPermission) {
            ToastMessages.showCustomMessage("您没有退款权限！");
            return;
        }
        // refundOnlinePay runs from onNegitiveBtnClick; onPostBtnClick does nothing.
        showInteractionDialog(this, message, "取消", "确定退款", new com.valdatro.magician.callbacks.DialogButtonListener() { public void onPostBtnClick() { }
            @Override
            public void onNegitiveBtnClick() {
                refundOnlinePay(info);
            }
        });
    }

    //匹配会员卡项目次数
    void matchUCardCount(int ucardId) {
        // Sends the member card and the DTO's pay service list as type 6, so orderPayInfo's DTO
        // must be loaded first.
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading();
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("UCardID", ucardId);
        paraMap.put("PayServiceList", JSON.toJSON(orderPayInfo.getGetOrderMoneyDTO().getPayServicelist()));
        netHandler.setCurrentType(6);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.MatchUCardCount", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    class CreditCompanyClickListener implements com.valdatro.magician.callbacks.OnRecyclerViewItemClickListener {
        ArrayList<CreditCompanyInfo> companies;

        public CreditCompanyClickListener(ArrayList<CreditCompanyInfo> companies) {
            this.companies = companies;
        }

        @Override
        public void onItemClick(View view, int position) {
            for (int i = 0; i < companies.size(); i++) {
                if (i == position) {
                    companies.get(i).setIsCheck(true);
                } else {
                    companies.get(i).setIsCheck(false);
                }
            }
            creditCompanyId = companies.get(position).getID();
            NewPayMethodInfo info = new NewPayMethodInfo();
            info.setIscheck(true);
            info.setRate(1);
            info.setPaytypetitle("挂账-" + companies.get(position).getCorp());
            info.setPaytypeid(RequstConstant.PayMethod_CreditPay);
            payMethods.add(info);
            isCreditUsed = true;
            updatePriceViews();
            mPayWayListView.updateUI();
            mPayWayListView.updateUI();

            if (depositPopup != null) {
                depositPopup.dismiss();
                depositPopup = null;
            }
        }

        @Override
        public void onItemLongClick(View view, int postion) {

        }
    }

    /**
     * Handles taps in the deposit popup on the adapter's own list.
     */
    class DepositItemClickListener implements com.valdatro.magician.callbacks.OnRecyclerViewItemClickListener {
        DepositListAdapter adapter;

        public DepositItemClickListener(DepositListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(View view, int position) {
            // Position 0 is the placeholder: every deposit is unticked, the text cleared, prices
            // recomputed and the popup closed.
            if (position == 0) {
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    if (adapter.getDatas().get(i).getIsCheck() == 1) {
                        adapter.getDatas().get(i).setIsCheck(0);
                    }
                }
                if (depositPopup != null) {
                    depositPopup.dismiss();
                    depositPopup = null;
                }
                mDepositEd.setText("");
                updatePriceViews();
                return;
            }
            // Any other position flips that deposit between 1 and 0; the amount owed is recomputed
            // only when OK is pressed.
            if (adapter.getDatas().get(position).getIsCheck() == 0) {
                adapter.getDatas().get(position).setIsCheck(1);
            } else {
                adapter.getDatas().get(position).setIsCheck(0);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemLongClick(View view, int postion) {

        }
    }

    /**
     * Type 3 with the hand card number and extension METHOD_1; case 3 rebuilds depositList and
     * recomputes prices.
     */
    private void loadDepositList() {
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading();
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("hand_card_no", handCardNo);
        netHandler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.1/order/depositlist.aspx", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Type 146 with category 0; case 146 opens the promotion popup when the list is not empty.
     */
    private void loadPromotions() {
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading();
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("Category", 0);
        netHandler.setCurrentType(146);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.ActivityInfoByCategoryGet", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    //获取减免原因
    private void loadDiscountReasons() {
        // Without reduction permission a toast is shown and nothing is sent; otherwise a GET
        // request of type 1 loads the reasons.
        if (!hasDiscountPermission) {
            ToastMessages.showCustomMessage("您没有减免权限！");
            return;
        }
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading();
        HashMap<String, Object> paraMap = new HashMap<>();
        netHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.1/order/modifyreasonlist.aspx", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    //检测是否开通在线支付
    private void checkOnlinePayEnabled() {
        // Type 139; case 139 sets onlinePayEnabled from IsOnLinePay.
        HashMap<String, Object> paraMap = new HashMap<>();
        netHandler.setCurrentType(139);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.OnlinePayTypeCheck", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * 加载抹零规则信息
     */
    private void loadWipeZeroRule() {
        // Type 133 for the WipeZeroRule parameter; case 133 stores it in wipeZeroRule.
        mCustomLoadingView.showLoading();
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("ParasName", "WipeZeroRule");
        netHandler.setCurrentType(133);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.SystemSingerParasGet", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /***
     * 加载会员卡余额支付规则
     */
    private void loadBalancePayRule() {
        // Type 140 for the card balance rule; case 140 stores it in balancePayRule.
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("ParasName", "Shop_Cardisbalancepayenough");
        netHandler.setCurrentType(140);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.SystemSingerParasGet", paraMap, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Counts countdownSeconds from 60 down to 0, one step per message, showing the seconds on the
     * staff dialog's send button and locking it. At 0 it cancels the task, resets to 60 and
     * unlocks the button; messages for a finishing or collected activity are ignored.
     */
    public static class CountdownHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayBillActivity activity = (PayBillActivity) activityRef.get();
            if (activity == null) {
                return;
            }
            // Only what=1, sent by the countdown tasks, is handled.
            if (msg.what == 1) {
                if (!activity.isFinishing()) {
                    if (activity.countdownSeconds > 0) {
                        activity.countdownSeconds--;
                        if (activity.userDialog != null) {
                            activity.userDialog.sendCodeButton.setText(activity.countdownSeconds + "秒");
                            activity.userDialog.sendCodeButton.setClickable(false);
                        }
                    } else {
                        // The task is nulled after cancelling so case 145 builds a new one for the
                        // next send.
                        activity.countdownTask.cancel();
                        activity.countdownTask = null;
                        activity.countdownSeconds = 60;
                        if (activity.userDialog != null) {
                            activity.userDialog.sendCodeButton.setText("验证码");
                            activity.userDialog.sendCodeButton.setClickable(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Created during construction with a weak reference to this activity, so pending countdown
     * messages do not keep it alive.
     */
    CountdownHandler countdownHandler = new CountdownHandler(this);

    @BindView(R.id.hint_ll)
    LinearLayout hintLl;

    @OnClick(R.id.tv_commit)
    public void onTvCommitClicked() {
        orderandOver();
    }

    /**
     * Recomputes prices on a tap of the rounding box, as the checked-change listener from initView
     * also does.
     */
    @OnClick(R.id.moling_id)
    public void onViewClicked() {
        updatePriceViews();
    }

    /**
     * Empty until case 133 sets it; calculateRoundedAmount returns the amount unchanged while it
     * is empty.
     */
    public String wipeZeroRule = "";    //抹零规则

    //买单并结账
    public void orderandOver() {
        // Same checks as onClick's commit branch: the pay-method toast appears only when no row is
        // ticked and the deposit placeholder exists, and remainingAmount must be exactly 0 before
        // commitPay runs.
        boolean ischeckSize = false;
        // isOrdering is set before the checks and stays set when they stop early. A case 8 reply
        // clears it and then takes the settle path; a plain 提交 (tv_commit) clears it first.
        isOrdering = true;
        int checkSize = 0;
        for (int i = 0; i < payMethods.size(); i++) {
            if (payMethods.get(i).isIscheck()) {
                checkSize += 1;
            }
        }
        for (int i = 0; i < depositList.size(); i++) {
            if ("-100".equals(depositList.get(i).getId())) {
                ischeckSize = true;
                break;
            }
        }
        if (checkSize <= 0 && ischeckSize) {
            ToastMessages.showCustomMessage("请选择支付方式");
        } else {
            if (remainingAmount != 0) {
                ToastMessages.showCustomMessage("剩余应付为0时才能进行支付！");
                return;
            }
            commitPay();
        }
    }

    @BindView(R.id.tv_commit_over)
    TextView tvCommitOver;
}
