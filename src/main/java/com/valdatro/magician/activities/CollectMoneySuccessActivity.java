/*
 * Shows the result of a payment and lets staff print it or go on to settle. onCreate builds the
 * views, reads the pay number from the intent and posts it to the pay-result endpoint.
 * PaySuccessHandler receives the response and turns each returned item into a group of orders for
 * the expandable list. It also turns each member card into three extra pay rows, which appear in a
 * footer. The "IsOvered" extra sets the heading, whether the settle button shows and which print
 * helper is asked about auto-printing. The print helpers are created in onCreate just after the
 * request is sent, and the handler reads them when the response is delivered.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CollectSuccessAdapter;
import com.valdatro.magician.adapter.PayInfoAdapter;
import com.valdatro.magician.bean.CollectSuccessBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.NewPaySuccessInfo;
import com.valdatro.magician.utils.AccountSettler;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.PrintManager;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectMoneySuccessActivity extends BaseActivity {

    /**
     * Holds the activity only weakly; loadPayResult sets its type to 1, the value the handler
     * checks in msg.what.
     */
    CollectMoneySuccessActivity.PaySuccessHandler resultHandler = new CollectMoneySuccessActivity.PaySuccessHandler(this);
    /**
     * The same list instance is handed to CollectSuccessAdapter in initView, so the handler clears
     * and refills it rather than replacing it.
     */
    List<CollectSuccessBean> successBeans = new ArrayList<>();
    /**
     * Sent as PayNumber by loadPayResult; onCreate takes it from "Payid", or from "id" when that
     * extra is absent.
     */
    String payId;
    String overId;
    String extraId;
    private ExpandableListView memberListView;
    private Button backButton;
    private Button printButton;
    CustomLoadingView loadingView;
    PrintManager autoPrintHelper;
    PrintManager unsettledPrintHelper;
    TextView printTipView;
    private CollectSuccessAdapter successAdapter;
    final StringBuffer textBuffer = new StringBuffer();

    PrintManager overPrintHelper;
    private Button settleButton;
    AccountSettler printTask;

    PrintManager settledPrintHelper;

    /**
     * Wires the buttons and builds the list header, then sets the heading and settle button from
     * "IsOvered" and attaches the adapter.
     */
    private void initView() {
        getLeftImageVew().setOnClickListener(new ConsumptionDetailClickListener(this));
        setTitle("成功提示");
        printTipView = (TextView) findViewById(R.id.print_tip_id);
        memberListView = (ExpandableListView) findViewById(R.id.member_id);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        backButton = (Button) findViewById(R.id.back_btn);
        printButton = (Button) findViewById(R.id.print_btn);
        printButton.setOnClickListener(new PrintClickListener(this));
        settleButton = (Button) findViewById(R.id.settle_btn);
        settleButton.setOnClickListener(new CollectMoneyButtonListener(this));
        backButton.setOnClickListener(new CollectMoneyHomeClickListener(this));
        // The header is added before setAdapter, because older ListView versions only accept
        // header views before an adapter is set.
        View headerView = LayoutInflater.from(this).inflate(R.layout.collect_money_sucess_header, null);
        memberListView.addHeaderView(headerView);
        // A missing extra counts as false, so the screen then shows the unsettled wording with the
        // settle button visible.
        if (getIntent().getBooleanExtra("IsOvered",false)){
            ((TextView) memberListView.findViewById(R.id.sucess_tv_id)).setText("结账成功");
            findViewById(R.id.settle_btn).setVisibility(View.GONE);
        }else {
            ((TextView) memberListView.findViewById(R.id.sucess_tv_id)).setText("收银成功");
            findViewById(R.id.settle_btn).setVisibility(View.VISIBLE);
        }
        memberListView.setOnGroupClickListener(new GroupClickBlocker(this));
        successAdapter = new CollectSuccessAdapter(this, successBeans);
        memberListView.setAdapter(successAdapter);
        loadingView.setmReloadCallback(new CollectMoneySuccessReloadListener(this));
    }

    private static class PaySuccessHandler extends TypedHandler {

        WeakReference<CollectMoneySuccessActivity> activityRef;

        public PaySuccessHandler(CollectMoneySuccessActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped.
            CollectMoneySuccessActivity activity = activityRef.get();
            if (null == activity) return;
            // The loading view is dismissed for every message, including values of what other than
            // 1, which are otherwise ignored.
            if (activity.loadingView.isShowing()) activity.loadingView.dismiss();
            if (msg.what == 1) {
                NetInfo info = (NetInfo) msg.obj;
                if (info.getCode() == 0) {
                    handleSuccessInfo(activity, info);
                } else {
                    // Codes -1 and -2 show a generic toast and -100 shows the server's message;
                    // any other non-zero code shows no toast, but all of them fall through to
                    // showEmptyOrError.
                    if (info.getCode() == -1 || info.getCode() == -2) {
                        ToastMessages.showCustomMessage("加载失败");
                    } else if (info.getCode() == -100) {
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                    showEmptyOrError(activity);
                }
            }
        }

        //处理成功信息
        private static void handleSuccessInfo(CollectMoneySuccessActivity activity, NetInfo info) {
            // A JSONException is swallowed, so the list keeps its previous contents and only the
            // loading view has changed.
            try {
                NewPaySuccessInfo successInfo = JSON.parseObject(info.getData(), NewPaySuccessInfo.class);
                List<CollectSuccessBean> beans = new ArrayList<>();
                // Each itemsInfo entry becomes one group keyed by its card code, and each order in
                // it becomes a child; the sale price is cast to float and stored as realprice.
                for (int i = 0; i < successInfo.getItemsInfo().size(); i++) {
                    CollectSuccessBean bean = new CollectSuccessBean();
                    bean.setLcardcode(successInfo.getItemsInfo().get(i).getLcardcode());
                    List<CollectSuccessBean.CollectSuccessInnerBean> o_beans = new ArrayList<>();
                    for (int j = 0; j < successInfo.getItemsInfo().get(i).getOrderlist().size(); j++) {
                        CollectSuccessBean.CollectSuccessInnerBean innerBean = new CollectSuccessBean.CollectSuccessInnerBean();
                        innerBean.setServicetitle(successInfo.getItemsInfo().get(i).getOrderlist().get(j).getServicetitle());
                        innerBean.setServiceclass(successInfo.getItemsInfo().get(i).getOrderlist().get(j).getServiceclass());
                        innerBean.setRealprice((float) successInfo.getItemsInfo().get(i).getOrderlist().get(j).getSaleprice());
                        innerBean.setBuynum(successInfo.getItemsInfo().get(i).getOrderlist().get(j).getBuynum());
                        o_beans.add(innerBean);
                    }
                    bean.setOrderlist(o_beans);
                    bean.setLcardid(successInfo.getItemsInfo().get(i).getLcardid());
                    beans.add(bean);
                }
                //会员卡数据
                for (NewPaySuccessInfo.UCardBean bean : successInfo.getUcardinfo()) {
                    NewPaySuccessInfo.PayInfosBean cardRow = new NewPaySuccessInfo.PayInfosBean();
                    cardRow.setPayTypeTitle("会员卡");
                    cardRow.setSymbol(bean.getUcardNo());
                    cardRow.setPayPrice(-1);
                    NewPaySuccessInfo.PayInfosBean balanceRow = new NewPaySuccessInfo.PayInfosBean();
                    balanceRow.setPayTypeTitle("金额");
                    // With balance B and count C, the symbol reads ￥B剩C次.
                    balanceRow.setSymbol("￥" + bean.getBalance() + "剩" + bean.getCount() + "次");
                    balanceRow.setPayPrice(-1);
                    NewPaySuccessInfo.PayInfosBean scoreRow = new NewPaySuccessInfo.PayInfosBean();
                    scoreRow.setPayTypeTitle("本次积分");
                    scoreRow.setSymbol(bean.getRealScore() + "总积分" + bean.getSocre());
                    scoreRow.setPayPrice(-1);
                    successInfo.getPayInfos().add(cardRow);
                    successInfo.getPayInfos().add(balanceRow);
                    successInfo.getPayInfos().add(scoreRow);
                }

                // The footer is built from the pay rows, including the member-card rows appended
                // above.
                activity.addFootView(successInfo.getPayInfos());
                activity.successBeans.clear();
                activity.successBeans.addAll(beans);
                // Groups are expanded as soon as the list is refilled, before the adapter is
                // notified.
                activity.unfoldTheView();
                // An empty result shows the no-content view, so nothing is printed and the adapter
                // is not notified.
                if (beans.size() > 0) {
                    if(activity.getIntent().getBooleanExtra("IsOvered",false)){
                        // Settled screens pass 2 to settledPrintHelper and unsettled screens pass
                        // 7 to unsettledPrintHelper.
                        activity.settledPrintHelper.getIsAutoPrint(2);
                    }else {
                        activity.unsettledPrintHelper.getIsAutoPrint(7);
                    }
                    activity.successAdapter.notifyDataSetChanged();
                } else {
                    activity.loadingView.showNoContent();
                }
            } catch (JSONException e) {
            }
        }

        /**
         * Shows the no-content view when a network is present, and the error view when there is
         * none.
         */
        private static void showEmptyOrError(CollectMoneySuccessActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }
    }

    /**
     * Inflates a footer whose RecyclerView lists the pay rows through PayInfoAdapter, using the
     * pay_way_info row layout.
     */
    public void addFootView(List<NewPaySuccessInfo.PayInfosBean> payInfos) {
        View footView = LayoutInflater.from(this).inflate(R.layout.collect_money_sucess_foot, null);
        RecyclerView recyclerView = (RecyclerView) footView.findViewById(R.id.pay_info_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PayInfoAdapter(this,R.layout.pay_way_info,payInfos));
        memberListView.addFooterView(footView);
    }


    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing detail activity and finishes the activities
        // above it, this one included; super is not called.
        Intent intent = new Intent(this, CollectMoneyConsumptionDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collect_money_success);

        // initView must run first, because requestDatas uses loadingView.
        initView();

        // payId must be read before requestDatas, which sends it as PayNumber.
        // The member-card and one-type pay screens hand the pay number on as "id".
        payId = getIntent().hasExtra("Payid") ? getIntent().getStringExtra("Payid") : getIntent().getStringExtra("id");
        overId = getIntent().getStringExtra("OverId");


        requestDatas();
        // These helpers are created after the request has been sent, and handleSuccessInfo calls
        // one of them when the result arrives.
        settledPrintHelper = new PrintManager(this, new PrintCallbackHandler(this));
        printTask = new AccountSettler(this, new CollectMoneyCallback(this));
        overPrintHelper = new PrintManager(this, new CollectMoneyPrinterCallback(this));
        autoPrintHelper = new PrintManager(this, new CollectMoneyAutoPrintCallback(this));
        unsettledPrintHelper = new PrintManager(this, new CollectMoneyUnsettledPrintCallback(this));
    }

    /**
     * With a network, shows the loading view (unless it is already showing) and sends the request;
     * without one, shows the error view and sends nothing.
     */
    public void requestDatas() {
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing()) loadingView.showLoading();
            loadPayResult();
        } else {
            loadingView.showError();
        }
    }


    /**
     * Expands every group so that all orders are visible without tapping.
     */
    public void unfoldTheView() {
        for (int i = 0; i < successBeans.size(); i++) {
            memberListView.expandGroup(i);
        }
    }
    /**
     * 获取支付最终结果
     */
    private void loadPayResult(){
        HashMap<String,Object> map=new HashMap<>();
        map.put("PayNumber",payId);
        resultHandler.setCurrentType(1);
        // POSTs the pay number, and the response is delivered to resultHandler.
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/Order/GetAppPayResult", map, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_3,null);
    }
}
