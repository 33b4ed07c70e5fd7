/*
 * Refund screen for one order, identified by the HANDNO intent extra. Each resume requests the
 * order's refund info, rebuilds the card and refund-way lists and their adapters, then requests
 * the refundable pay types; the static RefundHandler handles both replies by message type. The
 * refund-info reply fills the card list, checks the first card and turns its paid items into
 * refund ways, whose converted sum becomes totalPrice. calcutePrice subtracts the entered ways
 * from that total, confirm passes only when the remainder rounds to zero, and a successful commit
 * opens RefundSuccessActivity.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.RefundCardAdapter;
import com.valdatro.magician.adapter.RefundPayWayAdapter;
import com.valdatro.magician.bean.RefundCardBean;
import com.valdatro.magician.bean.RefundPayWayBean;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.info.RefundInfo;
import com.valdatro.magician.info.RefundResultInfo;
import com.valdatro.magician.info.RefundWayListInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLinearLayoutManager;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.PayWayPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReFundActivity extends BaseActivity {
    @BindView(R.id.card_rv)
    RecyclerView mCardRv;
    @BindView(R.id.refund_way_rv)
    RecyclerView mRefundWayRv;
    @BindView(R.id.add_btn)
    Button mAddBtn;
    @BindView(R.id.refund_label_tv)
    TextView mRefundLabelTv;
    @BindView(R.id.refund_amount_tv)
    TextView mRefundAmountTv;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.bottom_rl)
    RelativeLayout mBottomRl;
    @BindView(R.id.root)
    RelativeLayout mRoot;
    /**
     * Replaced by a new list on every resume; the handler clears and refills whichever list is
     * current when the refund info arrives, and PayRefundCommit reads its first checked entry.
     */
    private ArrayList<RefundCardBean> cardList;
    private RefundCardAdapter cardAdapter;
    RefundPayWayAdapter refundWayAdapter;
    /**
     * This initial list is swapped for a new one in initRefundWayList; switchRefundWayList fills
     * it and PayRefundCommit sends all of its entries.
     */
    List<RefundPayWayBean> refundWayList = new ArrayList<>();
    /**
     * Pay methods offered by the add-payment popup; the pay-types reply clears and refills this
     * same list object rather than replacing it.
     */
    private List<NewPayMethodInfo> payMethodList = new ArrayList<>();
    /**
     * Each request in this class sets one of the three type constants on this handler before
     * sending.
     */
    private RefundHandler handler = new RefundHandler(this);
    /**
     * Order id from the HANDNO extra, 0 when absent; sent as OrderLCardID when loading refund
     * info.
     */
    private int handNo = 0;
    private CustomLoadingView loadingView;
    /**
     * Amount still to refund, in the base currency after applying rates. Confirm is blocked while
     * it is not 0.
     */
    float remainingPrice = 0;// 结算订单剩余应退款额
    /**
     * Sum of payPrice × rate over the ways set by switchRefundWayList; calcutePrice starts each
     * recomputation from it.
     */
    private float totalPrice = 0;//收款总额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_fund);
        ButterKnife.bind(this);
        loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
        // The loading view starts hidden; the only shown call that shows it again is showNoContent
        // when the refund info has no cards.
        loadingView.dismiss();
        handNo = getIntent().getIntExtra("HANDNO",0);
        setTitle("退款");
        // remainingPrice is still 0 here, so the amount reads 0.00 until calcutePrice runs.
        mRefundAmountTv.setText(String.format("%.2f", remainingPrice));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This request goes out before initCardList and initRefundWayList replace the lists and
        // adapters; the handler uses whatever cardList, cardAdapter and refundWayAdapter are set
        // on the activity when the reply is handled.
        loadRefundInfo();
        initCardList();//初始化退款手牌列表
        initRefundWayList();//初始化退款方式列表
        loadPayTypes();//加载可退支付方式列表
    }

    /**
     * Rebuilds refundWayList from the given methods and recomputes totalPrice from zero. Id -1 and
     * the four scan pay methods get isDel 0, and all other ids get 1. Only the four scan methods
     * get isThird 1, and titles containing 港币 set isHK 1. Example: methods of 100 at rate 1 and 50
     * at rate 0.9 give totalPrice 145. remainingPrice and the shown amount are not updated here;
     * only calcutePrice does that.
     */
    public void switchRefundWayList(ArrayList<NewPayMethodInfo> list) {
        refundWayList.clear();
        totalPrice = 0;
        for (NewPayMethodInfo item : list) {
            RefundPayWayBean bean = new RefundPayWayBean();
            bean.setId(item.getPaytypeid());
            bean.setIscheck(false);//是否选中
            if(item.getPaytypeid()==-1||item.getPaytypeid()==RequstConstant.PayMethod_WeixinScan||item.getPaytypeid()==RequstConstant.PayMethod_AliPayScan||item.getPaytypeid()==RequstConstant.PayMethod_CashScan||item.getPaytypeid()==RequstConstant.PayMethod_UnionPayScan) {
                bean.setIsDel(0);
            }else{
                bean.setIsDel(1);
            }
            if (item.getPaytypetitle().contains("港币")) {
                bean.setIsHK(1);//是否是港币
            } else {
                bean.setIsHK(0);
            }
            if(item.getPaytypeid()==RequstConstant.PayMethod_WeixinScan||item.getPaytypeid()==RequstConstant.PayMethod_AliPayScan||item.getPaytypeid()==RequstConstant.PayMethod_CashScan||item.getPaytypeid()==RequstConstant.PayMethod_UnionPayScan) {
                bean.setIsThird(1);
            }else{
                bean.setIsThird(0);
            }
            bean.setPrice((float) item.getPayPrice());//价格
            bean.setRefundPath("原路退回到客人账户");//退款路径
            bean.setTitleName(item.getPaytypetitle());//支付方式名
            bean.setRate((float) item.getRate());//汇率
            bean.setSymbol(item.getSymbol());//货币符号
            refundWayList.add(bean);
            totalPrice += item.getPayPrice() * item.getRate();
        }
        refundWayAdapter.notifyDataSetChanged();
    }

    private void loadRefundInfo() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("OrderLCardID", handNo);  //结算订单id
        handler.setCurrentType(REFUND_INFO_CALL_BACK);//当前回调内容：获取订单退款信息
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/Refund/GetRefundInfo", maps, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_3, null
        );

    }

    private void loadPayTypes() {
        HashMap<String, Object> maps = new HashMap<>();
        handler.setCurrentType(PAY_TPYES_CALL_BACK);//当前回调内容：获取可退支付方式列表
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/Order/GetPayType", maps, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_3, null);
    }

    private void initCardList() {
        cardList = new ArrayList<>();
        cardAdapter = new RefundCardAdapter(this, R.layout.recyclerview_refind_act_card_rv_item, cardList);
        cardAdapter.setlisten(new RefundCardChoiceCallback(this));
        mCardRv.setLayoutManager(new CustomLinearLayoutManager(this));
        mCardRv.setAdapter(cardAdapter);
    }

    private void initRefundWayList() {
        // Replaces the field's list, so the new adapter and later calls to switchRefundWayList
        // share this list.
        refundWayList = new ArrayList<>();
        refundWayAdapter = new RefundPayWayAdapter(this, R.layout.recyclerview_refind_act_pay_way_rv_item, refundWayList);
        mRefundWayRv.setLayoutManager(new CustomLinearLayoutManager(this));
        mRefundWayRv.setAdapter(refundWayAdapter);
    }

    @OnClick(R.id.add_btn)
    public void addPayWayClick(){
        // A new popup is built on each click. It gets payMethodList, which is filled only by a
        // non-empty pay-types reply, and its dismiss and button listeners receive this activity.
        PayWayPopup payWayPopup = new PayWayPopup(this, payMethodList);
        payWayPopup.showPop(findViewById(R.id.root));
        payWayPopup.setOnDismissListener(new ReFundDismissListener(this));
        payWayPopup.setOnBtnclickLintener(new ReFundPayWayListener(this));
    }

    /**
     * Sets remainingPrice to totalPrice minus price × rate of each given way, shows it with two
     * decimals and returns it. Example: totalPrice 145 and one way of 100 at rate 1 leave 45.00;
     * adding 50 at rate 0.9 leaves 0.00.
     */
    public float calcutePrice(ArrayList<RefundPayWayBean> list) {
        remainingPrice = totalPrice;
        for (RefundPayWayBean bean : list) {
            remainingPrice -= bean.getPrice() * bean.getRate();
        }
        mRefundAmountTv.setText(String.format("%.2f", remainingPrice));
        return remainingPrice;
    }

    @OnClick(R.id.confirm_btn)
    public void confirmClick(){
        // Only a remainder shown as 0.00 passes: an amount still owed or refunded beyond the total
        // blocks the submit.
        if (Math.round(remainingPrice * 100) != 0) {
            ToastMessages.showCustomMessage("剩余应退为0时才能进行退款");
            return;
        }
        PayRefundCommit();
    }

    //提交退款
    public void PayRefundCommit() {
        HashMap<String, Object> maps = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        // Every entry in refundWayList is sent, checked or not, with its unconverted price as
        // RefundAmount.
        for (RefundPayWayBean bean : refundWayList) {
            JSONObject list = new JSONObject();
            list.put("PayTypeId", bean.getId());
            list.put("RefundAmount", bean.getPrice());
            jsonArray.add(list);
        }
        int hasCard = -1;
        // The first checked card supplies orderlcardid, and later checked cards are ignored. With
        // none checked, a toast is shown and the method returns before any request is made.
        for (RefundCardBean item : cardList) {
            if (item.isCheck()) {
                maps.put("orderlcardid", item.getCardId());//结算订单id
                hasCard = 1;
                break;
            }
        }
        if(hasCard<0){
            ToastMessages.showCustomMessage("请选中一个退款手牌");
            return;

        }
        // The refund ways go as one JSON array string, and type is always 2.
        maps.put("refundpaytypes", jsonArray.toJSONString());
        maps.put("type", 2);
        handler.setCurrentType(REFUND_RESULT_TYPE);
        HttpClientConnector.HttpClientRequestCommon("API.OrderManager.OrderCancel", maps, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4,
                null
        );
    }

    /**
     * msg.what values that RefundHandler switches on; each request sets one of them as the
     * handler's current type first.
     */
    private static final int PAY_TPYES_CALL_BACK = 1;//获取可退支付方式列表
    private static final int REFUND_INFO_CALL_BACK = 2;//获取订单退款信息
    private static final int REFUND_RESULT_TYPE = 3;//作废订单

    /**
     * Static, so it holds no implicit reference to the activity. The activity is reached only
     * through a weak reference, and messages are dropped once the activity has been collected.
     */
    public static class RefundHandler extends TypedHandler{

        /**
         * Shared by all instances and overwritten by each new handler. handleMessage reads only
         * ownRef, so an older handler's replies never reach a newer activity.
         */
        public static WeakReference<Activity> activityRef;
        private final WeakReference<Activity> ownRef;
        public RefundHandler(Activity activity) {
            super(activity);
            activityRef= new WeakReference<Activity>(activity);
            ownRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(ownRef.get()==null){
                    return;
                }
            final ReFundActivity activity=(ReFundActivity)ownRef.get();
                switch (msg.what){
                    // A non-zero code is ignored without any message. A zero code with a null or
                    // empty list shows the server message and leaves payMethodList unchanged.
                    // Converted methods carry id, title, pay URL, rate and symbol but no pay
                    // price.
                    case PAY_TPYES_CALL_BACK:
                        NetInfo info = (NetInfo) msg.obj;
                        if (info.getCode() == 0) {
                            List<RefundWayListInfo> refundWays = JSON.parseArray(info.getData(), RefundWayListInfo.class);
                            if (refundWays != null && refundWays.size() > 0) {
                                List<NewPayMethodInfo> newList = new ArrayList<>();
                                for (int i = 0; i < refundWays.size(); i++) {
                                    NewPayMethodInfo payMethod = new NewPayMethodInfo();
                                    payMethod.setPaytypeid(refundWays.get(i).getID());
                                    payMethod.setPaytypetitle(refundWays.get(i).getTitle());
                                    payMethod.setCode_url(refundWays.get(i).getPayUrl());
                                    payMethod.setRate(refundWays.get(i).getRate());
                                    payMethod.setSymbol(refundWays.get(i).getSymbol());
                                    newList.add(payMethod);
                                }
                                // The converted methods replace what was there; they feed the
                                // add-payment popup.
                                activity.payMethodList.clear();
                                activity.payMethodList.addAll(newList);
                            }else{
                                ToastMessages.showCustomMessage(info.getMsg());
                            }
                        }
                        break;
                    case REFUND_INFO_CALL_BACK:
                        NetInfo cardsInfo = (NetInfo) msg.obj;
                        // A non-zero code shows the server message. A null parsed list is treated
                        // as empty, which clears the cards and shows the no-content state. Only
                        // JSONException is caught here; any other exception propagates.
                        if (cardsInfo.getCode() == 0) {
                            try {
                             List<RefundInfo> refundInfoList =JSON.parseArray(cardsInfo.getData(),RefundInfo.class);//获取订单退款信息
                                if (refundInfoList == null) {
                                    refundInfoList = new ArrayList<>();
                                }
                                activity.cardList.clear();
                                for (RefundInfo refundInfo : refundInfoList) {
                                    RefundCardBean cardBean = new RefundCardBean();
                                    cardBean.setCardNo(refundInfo.getLCardCode());//手牌号
                                    cardBean.setCheck(false);//手牌是否被选中
                                    cardBean.setCardId(refundInfo.getOrderLCardID());//结算订单号
                                    cardBean.setPayTypeList(refundInfo.getPayList());//订单已付款支付方式列表
                                    activity.cardList.add(cardBean);
                                }
                                // The first card is checked by default, and its paid items become
                                // the refund ways through switchRefundWayList, with each item's
                                // RestPrice as the price.
                                if (activity.cardList.size() > 0) {
                                    activity.cardList.get(0).setCheck(true);
                                    ArrayList<NewPayMethodInfo> refundMethods= new ArrayList<>();
                                    for (RefundInfo.RefundItem item:activity.cardList.get(0).getPayTypeList()) {//将已付款项目加入可退款列表中
                                        NewPayMethodInfo method= new NewPayMethodInfo();
                                        method.setIscheck(false);
                                        method.setPaytypetitle(item.getTitle());
                                        method.setMoneyType(item.getSymbol());
                                        method.setPayPrice(item.getRestPrice());//可退金额
                                        method.setPaytypeid(item.getPayTypeID());
                                        method.setRate(item.getRate());
                                        method.setSymbol(item.getSymbol());
                                        refundMethods.add(method);
                                    }
                                    activity.switchRefundWayList(refundMethods);
                                }else {
                                    activity.loadingView.showNoContent();
                                }
                                // The card adapter is refreshed whether or not any cards were
                                // found.
                                activity.cardAdapter.notifyDataSetChanged();
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            ToastMessages.showCustomMessage(cardsInfo.getMsg());
                        }
                        break;
                    case REFUND_RESULT_TYPE://退款返回参数
                        // This reply is read as NetBaseInfo rather than NetInfo. On success, the
                        // pay number from the parsed result is passed to RefundSuccessActivity as
                        // paynumber; this activity is not finished here.
                        NetBaseInfo resultInfo=(NetBaseInfo)msg.obj;
                        try {
                            if(!resultInfo.isError()){
                                RefundResultInfo refundResult=JSON.parseObject(resultInfo.getResultString(),RefundResultInfo.class);
                                Intent intent=new Intent(activity,RefundSuccessActivity.class);
                                intent.putExtra("paynumber",refundResult.getPayNumber());
                                activity.startActivity(intent);
                            }else{
                                ToastMessages.showCustomMessage(resultInfo.getErrMsg());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default: break;
                }

        }
    }

}
