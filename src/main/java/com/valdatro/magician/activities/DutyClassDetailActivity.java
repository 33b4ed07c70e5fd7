/*
 * Displays one shift handover. It requests the handover by the HandOverID intent extra, then fills
 * summary text views, a grid of per-payment-type totals and two pager tabs holding a collection
 * list and a reverse-settlement list. The request goes through HttpClientConnector with the static
 * DetailHandler as callback. When type 1 succeeds, the handler parses the JSON into HandOverInfo,
 * pushes the two lists into the fragments, titles the tabs with their amounts and calls
 * bindDetails. The fragments are created empty in onCreate and only filled when the response
 * arrives. The OK button is wired to a print click listener, and a PrintManager is built with a
 * print callback.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.PayWayAdapter;
import com.valdatro.magician.fragments.BackAccountFragment;
import com.valdatro.magician.fragments.CollectMoneyFragment;
import com.valdatro.magician.info.HandOverInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.PrintManager;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.PagerTab;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交班详情
 */
public class DutyClassDetailActivity extends BaseFragmentActivity implements ViewPager
        .OnPageChangeListener, View
        .OnClickListener {

    @BindView(R.id.busy_time_id)
    TextView busyTimeId;
    @BindView(R.id.class_time_id)
    TextView classTimeId;
    @BindView(R.id.huizong_id)
    TextView huizongId;
    @BindView(R.id.heji_id)
    TextView hejiId;
    @BindView(R.id.current_class_id)
    TextView currentClassId;
    @BindView(R.id.current_class_make_id)
    TextView currentClassMakeId;
    @BindView(R.id.up_busy_id)
    TextView upBusyId;
    @BindView(R.id.accept_class_id)
    TextView acceptClassId;
    @BindView(R.id.current_class_money_id)
    TextView currentClassMoneyId;
    @BindView(R.id.back_money_id)
    TextView backMoneyId;
    @BindView(R.id.duty_class_price_id)
    TextView dutyClassPriceId;

    private CustomLoadingView loadingView;

    private ViewPager viewPager;

    private GridView payWayGrid;

    private HandOverInfo handOverInfo;

    /**
     * Index 0 holds the collection fragment and index 1 the reverse-settlement fragment; the
     * handler casts by these positions.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Same order as fragments, so getPageTitle(i) names fragment i.
     */
    private String[] tabTitles = new String[]{
            "当班收银",
            "反结账",
    };
    /**
     * Built with the field initializers, before onCreate, so it already exists when requestDetail
     * sets its type.
     */
    private DetailHandler mHandler = new DetailHandler(this);

    private TabAdapter tabAdapter = null;
    private PagerTab tabs = null;
    private View tipView;
    private Button okButton;
    /**
     * Two fixed decimals with at least one integer digit, so 5 becomes 5.00 and 0.456 becomes
     * 0.46.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");
    PrintManager dataLoader;

    private void initView() {
        setTitle("交班详情");
        // The mask starts hidden; it appears again only for the no-content message when a response
        // has no handover block.
        loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
        loadingView.dismiss();
        tipView = findViewById(R.id.tip_id);
        tipView.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.vp_coupons);
        // setupTabs later sets tabAdapter on this same pager, replacing this adapter.
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        payWayGrid = (GridView) findViewById(R.id.payway_list_id);
        // Null lists create the fragments empty; their rows arrive later through setListData in
        // the handler.
        setupTabs(null, null);
        okButton = (Button) findViewById(R.id.ok_but);
        okButton.setOnClickListener(new DutyClassPrinterClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_duty_class_detail);
        // Binding has to follow setContentView so that the annotated views exist in the layout.
        ButterKnife.bind(this);

        dataLoader = new PrintManager(this, new DutyClassPrintCallback(this));

        initView();
        // If the extra is missing, the id defaults to 0 and that value is still sent in the
        // request.
        requestDetail(getIntent().getIntExtra("HandOverID", 0));
    }

    private void bindDetails() {
        // Does nothing until the handler has stored a handover that has its info block.
        if (handOverInfo != null && handOverInfo.getHandoverinfo() != null) {
            busyTimeId.setText("营业日期：" + DateUtils.formatMomentSpec(handOverInfo
                    .getHandoverinfo().getHandoverDate() + " 00:00:00", "yyyy/MM/dd"));
            classTimeId.setText("当班收款时间：" + DateUtils.formatMomentSpec(handOverInfo.getHandoverinfo()
                    .getBegintime(), "yyyy/MM/dd HH:mm:ss") + "~" + DateUtils.formatMomentSpec(handOverInfo.getHandoverinfo()
                    .getEndtime(), "yyyy/MM/dd HH:mm:ss"));
            hejiId.setText("合计(元)：" + moneyFormat.format(handOverInfo.getHandoverinfo().getTotalmoney()));
            currentClassId.setText("前班结余：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getBalance()));
            currentClassMakeId.setText("当班收入：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getOndutymoney()));
            upBusyId.setText("上交营业款：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getHandovermoney()));
            acceptClassId.setText("接班人：" + handOverInfo.getHandoverinfo().getToAdminCode());
            currentClassMoneyId.setText("当班金额：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getOndutychange()));
            backMoneyId.setText("反结账金额：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getOndutyrepaymoney()));
            dutyClassPriceId.setText(StringUtils.getStringForHtml(R.string.money_format_duty_money,
                    Double.valueOf(handOverInfo.getHandoverinfo().getLeavemoney())));
        }
    }

    private void setupTabs(ArrayList<HandOverInfo.HandoverinfoBean.PaylistBean> beans,
                           ArrayList<HandOverInfo.HandoverinfoBean.RepaylistBean> beanArrayList) {
        // FragmentPagerAdapter reattaches a fragment it finds under its tag and skips getItem, so
        // after recreation a new instance made here would receive the handler's data but never be
        // displayed.
        Fragment restoredCollect = findPagerFragment(0);
        Fragment restoredBack = findPagerFragment(1);
        fragments.add(restoredCollect != null ? restoredCollect : CollectMoneyFragment.newInstance(beans, "2"));
        fragments.add(restoredBack != null ? restoredBack : BackAccountFragment.newInstance(beanArrayList, "2"));

        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.vp_coupons);
        viewPager.setAdapter(tabAdapter);
        tabs = (PagerTab) findViewById(R.id.tabs);
        // Binds the tab strip to the pager and forwards page changes to this activity.
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(this);
    }

    private Fragment findPagerFragment(int position) {
        // Rebuilds the tag FragmentPagerAdapter gives its items, android:switcher:<pager
        // id>:<position>; the item id equals the position because TabAdapter does not override
        // getItemId.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_coupons + ":" + position);
    }

    private void requestDetail(int handoverId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("HandOverID", handoverId);
        // The handler's switch acts only on message type 1, the type set here before the request.
        mHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.HandOver.HandOverDetailGet", params,
                mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Serves the shared fragments list and tabTitles; the count comes from fragments, so tabTitles
     * needs at least as many entries.
     */
    public class TabAdapter extends FragmentPagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Declared static, so the weak reference below is its only link to the activity; a reply that
     * arrives after the activity is collected is dropped.
     */
    public static class DetailHandler extends TypedHandler {
        /**
         * Each DetailHandler refers to the activity that constructed it. Being weak, it does not
         * keep the activity alive.
         */
        private WeakReference<DutyClassDetailActivity> activityRef;

        public DetailHandler(DutyClassDetailActivity activity) {
            super(activity);
            activityRef = new WeakReference<DutyClassDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns before touching any view once the activity is gone.
            if (activityRef.get() == null) {
                return;
            }

            DutyClassDetailActivity activity = activityRef.get();

            switch (msg.what) {
                case 1:
                    // For this type, msg.obj is cast to NetBaseInfo; when isIsError is false, the
                    // result string is parsed.
                    NetBaseInfo info = (NetBaseInfo) msg.obj;
                    if (!info.isIsError()) {
                        try {
                            // A fastjson JSONException is caught below and only printed, so
                            // malformed data leaves the screen as it was.
                            HandOverInfo handInfo = JSON.parseObject(info.getResultString(), HandOverInfo.class);
                            if (handInfo != null && handInfo.getHandoverinfo() != null) {
                                // Stored first, because the tab texts and bindDetails read
                                // activity.handOverInfo; the casts that follow rely on setupTabs
                                // adding collection at 0 and reverse settlement at 1.
                                activity.handOverInfo = handInfo;

                                ((CollectMoneyFragment) activity.fragments.get(0)).setListData(handInfo
                                        .getHandoverinfo().getPaylist());
                                ((BackAccountFragment) activity.fragments.get(1)).setListData(handInfo
                                        .getHandoverinfo().getRepaylist());
                                activity.tabs.setTextTabPadding(0, 2);
                                activity.tabs.setTextTabPadding(1, 2);
                                // Each tab shows its title, a line break, then the amount; an
                                // on-duty income of 128.5 shows ￥128.50 on the second line.
                                activity.tabs.setTextTab(0, "当班收银\n" + "￥" + activity.moneyFormat.format(activity.handOverInfo.getHandoverinfo().getOndutymoney()));
                                activity.tabs.setTextTab(1, "反结账\n" + "￥" + activity.moneyFormat.format(activity.handOverInfo.getHandoverinfo().getOndutyrepaymoney()));

                                ArrayList<String> payWayList = new ArrayList<String>();
                                String isOnline = "";
                                for (HandOverInfo.HandoverinfoBean.TotallistBean payway : activity.handOverInfo.getHandoverinfo().getTotallist()) {
                                    // Reset for each entry, so only types with id 1 or 2 get the
                                    // [在线] mark; a type titled X with id 2 and price 30 gives
                                    // X[在线](元)：30.00.
                                    isOnline = "";
                                    if (payway.getPayTypeID() == 1 || payway.getPayTypeID() == 2) {
                                        isOnline = "[在线]";
                                    }
                                    payWayList.add(payway.getPayTypeTitle() + isOnline + "(元)：" + activity.moneyFormat.format(payway.getRealPrice()));
                                }
                                // A new adapter is made for each response and replaces any earlier
                                // one in the grid.
                                PayWayAdapter adapter = new PayWayAdapter(payWayList, activity);
                                activity.payWayGrid.setAdapter(adapter);
                                activity.bindDetails();
                            } else {
                                // Reached when parsing gives null or the handover block is
                                // missing.
                                activity.loadingView.showNoContent("没有交接班数据", 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On a server error, the returned message is shown and the detail fields
                        // stay unset.
                        ToastMessages.showCustomMessage(info.getErrMsg());
                    }
                    break;
            }
        }
    }
}
