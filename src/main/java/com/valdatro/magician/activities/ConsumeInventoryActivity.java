/*
 * Shows the consumption bill for one hand card. It reads the card number and merged flag from the
 * launching intent, posts a request, and fills the totals and an item table when the handler gets
 * the reply. The title row and each list row hold a horizontal scroll view, and scroll listeners
 * copy offsets between the title and every row. Touches on the list and title are also fed to one
 * scroll view. The pay action opens a pay-method screen, and the pay dialog starts cash or QR-code
 * screens that report back with request code 1. A merged bill can be split, after which the bill
 * is fetched again unmerged.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.bean.ConsumeInventoryBean;
import com.valdatro.magician.bean.PayInfoBean;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpRequests;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MyHScrollView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 消费清单界面
 */
public class ConsumeInventoryActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Header row of the item table. Its scroll view is the one every list row syncs with, and its
     * touches go to ScrollTouchListener.
     */
    private RelativeLayout titleLayout;          //标题布局
    private Button settleButton;                 //拆分账单按钮
    private ListView inventoryListView;          //清单
    /**
     * Set only by a successful 309 reply and cleared in onDestroy. The pay, split and dialog
     * handlers read it without a null check, so they assume a bill has loaded.
     */
    private ConsumeInventoryBean inventoryBean;  //清单信息数据
    /**
     * Comes from the "hand_card_no" extra and is sent as ""+handCardNo, so a missing extra is sent
     * as the text "null".
     */
    private String handCardNo;                   //锁牌号
    /**
     * Comes from the "is_merged" extra, defaulting to false. It is sent as ispeer 1 or 0, gates
     * the split button, is copied into PayInfoBean.setPeer, and is cleared after a successful
     * split.
     */
    private boolean isMerged;                    //是否合并的账单
    private TextView payTextView;                //收款按钮
    /**
     * Starts from the app-level display width, and initView replaces it with this activity's width
     * when that is positive. Every table column is one fifth of this value.
     */
    private int displayWidth = DensityUtils.getDisplayWidth(AppLoader.getInstance()); //手机屏幕宽度
    /**
     * Always prints two decimals and at least one integer digit: 5 gives "5.00", 0.5 gives "0.50",
     * and 1234.567 gives "1234.57".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");//消费金额格式
    private ImageView arrowImage;                //滑动箭头
    /**
     * Built by showPaySelectDialog and dismissed by each of the four pay-option branches in
     * onClick.
     */
    Dialog payDialog;//支付选择的dialog
    //控件
    TextView billNumberText;//单据number
    TextView handCardText;//锁牌号
    TextView cardTypeText;//卡号
    TextView dateText;//下单日期
    TextView preferentialText;//优惠
    TextView depositText;//预存
    TextView paymentText;//付款
    TextView consumeText;//消费
    TextView totalCountText;//列表项目总数
    CustomLoadingView loadingView;//弹出的自定义loading view
    /**
     * Looked up by id from the activity layout. ScrollTouchListener feeds it the touches from the
     * list and the title.
     */
    MyHScrollView horizontalScrollView;//水平滚动scrollview

    /**
     * One handler serves both requests. requestConsumeInfo and separateConsumption set its type to
     * 309 and 584, the values the switch in handleMessage dispatches on.
     */
    private TypedHandler handler = new MessageHandler(this);
    /**
     * Static, and holds the activity only through a WeakReference, so a queued reply does not keep
     * a closed screen reachable. A reply that arrives after the activity is collected is dropped.
     */
    private static class MessageHandler extends TypedHandler {
        WeakReference<ConsumeInventoryActivity> activityRef;
        public MessageHandler(ConsumeInventoryActivity observer) {
            activityRef = new WeakReference<ConsumeInventoryActivity>(observer);
        }

        @Override
        public void handleMessage(Message msg) {
            final ConsumeInventoryActivity activity = activityRef.get();
            if (activity == null) { return; }
            // The spinner is dismissed before any branch runs, so every reply hides it; a branch
            // may then show another state.
            activity.loadingView.dismiss();
            // The message object is assumed to be a NetInfo.
            NetInfo netInfo = (NetInfo) msg.obj;
            switch (msg.what) {
                case 309: //获取消费信息
                    if (netInfo.getCode() == 0) {
                        // Code 0 means the data string is parsed with fastjson into the bean, and
                        // the views are redrawn from it.
                        activity.inventoryBean = JSON.parseObject(netInfo.getData(),ConsumeInventoryBean.class);
                        activity.refreshViews();
                    } else if (netInfo.getCode() == 50018) {
                        // Reply code 50018 shows the no-content state; any other non-zero code
                        // shows the error state.
                        activity.loadingView.showNoContent();
                    } else {
                        activity.loadingView.showError();
                    }
                    break;
                case 584 : //拆分账单
                    if (netInfo.getCode() == 0) {
                        ToastMessages.showCustomMessage("账单拆分成功!");
                        // The flag is cleared before the refetch, so requestConsumeInfo sends
                        // ispeer 0. The loading view is shown again because the top of
                        // handleMessage just dismissed it.
                        activity.isMerged = false;
                        activity.loadingView.showLoading();
                        activity.requestConsumeInfo();
                    } else {
                        ToastMessages.showCustomMessage("账单拆分失败!请稍后再试!");
                    }
                    break;
            }
        }
    }

    /**
     * Redraws the header totals and the item list from inventoryBean. It runs after each
     * successful fetch and replaces the list adapter each time.
     */
    private void refreshViews() {
        if (inventoryBean == null) return;
        //无需付款时隐藏收款与拆分按钮
        payTextView.setVisibility(inventoryBean.getSettle_money()==0?View.GONE:View.VISIBLE);
        if(inventoryBean.getSettle_money()==0) settleButton.setVisibility(View.INVISIBLE);
        //总计消费项目数
        totalCountText.setText("总计消费项目:  "+inventoryBean.getConsumption_project_count());
        billNumberText.setText(StringUtils.getStringForHtml(R.string.consume_bill_number,inventoryBean.getConsumption_no()));
        cardTypeText.setText(AppConstants.getTypeString()+"号    :");
        handCardText.setText(inventoryBean.getHand_card_no());
        //显示下单日期
        long day = DateUtils.getFormatTime(inventoryBean.getBusiness_date(),"yyyy-MM-dd");
        dateText.setText(StringUtils.getStringForHtml(R.string.consume_date, DateUtils.getFormatString(day, "yyyy/MM/dd")));
        // Each amount goes through priceFormat into an HTML string resource, so a discount of 12.5
        // is shown as 12.50.
        preferentialText.setText(StringUtils.getStringForHtml(R.string.consume_preferential,priceFormat.format(inventoryBean.getDiscount_money())));
        depositText.setText(StringUtils.getStringForHtml(R.string.consume_deposit,priceFormat.format(inventoryBean.getDeposit_money())));
        paymentText.setText(StringUtils.getStringForHtml(R.string.consume_payment,priceFormat.format(inventoryBean.getSettle_money())));
        consumeText.setText(StringUtils.getStringForHtml(R.string.consume_consume,priceFormat.format(inventoryBean.getConsumption_total_money())));
        //清单列表
        inventoryListView.setAdapter(new ConsumptionListAdapter(inventoryBean.getConsumption_list()));
    }

    /**
     * 获取控件
     */
    private void initView() {
        //手机宽度
        int screenW = DensityUtils.getDisplayWidth(this);
        // A width of 0 or less keeps the default from the field initializer.
        if (screenW > 0) {
            displayWidth = screenW;
        }
        //标题栏布局
        titleLayout = (RelativeLayout) findViewById(R.id.include_title);
        ((TextView)titleLayout.findViewById(R.id.tv_lock_number)).setText(AppConstants.getTypeString2());
        // The touch listener returns false, so onTouchEvent still runs. A clickable view consumes
        // ACTION_DOWN and so receives the rest of the gesture, which is forwarded to the scroll
        // view.
        titleLayout.setFocusable(true);
        titleLayout.setClickable(true);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        // Must follow the width update above. The header columns get the same one-fifth widths as
        // the rows, so the columns line up.
        adjustColumnWidths(titleLayout);
        //拆分账单
        settleButton = (Button) findViewById(R.id.btn);
        //标题栏
        setTitleText("消费清单");
        //收款
        payTextView = getRightTextView();
        // The right title text serves as the pay button; its click reaches onClick.
        payTextView.setText("收款");
        payTextView.setOnClickListener(this);
        //返回键
        ImageView imageVew = getLeftImageVew();
        imageVew.setVisibility(View.VISIBLE);
        imageVew.setOnClickListener(this);
        //订单号
        billNumberText = (TextView) findViewById(R.id.tv_bill_number);
        //锁牌号
        handCardText = (TextView) findViewById(R.id.tv_lock_card);
        //卡号标识
        cardTypeText = (TextView) findViewById(R.id.tv_lock_card_);
        //日期
        dateText = (TextView) findViewById(R.id.tv_date);
        //清单
        inventoryListView = (ListView) findViewById(R.id.lv_inventory);
        //优惠
        preferentialText = (TextView) findViewById(R.id.tv_preferential);
        //预存
        depositText = (TextView) findViewById(R.id.tv_deposit);
        //付款
        paymentText = (TextView) findViewById(R.id.tv_payment);
        //消费
        consumeText = (TextView) findViewById(R.id.tv_consume);
        //总计
        totalCountText = (TextView) findViewById(R.id.tv_totle_count);
        //自定义loading
        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
        // The split branch in onClick sets this mode again before showing the spinner.
        loadingView.setTransparentMode(2);
        //水平滚动view
        horizontalScrollView = (MyHScrollView) findViewById(R.id.horizontalScrollView1);
        //listView
        inventoryListView.setDividerHeight(0);
        //设置监听
        settleButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is shared by the cash screen and the scan code screen, so a successful
        // payment from either one updates the totals here. The amount due becomes 0.00, and the
        // deposit shown becomes the old deposit plus the settled amount, for example 0 + 128.5
        // gives 128.50.
        if (requestCode == 1 && resultCode== Activity.RESULT_OK) {
            settleButton.setVisibility(View.INVISIBLE);
            payTextView.setVisibility(View.GONE);
            paymentText.setText(StringUtils.getStringForHtml(R.string.consume_payment,"0.00"));
            depositText.setText(StringUtils.getStringForHtml(R.string.consume_deposit,priceFormat.format(inventoryBean.getDeposit_money()+inventoryBean.getSettle_money())));
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back icon, the split button, the pay title action and the four
        // options in the pay dialog.
        switch (v.getId()) {
            case R.id.iv_my_back:
                this.finish();
                break;
            case R.id.btn:
                // The network check runs first, so it still runs for an unmerged bill. Only a
                // merged bill with network sends the split request.
                if (NetworkUtils.checkNetworkWithToast() && isMerged) {
                    loadingView.setTransparentMode(2);
                    loadingView.showLoading();
                    separateConsumption(); //拆分账单
                }
                break;
            case R.id.tv_my_right:
                // Taps are ignored without network or while the loading view is showing, for
                // example during a fetch or a split.
                if (!NetworkUtils.checkNetworkWithToast()||loadingView.isShowing()) return;
                // A positive deposit stops the flow with a dialog. Only a zero or negative deposit
                // opens the pay-method screen.
                if (inventoryBean.getDeposit_money() > 0) {
                    showGlobalDialog("此锁牌账户有预付款，请前去前台收银进行付款", null);
                } else {
                    Intent intent = new Intent(this, SelectPayMethodActivity.class);
                    PayInfoBean payInfoBean = new PayInfoBean();
                    payInfoBean.setCardNum(inventoryBean.getHand_card_no());
                    payInfoBean.setOrderNum(inventoryBean.getConsumption_no());
                    payInfoBean.setCastMoney(inventoryBean.getConsumption_total_money());
                    payInfoBean.setFreeMoney(inventoryBean.getDiscount_money());
                    payInfoBean.setPreMoney(inventoryBean.getDeposit_money());
                    payInfoBean.setRealMoney(inventoryBean.getSettle_money());
                    payInfoBean.setPeer(isMerged);
                    intent.putExtra("bean_info",payInfoBean);
                    // This screen is started with startActivity, not for a result, so
                    // onActivityResult is not called when it finishes.
                    startActivity(intent);
                }
                break;
            case R.id.tv_ready_money:     //现金支付
            case R.id.tv_ready_money_hk_dollar:
                // Both cash options share one branch. The cash screen uses request code 1, which
                // onActivityResult treats as a completed payment when it returns RESULT_OK.
                payDialog.dismiss();
                Intent intent = new Intent(this, ReadyMoneyPayActivity.class);
                intent.putExtra("consumption_no",  inventoryBean.getConsumption_no());
                intent.putExtra("hand_card_no",inventoryBean.getHand_card_no());
                intent.putExtra("settle_money", inventoryBean.getSettle_money());
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_alipay:
            case R.id.tv_wx_pre_pay:
                payDialog.dismiss();
                // The dialog is already dismissed, so without network the user gets only a toast
                // and must reopen it.
                if (!NetworkUtils.isNetworkerConnect()) {
                    ToastMessages.showCustomMessage(R.string.network_doesn_not_work);
                    return;
                }
                loadingView.showLoading("加载中...");
                // Both QR flows send order_no, shop_id, user_id and nick_name. The nick name is
                // prefixed with "", so a null name is sent as "null".
                HashMap<String , Object > hashMap = new HashMap<String, Object>();
                hashMap.put("order_no",inventoryBean.getConsumption_no());
                hashMap.put("shop_id", MagicianUserInfo.getInstance(this).getShopId());
                hashMap.put("user_id", MagicianUserInfo.getInstance(this).getUser_id());
                hashMap.put("nick_name", "" + MagicianUserInfo.getInstance(this).getNick_name());
                if (v.getId()==R.id.tv_alipay) { //支付宝支付
                    HttpRequests.getRequestSyn("https://api.shop-server.example/api/hos_app/v1/order/alipay_pay", hashMap,
                            new AlipayPayCallback());
                } else if (v.getId()==R.id.tv_wx_pre_pay) { //微信支付
                    // Only the WeChat request adds the client IP.
                    hashMap.put("client_ip",NetworkUtils.getIpAddr());
                    HttpRequests.getRequestSyn("https://api.shop-server.example/api/hos_app/v1/order/wx_pre_pay", hashMap,
                            new WxPayCallback());
                }
                break;
        }
    }

    /**
     * Handles the Alipay request reply. A code 0 reply whose data holds a string code_url and an
     * int pay_id opens the scan-code screen with pay_mode 1 and request code 1. Any other code,
     * and any parse failure such as a missing key, gives the same toast.
     */
    public class AlipayPayCallback implements ResultCallback{
        @Override
        public void SynDealwithFunc(Object obj) {
            // Returns early once the activity is finishing or destroyed, so a late reply neither
            // touches the views nor starts a screen.
            if (isFinishing() || isDestroyed()) return;
            loadingView.dismiss();
            try {
                NetInfo netInfo = (NetInfo) obj;
                if (netInfo.getCode() == 0) {
                    JSONObject jsonObject = new JSONObject(netInfo.getData());
                    Intent intent = new Intent(ConsumeInventoryActivity.this,ScanCodePayActivity.class);
                    intent.putExtra("consumption_no",  inventoryBean.getConsumption_no());
                    intent.putExtra("hand_card_no",inventoryBean.getHand_card_no());
                    intent.putExtra("settle_money", inventoryBean.getSettle_money());
                    intent.putExtra("pay_mode", 1);
                    intent.putExtra("scan_code_url", jsonObject.getString("code_url"));
                    intent.putExtra("pay_id", jsonObject.getInt("pay_id"));
                    startActivityForResult(intent, 1);
                } else {
                    ToastMessages.showCustomMessage("获取支付信息失败,请稍后再试");
                }
            } catch (Exception e) {
                ToastMessages.showCustomMessage("获取支付信息失败,请稍后再试");
            }
        }
    }

    /**
     * Same flow as AlipayPayCallback but for the WeChat reply, passing pay_mode 2 to the scan-code
     * screen.
     */
    public class WxPayCallback implements ResultCallback{
        @Override
        public void SynDealwithFunc(Object obj) {
            if (isFinishing() || isDestroyed()) return;
            loadingView.dismiss();
            try {
                NetInfo netInfo = (NetInfo) obj;
                if (netInfo.getCode() == 0) {
                    JSONObject jsonObject = new JSONObject(netInfo.getData());
                    Intent intent = new Intent(ConsumeInventoryActivity.this,ScanCodePayActivity.class);
                    intent.putExtra("consumption_no",  inventoryBean.getConsumption_no());
                    intent.putExtra("hand_card_no",inventoryBean.getHand_card_no());
                    intent.putExtra("settle_money", inventoryBean.getSettle_money());
                    intent.putExtra("pay_mode", 2);
                    intent.putExtra("scan_code_url", jsonObject.getString("code_url"));
                    intent.putExtra("pay_id", jsonObject.getInt("pay_id"));
                    startActivityForResult(intent, 1);
                } else {
                    ToastMessages.showCustomMessage("获取支付信息失败,请稍后再试");
                }
            } catch (Exception e) {
                ToastMessages.showCustomMessage("获取支付信息失败,请稍后再试");
            }
        }
    }


    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_inventory);
        // The extras must be read before requestConsumeInfo uses them. initView must run before
        // setupTouchListeners, which attaches listeners to the views it looks up.
        readIntentExtras();         //读取intent数据
        initView();                 //初始化布局
        setupTouchListeners();
        //加载数据
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            requestConsumeInfo();
        } else {
            // Without network no request is sent, and only the error state is shown.
            loadingView.showError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The QR callbacks check isFinishing and isDestroyed, and the handler checks its weak
        // reference, before using this state.
        inventoryBean = null;
    }

    /**
     * 显示支付选择
     */
    public void showPaySelectDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.select_pay_dialog, null);
        payDialog = new Dialog(this,R.style.ChangeAvatarDialogStyle);
        view.findViewById(R.id.tv_alipay).setOnClickListener(this);
        view.findViewById(R.id.tv_wx_pre_pay).setOnClickListener(this);
        view.findViewById(R.id.tv_ready_money).setOnClickListener(this);
        view.findViewById(R.id.tv_ready_money_hk_dollar).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new InventoryDismissClickListener(this));
        LinearLayout.LayoutParams paramsParent= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        payDialog.addContentView(view, paramsParent);
        Window window = payDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // A y offset equal to the display height moves the window toward the bottom of the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;  //设置宽度
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT; //设置高度
        // The edited attributes take effect only once they are passed back to the dialog.
        payDialog.onWindowAttributesChanged(wl);
        payDialog.setCanceledOnTouchOutside(true);         //点击外部Dialog消失
        payDialog.show();
    }

    private void readIntentExtras() {
        handCardNo = getIntent().getStringExtra("hand_card_no");
        isMerged = getIntent().getBooleanExtra("is_merged",false);
    }

    /**
     * 获取消费信息
     */
    private void requestConsumeInfo() {
        // The type is set before the request, so the reply is handled by the 309 branch.
        handler.setCurrentType(309);
        HashMap<String,Object> param = new HashMap<String,Object>();
        param.put("hand_card_no", ""+handCardNo);
        param.put("ispeer", isMerged?1:0);
        // POSTs hand_card_no and ispeer; the result reaches MessageHandler.
        HttpClientConnector.HttpClientRequestCommon("https://api.shop-server.example/api/pay/consumption_pay_info.aspx", param, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }

    /**
     * 拆分账单
     */
    private void separateConsumption() {
        // The reply is handled by the 584 branch, which refetches the bill on success.
        handler.setCurrentType(584);
        HashMap<String,Object> param = new HashMap<String,Object>();
        // The split request takes its shop id from MagicianShopInfo, while the pay requests use
        // MagicianUserInfo.
        param.put("shop_id", MagicianShopInfo.getInstance(this).getShopId());
        param.put("hand_card_no", ""+handCardNo);
        HttpClientConnector.HttpClientRequestCommon("https://api.shop-server.example/api/hos_app/v1/order/separate_consumption", param, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /*******************************************************************************************************************/
    /*********------------------------以下为清单项目内容同步代码----------------------------------******************/
    /*******************************************************************************************************************/
    private void setupTouchListeners() {
        // One listener instance is shared by the list and the title. Both views come from
        // initView, so this must run after it.
        ScrollTouchListener scrollTouchListener = new ScrollTouchListener();
        inventoryListView.setOnTouchListener(scrollTouchListener);
        titleLayout.setOnTouchListener(scrollTouchListener);
    }


    /**
     * 调整某布局内每列的宽度
     * @param root 传入的布局
     */
    private void adjustColumnWidths (View root) {
        //首先设置订单号布局
        TextView textView = ((TextView)root.findViewById(R.id.tv_order_number));
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.width = displayWidth/5;
        textView.setLayoutParams(lp);
        //其他数据布局
        LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.ll_container);
        int size = linearLayout.getChildCount();
        for (int i = 0; i < size; i++) {
            View item = linearLayout.getChildAt(i);
            if (item instanceof TextView) {
                TextView tv = (TextView)item;
                ViewGroup.LayoutParams params = tv.getLayoutParams();
                params.width = displayWidth/5;
                tv.setLayoutParams(params);
            }
        }
    }

    /**
     * 清单内容适配器
     */
    public class ConsumptionListAdapter extends BaseDataAdapter<ConsumeInventoryBean.ConsumptionListEntity,String> {

        public ConsumptionListAdapter(List<ConsumeInventoryBean.ConsumptionListEntity> data) {
            super(data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                // items is the list passed to the constructor through BaseDataAdapter.
                ConsumeInventoryBean.ConsumptionListEntity bean = items.get(position);
                ItemViewHolder holder;
                // Sync listeners and column widths are set up only when a row is inflated. Every
                // inflated row adds one more listener to the title scroll view, and recycled rows
                // keep theirs.
                if (convertView == null) {
                    convertView = View.inflate(ConsumeInventoryActivity.this, R.layout.consume_inventory_item, null);
                    MyHScrollView scrolledView = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
                    //创建ViewHolder
                    holder = new ItemViewHolder(convertView);
                    //设置滚动
                    MyHScrollView headScroll = (MyHScrollView) titleLayout.findViewById(R.id.horizontalScrollView1);
                    //设置标题和列表项同步滚动
                    headScroll.AddOnScrollChangedListener(new ScrollSyncListener(scrolledView));
                    // Two listeners per row: title scrolls move the row, and row scrolls move the
                    // title and so every other linked row.
                    scrolledView.AddOnScrollChangedListener(new ScrollSyncListener(headScroll));
                    // A new row starts at the title's current offset. The scroll waits until the
                    // row is laid out, since a scroll view with no width yet clamps any offset to
                    // zero.
                    scrolledView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrolledView.scrollTo(headScroll.getScrollX(), 0);
                        }
                    });
                    //设置ViewHolder
                    convertView.setTag(holder);
                } else {
                    holder =  (ItemViewHolder) convertView.getTag();
                }

                // Even positions are gray and odd positions white: row 0 gray, row 1 white.
                convertView.setBackgroundColor(position%2==0? Color.parseColor("#EEEEEE"):Color.WHITE);
                // The index shown is 1-based, so position 0 shows "1".
                holder.orderNoText.setText(""+(position +1));//序号
                holder.projectText.setText(bean.getCommodity_name());//项目名称
                holder.unitPriceText.setText(StringUtils.getStringForHtml(R.string.money_fomatlist,bean.getCommodity_price()));//单价
                holder.numberText.setText(""+bean.getNumber());//数量
                // is_handsel 0 uses the plain money format and 1 uses the consume_zen1ist string.
                // Any other value leaves moneyText as it was, which on a recycled row is the
                // previous item's text.
                if (bean.getIs_handsel()==0) {
                    holder.moneyText.setText(StringUtils.getStringForHtml(R.string.money_fomatlist,bean.getMoney()));//金额
                } else if (bean.getIs_handsel()==1) {
                    holder.moneyText.setText(StringUtils.getStringForHtml(R.string.consume_zen1ist,bean.getMoney()));//金额
                }
                holder.techText.setText(bean.getTechnician_no());//技师号
                holder.largessText.setText(String.valueOf(bean.getItem_fee()));//赠钟费
                // create_time is parsed as a full timestamp, but only hours and minutes are shown.
                long createTime = DateUtils.getFormatTime(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
                holder.timeText.setText(DateUtils.getFormatString(createTime, "HH:mm"));//时间
                holder.lockNumberText.setText(bean.getHand_card_no());//锁牌号

                //获取免单原因
                if (bean.getFree_single_remark() == null) {
                    holder.freeReasonText.setText("");//免单原因
                } else {
                    holder.freeReasonText.setText(bean.getFree_single_remark());//免单原因
                }
            return convertView;
        }

        /**
         * Caches the row's views once per inflated row. Its constructor also applies the one-fifth
         * column widths.
         */
        public class ItemViewHolder {
            public final TextView orderNoText;
            public final TextView projectText;
            public final TextView unitPriceText;
            public final TextView numberText;
            public final TextView moneyText;
            public final TextView techText;
            public final TextView largessText;
            public final TextView timeText;
            public final TextView lockNumberText;
            public final MyHScrollView scrollView;
            public final TextView freeReasonText;
            public final View itemView;

            public ItemViewHolder(View view) {
                orderNoText = (TextView) view.findViewById(R.id.tv_order_number);
                projectText = (TextView) view.findViewById(R.id.tv_project);
                unitPriceText = (TextView) view.findViewById(R.id.tv_unit_price);
                numberText = (TextView) view.findViewById(R.id.tv_number);
                moneyText = (TextView) view.findViewById(R.id.tv_money);
                techText = (TextView) view.findViewById(R.id.tv_tech);
                largessText = (TextView) view.findViewById(R.id.tv_largess);
                timeText = (TextView) view.findViewById(R.id.tv_time);
                lockNumberText = (TextView) view.findViewById(R.id.tv_lock_number);
                scrollView = (MyHScrollView) view.findViewById(R.id.horizontalScrollView1);
                freeReasonText = (TextView) view.findViewById(R.id.tv_free_reason);

                itemView = view;
                adjustColumnWidths(itemView);
            }
        }
    }

    /**
     * Attached to one scroll view and holding the other. On each change it smooth-scrolls the held
     * view to the first two callback arguments and sets the arrow's visibility.
     */
    class ScrollSyncListener implements MyHScrollView.OnScrollChangedListener {

        MyHScrollView scrollView;

        public ScrollSyncListener(MyHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int opx, int opy, int npx, int npy) {
            scrollView.smoothScrollTo(opx, opy);
            // Integer math, so at a width of 1080 the limit is 1080/5*4 = 864. An opx of 500 shows
            // the arrow and 900 hides it.
            if (opx<displayWidth/5*4) {        //当滚动条不到最右边时显示箭头
                arrowImage.setVisibility(View.VISIBLE);
            } else {                            //现实已经到最右边时不显示箭头
                arrowImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sends each touch on the list or title to horizontalScrollView too. It returns false, so the
     * touched view still handles the event itself, and the list keeps scrolling vertically.
     */
    public class ScrollTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            horizontalScrollView.onTouchEvent(event);
            return false;
        }
    }

}
