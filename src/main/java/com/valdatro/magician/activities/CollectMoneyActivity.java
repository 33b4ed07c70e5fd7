/*
 * Runs the cashier screen. The operator types or scans a hand card number, and the activity then
 * asks the server for that card's unpaid orders. Based on the replies, it opens a choice dialog, a
 * consumption detail screen, a message screen, a consumption inventory or a pay-bill screen. On
 * creation it also loads a general unpaid-order list into the list view, and tapping an entry
 * creates an online order that leads to PayBillActivity. Every request goes through the one shared
 * handler, and its replies come back to CollectMoneyHandler. handCardNo and isPeer are written on
 * click and read later when replies arrive.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.UnpayItemAdapter;
import com.valdatro.magician.bean.BillMergeInfoBean;
import com.valdatro.magician.bean.UnpayItemBean;
import com.valdatro.magician.info.CustomMessageListInfo;
import com.valdatro.magician.info.CustomerMessageInfo;
import com.valdatro.magician.info.MessageItemInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.UnpayCacheList;
import com.valdatro.magician.info.UnpayListInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.UnpayDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class CollectMoneyActivity extends BaseSoftInputControlActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request types. Each request method sets one of these on the shared handler before sending,
     * and handleMessage switches on msg.what against these same values.
     */
    private static final int QUERY_CONSUMPTION = 0;
    private static final int QUERY_MESSAGE_LIST = 311;
    private static final int QUERY_UNPAY_LIST = 582;
    private static final int QUERY_UNPAY_LIST_BY_CARD = 583;
    private static final int CREATE_ONLINE_ORDER = 584;
    /**
     * This list backs unpayAdapter and is only appended to by QUERY_UNPAY_LIST replies.
     * onItemClick indexes it directly by list position.
     */
    private ArrayList<UnpayItemBean> unpayItems = new ArrayList<>();
    private CustomMessageListInfo messageInfo;
    private TextView tipText;
    private CustomEdittext keyEdit;
    private ImageView scanImage;
    private Button payButton;
    private ListView itemList;
    private UnpayItemAdapter unpayAdapter;
    /**
     * Holds the orders shown in UnpayDialog. It is cleared and refilled on each card query, so the
     * dialog only sees the latest card's orders.
     */
    private ArrayList<UnpayItemBean> selectedItems = new ArrayList<>();
    private Button singleButton;
    private Button teamButton;
    /**
     * The handler is a static subclass holding a weak reference, so pending network replies do not
     * keep a finished activity in memory.
     */
    private TypedHandler handler = new CollectMoneyHandler(this);
    private CustomLoadingView loadingView;
    /**
     * Only the team button sets this, to true. Once set, it stays true for this activity instance
     * and is forwarded to the message and inventory screens.
     */
    private boolean isPeer = false;
    /**
     * Read from keyEdit on each button press. Handler replies read it later, so it holds the value
     * typed when the request was made.
     */
    String handCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_money);
        // initView must run before initStatusBar, because that request's reply writes into tipText
        // and unpayAdapter, which initView creates.
        initView();
        initStatusBar();
    }

    private void initView() {
        setTitleText("收银");
        tipText = (TextView) findViewById(R.id.tip_list_id);
        // The right title view is hidden and given only an icon, but onClick still treats a tap on
        // it as a scanner launch.
        getTv_right().setVisibility(View.GONE);
        getTv_right().setText("");
        Drawable leftDrawable = getResources().getDrawable(R.mipmap.sanf);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not appear.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        getTv_right().setCompoundDrawables(null, null, leftDrawable, null);
        getTv_right().setOnClickListener(this);
        keyEdit = (CustomEdittext)findViewById(R.id.edit_key);
        // Asks for the soft keyboard and then toggles it. Any exception is swallowed so a failing
        // input manager cannot stop the rest of the setup.
        try {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm =  (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(keyEdit, 0);// 第二个参数可设置为0
            imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){}
        scanImage = (ImageView) findViewById(R.id.scan_id);
        scanImage.setOnClickListener(this);
        payButton = (Button) findViewById(R.id.btn_search);
        payButton.setText("付款");
        payButton.setOnClickListener(this);
        singleButton = (Button) findViewById(R.id.single_but_id);
        teamButton = (Button) findViewById(R.id.tegheter_but_id);
        singleButton.setOnClickListener(this);
        teamButton.setOnClickListener(this);
        itemList = (ListView) findViewById(R.id.grid_items);
        itemList.setOnItemClickListener(this);
        // The adapter reads the same unpayItems list, so every change to that list must be
        // followed by notifyDataSetChanged.
        unpayAdapter = new UnpayItemAdapter(unpayItems, this,2);
        itemList.setAdapter(unpayAdapter);
        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingView.setTransparentMode(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both scanner launches and openPayBill use request code 0, so results from either arrive
        // here. Only a non-null SCAN_RESULT extra changes the text field.
        if (requestCode != 0)
            return;
        if (data == null)
            return;
        String result = data.getStringExtra("SCAN_RESULT");
        if (result != null)
            keyEdit.setText(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pay and single buttons share one path: check the network, require non-empty input,
            // show the loader, then query unpaid orders for the card. Empty input shows a toast,
            // and break leaves the switch without any request.
            case R.id.btn_search:
                if (NetworkUtils.checkNetworkWithToast()) {
                    handCardNo = keyEdit.getText().toString();
                    if (TextUtils.isEmpty(handCardNo)) {
                        ToastMessages.showCustomMessage("请输入结账"+ AppConstants.getDisplayHandcardNoString());
                        break;
                    }
                    loadingView.showLoading();
                    queryUnpayByCard(handCardNo);
                }
                break;
            case R.id.scan_id:
                Intent cameraIntent = new Intent(this, CaptureActivity.class);
                cameraIntent.putExtra("SCAN_WIDTH", 500);
                cameraIntent.putExtra("SCAN_HEIGHT", 500);
                cameraIntent.setAction("com.google.zxing.client.android.SCAN");
                startActivityForResult(cameraIntent, 0);
                break;
            case R.id.single_but_id:
                if (NetworkUtils.checkNetworkWithToast()) {
                    handCardNo = keyEdit.getText().toString();
                    if (TextUtils.isEmpty(handCardNo)) {
                        ToastMessages.showCustomMessage("请输入结账"+ AppConstants.getTypeString());
                        break;
                    }
                    loadingView.showLoading();
                    queryUnpayByCard(handCardNo);
                }
                break;
            // The team button takes a different route: it marks the flow as peer and asks for the
            // message list instead of the unpaid orders.
            case R.id.tegheter_but_id:
                if (NetworkUtils.checkNetworkWithToast()) {
                    handCardNo = keyEdit.getText().toString();
                    if (TextUtils.isEmpty(handCardNo)) {
                        ToastMessages.showCustomMessage("请输入结账"+ AppConstants.getTypeString());
                        break;
                    }
                    loadingView.showLoading();
                    isPeer = true;
                    requestMessageList(true);
                }
                break;
            default:
                break;
        }
        // This check sits outside the switch because the right title view's id is not one of the
        // cases; it is matched by identity.
        if (v == getTv_right()) {
            Intent scanIntent = new Intent(this, CaptureActivity.class);
            scanIntent.putExtra("SCAN_WIDTH", 500);
            scanIntent.putExtra("SCAN_HEIGHT", 500);
            scanIntent.setAction("com.google.zxing.client.android.SCAN");
            startActivityForResult(scanIntent, 0);
        }
    }

    /**
     * Turns each network reply into UI steps. It does nothing once the activity has been
     * collected.
     */
    static class CollectMoneyHandler extends TypedHandler {
        WeakReference<CollectMoneyActivity> activityRef;

        public CollectMoneyHandler(CollectMoneyActivity activity) {
            activityRef = new WeakReference<CollectMoneyActivity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            CollectMoneyActivity activity = activityRef.get();
            if (activity == null)
                return;
            // The loader is dismissed for every reply before branching, whatever the request type.
            activity.loadingView.dismiss();
            switch (msg.what) {
                case QUERY_CONSUMPTION:
                    if (activity.loadingView.isShowing())
                        activity.loadingView.dismiss();
                    NetInfo netInfo = (NetInfo) msg.obj;
                    // Code 0 opens the detail screen for the current card. -1 and -2 show a
                    // generic failure. -100 shows the server's own message. Any other code shows
                    // nothing.
                    if (netInfo.getCode() == 0) { //获取账单成功
                        Intent intent = new Intent(activity, CollectMoneyConsumptionDetailActivity.class);
                        intent.putExtra("hand_card_no", activity.handCardNo);
                        activity.startActivity(intent);
                    } else if (netInfo.getCode() == -1 || netInfo.getCode() == -2) {
                        ToastMessages.showCustomMessage("加载失败");
                    } else if (netInfo.getCode() == -100) {
                        ToastMessages.showCustomMessage(netInfo.getMsg());
                    }
                    break;

                case QUERY_MESSAGE_LIST:
                    NetInfo messageReply = (NetInfo) msg.obj;
                    if (messageReply.getCode() == 0) { //获取账单成功
                        try {
                            // On success the parsed list goes to initTitleBar, which picks the
                            // next screen. A parse failure is only logged: messageInfo keeps its
                            // earlier value and initTitleBar is not called.
                            activity.messageInfo = JSON.parseObject(messageReply.getData(), CustomMessageListInfo.class);
                            activity.initTitleBar();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (messageReply.getCode() == 50018) {
                        ToastMessages.showCustomMessage(AppConstants.getTypeString("该", "号不存在"));
                    } else if (messageReply.getCode() == 50019) {
                        ToastMessages.showCustomMessage(AppConstants.getTypeString("该", "账单处于冻结状态，请先进行解冻操作"));
                    } else if (messageReply.getCode() == -100) {
                        ToastMessages.showCustomMessage(messageReply.getMsg());
                    } else {
                        ToastMessages.showCustomMessage("获取账单信息失败!请稍后再试!");
                    }
                    break;
                case QUERY_UNPAY_LIST:
                    NetBaseInfo unpayReply = (NetBaseInfo) msg.obj;
                    // Only a successful reply is handled; an error reply leaves the list unchanged
                    // without a toast.
                    if (!unpayReply.isError()) {
                        UnpayListInfo info = JSON.parseObject(unpayReply.getResultString(), UnpayListInfo.class);
                        ArrayList<UnpayItemBean> cacheItems = new ArrayList<>();
                        for (int i = 0; info.getTipsList() != null && i < info.getTipsList().size(); i++) {
                            UnpayItemBean bean = new UnpayItemBean();
                            bean.setAddtime(info.getTipsList().get(i).getAddtime());
                            bean.setName(info.getTipsList().get(i).getName());
                            bean.setOrderType(info.getTipsList().get(i).getOrderType());
                            bean.setUcardID(info.getTipsList().get(i).getUcardID());
                            bean.setValue(info.getTipsList().get(i).getValue());
                            cacheItems.add(bean);
                        }
                        // Items are appended, not replaced, so a repeated reply would add the same
                        // orders again.
                        activity.unpayItems.addAll(cacheItems);
                        if (activity.unpayItems.size() > 0)
                            activity.tipText.setVisibility(View.VISIBLE);
                        else
                            activity.tipText.setVisibility(View.GONE);
                        activity.unpayAdapter.notifyDataSetChanged();
                    }
                    break;
                case QUERY_UNPAY_LIST_BY_CARD:

                    activity.loadingView.dismiss();
                    NetBaseInfo baseInfo = (NetBaseInfo) msg.obj;
                    if (!baseInfo.isError()) {
                        UnpayListInfo info = JSON.parseObject(baseInfo.getResultString(), UnpayListInfo.class);
                        ArrayList<UnpayItemBean> cacheItems = new ArrayList<>();
                        for (int i = 0; info.getTipsList() != null && i < info.getTipsList().size(); i++) {
                            UnpayItemBean bean = new UnpayItemBean();
                            bean.setAddtime(info.getTipsList().get(i).getAddtime());
                            bean.setName(info.getTipsList().get(i).getName());
                            bean.setOrderType(info.getTipsList().get(i).getOrderType());
                            bean.setUcardID(info.getTipsList().get(i).getUcardID());
                            bean.setValue(info.getTipsList().get(i).getValue());
                            cacheItems.add(bean);
                        }
                        activity.selectedItems.clear();
                        activity.selectedItems.addAll(cacheItems);
                        // A single order is ticked in advance. For example, a card with one unpaid
                        // order opens the dialog with it checked, while a card with none skips the
                        // dialog and goes straight to requestConsumption with handCardNo.
                        if (activity.selectedItems.size() == 1)
                            activity.selectedItems.get(0).setIsCheck(true);
                        if (activity.selectedItems.size() > 0){
                            // The dialog gets selectedItems itself, so ticks made in the dialog
                            // land in the activity's list.
                            final UnpayDialog dialog = new UnpayDialog(activity, new CardSelectListener(this,activity), activity.selectedItems);
                            dialog.show();
                        }else {
                            activity.requestConsumption(activity.handCardNo);
                        }
                    }
                    break;
                case CREATE_ONLINE_ORDER:
                    if (activity.loadingView.isShowing())
                        activity.loadingView.dismiss();
                    NetBaseInfo onlineOrderReply = (NetBaseInfo) msg.obj;
                    if (!onlineOrderReply.isError()) {
                        UnpayCacheList cacheList = JSON.parseObject(onlineOrderReply.getResultString(), UnpayCacheList.class);
                        // The pay cache key from the reply is stored in the user-info singleton
                        // before the pay screen is built from the same reply.
                        MagicianUserInfo.getInstance(AppLoader.getInstance()).setCacheKey(cacheList.getOrderResult().getOrderInfo().getPayCachehInfo());
                        activity.openPayBill(cacheList);
                    }else {
                        ToastMessages.showCustomMessage(onlineOrderReply.getErrMsg());
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into unpayItems because the adapter shows that same list in
        // order.
        UnpayItemBean bean = unpayItems.get(position);
        if (!NetworkUtils.checkNetworkWithToast()){
            return;
        }
        // The item's value is used as the order ID. requestOnlineOrder parses it with
        // Integer.parseInt, so it must be numeric.
        requestOnlineOrder(bean.getValue());
    }

    /**
     * Fetches the consumption details for one card. A code 0 reply opens
     * CollectMoneyConsumptionDetailActivity for handCardNo.
     */
    final void  requestConsumption(String handCardNo)
    {
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("hand_card_no",handCardNo);
        handler.setCurrentType(QUERY_CONSUMPTION);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.1/order/customer_consumption_info.aspx", request, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Sends the unpaid-order query with an empty card number. Its reply fills the on-screen list
     * through QUERY_UNPAY_LIST.
     */
    private void initStatusBar() {

        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("OrderPayType",5);
        request.put("OrderID",0);
        request.put("ObjectID", 0);
        request.put("IsMine",false);
        request.put("AddDateStr","");
        request.put("cardno","");
        handler.setCurrentType(QUERY_UNPAY_LIST);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.PayOrderListGet", request, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);

    }

    /**
     * Builds three extras from the reply's card list. hand_card_no is the code of the card whose
     * OrderCardID equals the order's ObjectID; the last match wins, and it is an empty string if
     * none match. card_hash_list maps code to card ID for cards with YingShou above zero.
     * CONSUMER_CARDS joins those same codes with "、".
     */
    private void openPayBill(UnpayCacheList cacheList) {
        Intent intent = new Intent(this,PayBillActivity.class);
        String dd = "";
        for (UnpayCacheList.OrderResultBean.LcardListBean bean : cacheList.getOrderResult().getLcardList()){
            if (cacheList.getOrderResult().getOrderInfo().getObjectID() == bean.getOrderCardID()){
                dd =  bean.getCardCode();
            }
        }
        intent.putExtra("hand_card_no",dd);
        HashMap<String,Integer> cards = new HashMap<>();
        for (UnpayCacheList.OrderResultBean.LcardListBean bean : cacheList.getOrderResult().getLcardList()){
            if (bean.getYingShou() > 0){
                cards.put(bean.getCardCode(),bean.getOrderCardID());
            }
        }
        intent.putExtra("card_hash_list",cards);
        StringBuffer select = new StringBuffer();
        // Example: cards A (YingShou 10), B (0) and C (5) append "A、C、".
        for (int j = 0; j < cacheList.getOrderResult().getLcardList().size();j++) {
            if (cacheList.getOrderResult().getLcardList().get(j).getYingShou() > 0) {
                select.append(cacheList.getOrderResult().getLcardList().get(j).getCardCode() + "、");
            }
        }
        // drop the trailing separator, if any card was appended
        String consumerCards = select.toString();
        // With "A、C、" the last separator is at index 3, so substring(0, 3) gives "A、C". With no
        // cards, the result is -1 and the empty string is kept.
        int lastSeparator = consumerCards.lastIndexOf("、");
        intent.putExtra("CONSUMER_CARDS", lastSeparator >= 0 ? consumerCards.substring(0, lastSeparator) : consumerCards);
        // Request code 0 is shared with the scanner, so this screen's result also reaches
        // onActivityResult.
        startActivityForResult(intent,0);
    }

    /**
     * Three outcomes. A null messageInfo shows the "no record" toast. A non-zero paystate shows
     * the "already paid" toast. A paystate of 0 flattens every customer's messages into entities
     * tagged with that customer's hand card number; if there are any it opens the message screen,
     * otherwise it goes straight to the inventory.
     */
    private void initTitleBar() {
        if (messageInfo != null) {
            if (messageInfo.getPaystate() == 0) { //没有支付
                ArrayList<BillMergeInfoBean.MessageListEntity> listEntities = new ArrayList<>();
                // The loop variable shadows the field, so messageInfo in this loop refers to each
                // CustomerMessageInfo, not to the whole list.
                for (CustomerMessageInfo messageInfo : messageInfo.getResult_list()) {
                    for (MessageItemInfo infoString : messageInfo.getMessage_list()) {
                        BillMergeInfoBean.MessageListEntity listEntity = new BillMergeInfoBean.MessageListEntity();
                        listEntity.setHand_card_no(messageInfo.getHand_card_no());
                        listEntity.setMessage_content(infoString.getContent());
                        listEntity.setMessage_time(infoString.getAddtime());
                        listEntities.add(listEntity);
                    }
                }
                if (listEntities.size() > 0) {
                    Intent msgIntent = new Intent(this, CollectMoneyMessageActivity.class);
                    msgIntent.putParcelableArrayListExtra("array", listEntities);
                    msgIntent.putExtra("hand_card_no", handCardNo);
                    msgIntent.putExtra("is_peer", isPeer);
                    startActivity(msgIntent);
                } else {
                    openConsumeInventory(isPeer);
                }
            } else {
                ToastMessages.showCustomMessage("订单已支付");
            }
        } else {
            ToastMessages.showCustomMessage("没有此手牌的消费记录,请核对手牌输入是否有误!");
        }
    }

    /**
     * Sends the same request as initStatusBar, but filtered by cardno and tagged
     * QUERY_UNPAY_LIST_BY_CARD, so the reply goes to the dialog path.
     */
    private void queryUnpayByCard(String cardNo)
    {
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("OrderPayType",5);
        request.put("OrderID",0);
        request.put("ObjectID",  0);
        request.put("IsMine",false);
        request.put("AddDateStr","");
        request.put("cardno",cardNo);
        handler.setCurrentType(QUERY_UNPAY_LIST_BY_CARD);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.PayOrderListGet", request, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);

    }

    /**
     * The parameter shadows the isPeer field and is sent as 1 or 0. A null or empty handCardNo is
     * sent as an empty string.
     */
    private void requestMessageList(boolean isPeer)
    {
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("hand_card_no", (android.text.TextUtils.isEmpty(handCardNo) ? "" : handCardNo));
        request.put("ispeer",(isPeer ? 1 : 0));
        handler.setCurrentType(QUERY_MESSAGE_LIST);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/pay/message_list.aspx", request, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Does nothing when messageInfo is null. The keyboard is hidden only when findFrontCameraId()
     * returns true. The peer flag travels under the key "is_merged".
     */
    private void openConsumeInventory(boolean isPeer)
    {
        if (messageInfo != null) {
            if (findFrontCameraId()) {
                hideSoftKeyBoard(keyEdit);
            }
            Intent inventoryIntent = new Intent(this, ConsumeInventoryActivity.class);
            inventoryIntent.putExtra("hand_card_no", handCardNo);
            inventoryIntent.putExtra("is_merged", isPeer);
            startActivity(inventoryIntent);
        }
    }

    /**
     * Shows the loader and caches the order ID as an int before sending. A non-numeric ID throws
     * NumberFormatException from parseInt, before any request goes out.
     */
    void requestOnlineOrder(String orderID)
    {
        loadingView.showLoading();
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("OrderID",orderID);
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setCacheOrderID(Integer.parseInt(orderID));
        handler.setCurrentType(CREATE_ONLINE_ORDER);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.OnlinePayOrderTempsGet", request, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }
}
