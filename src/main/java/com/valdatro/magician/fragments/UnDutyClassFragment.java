/*
 * Drives the shift-handover screen: it loads the current shift's totals, lets the user enter
 * change and handover amounts, and submits the handover. On first view creation, initViews binds
 * the widgets, builds the two tab pages and sends the shift-data request. One UnDutyHandler
 * receives every response and branches on msg.what codes 1 to 4, the same numbers each request
 * passes to setCurrentType just before it is sent. Pressing commit validates the input and checks
 * for unpaid orders. An empty list submits the handover, and success reloads the shift data.
 * Otherwise a dialog offers to pay, which loads the order and opens PayBillActivity.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.PayWayAdapter;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.PayBillActivity;
import com.valdatro.magician.bean.UnpayItemBean;
import com.valdatro.magician.info.DutyClassUnpayListInfo;
import com.valdatro.magician.info.HandOverInfo;
import com.valdatro.magician.info.HandOverSucessInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.UnpayCacheList;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.PrintManager;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.PagerTab;
import com.valdatro.magician.widget.UnpayDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for page changes on the tab strip and for clicks on the commit button.
 */
public class UnDutyClassFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Filled from the "param1" and "param2" arguments in onCreate.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Bound by ButterKnife to the same payway_list_id view that initViews also stores in
     * paywayGridView.
     */
    @BindView(R.id.payway_list_id)
    GridView paywayListId;
    private View rootView;
    private CustomLoadingView loadingView;

    private View tipView;
    private TextView busyTimeText;
    private TextView classTimeText;
    private TextView totalText;
    private TextView makeMoneyText;
    private TextView backMoneyText;
    private TextView totalPriceText;
    private TextView currentCastText;
    @BindView(R.id.current_money_ed_id)
    EditText currentMoneyEdId;
    @BindView(R.id.up_busy_id)
    EditText upBusyId;
    private Button commitButton;
    @BindView(R.id.accept_class_cb_id)
    CheckBox acceptClassCbId;
    @BindView(R.id.duty_persion_ed_id)
    EditText dutyPersionEdId;
    @BindView(R.id.duty_password_ed_id)
    EditText dutyPasswordEdId;
    @BindView(R.id.operation_child_id)
    LinearLayout operationChildId;
    private GridView paywayGridView;

    /**
     * Created in onCreateView with an UnDutyClassPrintCallback; the handover-success branch calls
     * it.
     */
    PrintManager printHelper;// 打印处理类
    /**
     * Created in initViews with a PrintCallbackHandler, separately from printHelper.
     */
    PrintManager payHelper;// 打印处理类

    /**
     * Reassigned on every onCreateView, including when the cached rootView is reused.
     */
    Unbinder binding;

    /**
     * Index 0 must hold the CollectMoneyFragment and index 1 the BackAccountFragment, because the
     * type-1 response casts them by position.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Indexed by adapter position in getPageTitle, so it needs one entry per page in fragments.
     */
    private String[] tabTitles = {"当班收银", "反结账"};
    private TextView tipTextView;
    /**
     * Always two decimals and at least one integer digit, e.g. 5 gives "5.00" and 1234.5 gives
     * "1234.50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("#0.00");

    private TabPagerAdapter tabAdapter = null;
    private PagerTab pagerTab = null;
    private ViewPager viewPager;

    /**
     * Set only by a successful type-1 response that has a handoverinfo; refreshSummary and
     * updateLeaveMoney return early while it or its handoverinfo is null.
     */
    HandOverInfo handOverInfo;

    /**
     * Shared by all four requests; whichever type was set last decides how the next response is
     * read.
     */
    UnDutyHandler handler = new UnDutyHandler(getActivity(), this);
    /**
     * Holds the handover ID returned by a successful submission (type 2).
     */
    int handOverId = 0;


    public UnDutyClassFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the argument Bundle, so onCreate can read them back after the fragment is
     * recreated.
     */
    public static UnDutyClassFragment newInstance(String param1, String param2) {
        UnDutyClassFragment fragment = new UnDutyClassFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance and then reused when the view is
        // recreated.
        if (rootView == null) {
            // It is inflated without a parent, and the fragment manager attaches the returned
            // view.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_un_duty_class, null);
            // Binding must come before initViews, which uses the bound fields such as
            // currentMoneyEdId and acceptClassCbId.
            binding = ButterKnife.bind(this, rootView);
            printHelper = new PrintManager((BaseFragmentActivity) getActivity(), new UnDutyClassPrintCallback(this));
            initViews(rootView);
            // initViews has already dismissed the mask and sent the data request, so this sets the
            // mask state that the type-1 response later dismisses; the error view carries the
            // reload callback.
            loadingView.setmReloadCallback(new UnDutyClassReloadCallback(this));
            if (!NetworkUtils.isNetworkerConnect()) {
                loadingView.showError();
            } else {
                loadingView.showLoading();
            }
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            // Rebinds the annotated fields to the reused view.
            binding = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the commit button is registered with this listener.
            case R.id.duty_commit_bn_id:
                // A valid form does not submit directly: the handover is sent only after the
                // type-3 response finds no unpaid orders.
                if (!isInputValid()) return;
                checkUnPayList();
                break;
        }
    }

    /**
     * Successor name and password are required only when the accept-class box is checked; when it
     * is unchecked, this always returns true.
     */
    private boolean isInputValid() {
        if (acceptClassCbId.isChecked()) {
            if (TextUtils.isEmpty(dutyPersionEdId.getText())) {
                ToastMessages.showCustomMessage("接班人不能为空");
                return false;
            }

            if (TextUtils.isEmpty(dutyPasswordEdId.getText())) {
                ToastMessages.showCustomMessage("接班人密码不能为空");
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the loaded shift figures into the summary views; the business date has no time part,
     * so " 00:00:00" is appended before it goes to the same formatter as the full timestamps.
     */
    private void refreshSummary() {
        if (handOverInfo == null || handOverInfo.getHandoverinfo() == null) return;
        //营业日期
        busyTimeText.setText("营业日期：" + DateUtils.formatMomentSpec(handOverInfo.getHandoverinfo().getHandoverDate() + " 00:00:00", "yyyy/MM/dd"));
        currentCastText.setText("￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getBalance()));
        //统计时间开始-结束
        classTimeText.setText("当班收款时间：" + DateUtils.formatMomentSpec(handOverInfo.getHandoverinfo().getBegintime(), "yyyy/MM/dd HH:mm:ss") + "~" +
                DateUtils.formatMomentSpec(handOverInfo.getHandoverinfo().getEndtime(), "yyyy/MM/dd HH:mm:ss"));
        //合计
        totalText.setText("合计(元)：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getTotalmoney()));
        makeMoneyText.setText("￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getOndutymoney()));
        backMoneyText.setText("￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getOndutyrepaymoney()));
        totalPriceText.setText("￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getLeavemoney()));

        // Prefills the handover input with the server's handovermoney, so updateLeaveMoney later
        // subtracts it unless the user edits it.
        upBusyId.setText(moneyFormat.format(handOverInfo.getHandoverinfo().getHandovermoney()));

    }

    /**
     * Order matters: the mask and summary views are found first, then setupTabs creates pagerTab
     * and the child pages before getUnDutyData sends the request whose response uses them.
     */
    private void initViews(View rootView) {
        payHelper = new PrintManager((BaseFragmentActivity) getActivity(), new PrintCallbackHandler(this));
        loadingView = rootView.findViewById(R.id.view_mask);
        loadingView.dismiss();
        tipView = rootView.findViewById(R.id.tip_id);
        busyTimeText = rootView.findViewById(R.id.busy_time_id);
        classTimeText = rootView.findViewById(R.id.class_time_id);
        totalText = rootView.findViewById(R.id.heji_id);
        currentCastText = rootView.findViewById(R.id.current_cast_id);
        makeMoneyText = rootView.findViewById(R.id.current_makemoney_id);
        backMoneyText = rootView.findViewById(R.id.current_backmoney_id);
        totalPriceText = rootView.findViewById(R.id.total_price_id);
        // Each watcher is given this fragment.
        currentMoneyEdId.addTextChangedListener(new MoneyTextWatcher(this));
        upBusyId.addTextChangedListener(new BusyIdWatcher(this));
        commitButton = rootView.findViewById(R.id.duty_commit_bn_id);
        commitButton.setOnClickListener(this);
        paywayGridView = rootView.findViewById(R.id.payway_list_id);
        tipTextView = rootView.findViewById(R.id.tip_tv_id);
        tipView.setVisibility(View.GONE);
        // Shows or hides the successor fields from the checkbox's current state before the change
        // listener is attached.
        if (acceptClassCbId.isChecked()) {
            operationChildId.setVisibility(View.VISIBLE);
        } else {
            operationChildId.setVisibility(View.GONE);
        }
        acceptClassCbId.setOnCheckedChangeListener(new OperationVisibilityListener(this));
        // Null lists leave both tabs empty until the type-1 response calls setListData on them.
        setupTabs(null, null);
        //请求数据
        getUnDutyData();
    }

    /**
     * Leave money = total + change input + balance − handover input, with an empty field counted
     * as 0; e.g. total 500, change 100, balance 50, handover 300 gives "￥350.00".
     */
    final void updateLeaveMoney() {
        if (handOverInfo == null || handOverInfo.getHandoverinfo() == null) return;
        handOverInfo.getHandoverinfo().setLeavemoney(
                handOverInfo.getHandoverinfo().getTotalmoney() + (TextUtils.isEmpty(currentMoneyEdId.getText().toString()) ? 0 : Double.parseDouble(currentMoneyEdId.getText().toString()))
                + handOverInfo.getHandoverinfo().getBalance() -
                        (TextUtils.isEmpty(upBusyId.getText().toString()) ? 0 : Double.parseDouble(upBusyId.getText().toString())));
        totalPriceText.setText("￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getLeavemoney()));
    }

    /**
     * Appends the two child pages to fragments and passes each the same "2" argument; the adapter
     * uses the child fragment manager because the pages are nested in this fragment.
     */
    private void setupTabs(ArrayList<HandOverInfo.HandoverinfoBean.PaylistBean> payList, ArrayList<HandOverInfo.HandoverinfoBean.RepaylistBean> repayList) {
        fragments.add(CollectMoneyFragment.newInstance(payList, "2"));
        fragments.add(BackAccountFragment.newInstance(repayList, "2"));
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());

        viewPager = rootView.findViewById(R.id.vp_coupons);
        viewPager.setAdapter(tabAdapter);

        pagerTab = rootView.findViewById(R.id.tabs);

        pagerTab.setViewPager(viewPager);
        // The page-change callbacks below have empty bodies.
        pagerTab.setOnPageChangeListener(this);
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
    public void onResume() {
        super.onResume();
        // Logs the resume time in milliseconds under the tag "DutyClassActivity2".
        Log.v("DutyClassActivity2", "" + System.currentTimeMillis());
    }

    @Override
    public void onButtonPressed(Uri uri) {
    }

    /**
     * Builds the PayBillActivity extras from the loaded order and starts it with request code 0.
     */
    private void startPayBill(UnpayCacheList cacheList) {

        Intent intent = new Intent(getActivity(), PayBillActivity.class);

        // Ends up with the code of the last card whose OrderCardID equals the order's ObjectID,
        // since the loop does not stop at the first match; it stays "" when none matches.
        String vipCard = "";
        for (int i = 0; i < cacheList.getOrderResult().getLcardList().size(); i++) {
            if (cacheList.getOrderResult().getOrderInfo().getObjectID() == cacheList.getOrderResult().getLcardList().get(i).getOrderCardID())
                vipCard = cacheList.getOrderResult().getLcardList().get(i).getCardCode();
        }

        intent.putExtra("hand_card_no", vipCard);

        // Maps card code to order card ID for cards with YingShou above 0; a repeated code keeps
        // the ID of its last card.
        HashMap<String, Integer> card2id = new HashMap<>();
        for (UnpayCacheList.OrderResultBean.LcardListBean c : cacheList.getOrderResult().getLcardList()) {
            if (c.getYingShou() > 0) {
                card2id.put(c.getCardCode(), c.getOrderCardID());
            }
        }

        intent.putExtra("card_hash_list", card2id);


        // Joins the codes of cards with YingShou above 0, each followed by "、".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < cacheList.getOrderResult().getLcardList().size(); i++) {
            if (cacheList.getOrderResult().getLcardList().get(i).getYingShou() > 0) {
                buffer.append(cacheList.getOrderResult().getLcardList().get(i).getCardCode() + "、");
            }
        }
        // Trailing separator removed: "A01、B02、" becomes "A01、B02"; no card due gives "".
        intent.putExtra("CONSUMER_CARDS", buffer.length() > 0 ? buffer.toString().substring(0, buffer.toString().lastIndexOf("、")) : "");


        this.startActivityForResult(intent, 0);
    }

    //同步当班数据
    public void getUnDutyData() {
        // Requests the current shift's handover data with no parameters; the response is read as
        // type 1.
        HashMap<String, Object> params = new HashMap<String, Object>();
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.HandOver.HandOverInfoGet", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }


    /**
     * 查询交班未支付的单
     */
    public void checkUnPayList() {
        // Asks for unpaid orders before a handover; the response is read as type 3.
        HashMap<String, Object> params = new HashMap<String, Object>();
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("API.HandOver.GetTechPayOrderList", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Sends the handover: the mask is shown first and dismissed by the type-2 response.
     */
    public void actionDutyClass() {
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Every field goes into one JSON object, sent as a string under "HandOverPara".
        JSONObject object = new JSONObject();
        object.put("handoverdate", handOverInfo.getHandoverinfo().getHandoverDate());
        // Empty amount inputs are sent as 0, and empty successor or password fields as the string
        // "0".
        object.put("ondutychange", TextUtils.isEmpty(currentMoneyEdId.getText().toString()) ? 0 : Double.parseDouble(currentMoneyEdId.getText().toString()));
        object.put("handovermoney", TextUtils.isEmpty(upBusyId.getText().toString()) ? 0 : Double.parseDouble(upBusyId.getText().toString()));
        object.put("ondutymoney", handOverInfo.getHandoverinfo().getOndutymoney());
        object.put("ondutyrepaymoney", handOverInfo.getHandoverinfo().getOndutyrepaymoney());
        // Sends the last computed leavemoney, set by updateLeaveMoney or by the loaded data.
        object.put("leavemoney", handOverInfo.getHandoverinfo().getLeavemoney());
        // 1 when the accept-class box is checked, otherwise 0.
        object.put("ishaveperson", acceptClassCbId.isChecked() ? 1 : 0);
        object.put("Successor", TextUtils.isEmpty(dutyPersionEdId.getText().toString()) ? "0" : dutyPersionEdId.getText().toString());
        object.put("PassWord", TextUtils.isEmpty(dutyPasswordEdId.getText().toString()) ? "0" : dutyPasswordEdId.getText().toString());
        params.put("HandOverPara",object.toJSONString());
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("API.HandOver.HandOverInfoAdd", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }


    /**
     * Holds the fragment only weakly, so queued responses do not keep it alive; messages that
     * arrive after it is collected are ignored.
     */
    public static class UnDutyHandler extends TypedHandler {
        private WeakReference<Fragment> fragmentRef;

        public UnDutyHandler(Activity activity, Fragment fragment) {
            super(activity);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null) return;
            UnDutyClassFragment fragment = (UnDutyClassFragment) fragmentRef.get();
            // Case 1 loads the shift data; each case parses the response JSON, and a JSONException
            // there is printed without any other change to the screen.
            switch (msg.what) {
                case 1:
                    NetBaseInfo info = (NetBaseInfo) msg.obj;
                    fragment.loadingView.dismiss();
                    // The change input is cleared on every load, so the leave money computed below
                    // counts it as 0.
                    fragment.currentMoneyEdId.setText("");//清空当班数据
                    if (!info.isIsError()) {
                        try {
                            HandOverInfo handOverInfo = JSON.parseObject(info.getResultString(), HandOverInfo.class);
                            // A response without handoverinfo shows the no-content view and leaves
                            // the previous handOverInfo in place.
                            if (handOverInfo == null || handOverInfo.getHandoverinfo() == null) {
                                fragment.loadingView.showNoContent("没有交接班数据", 0);
                                return;
                            }
                            // The two child pages receive the pay list and the repay list in the
                            // same order as the fragments list.
                            fragment.handOverInfo = handOverInfo;
                            ((CollectMoneyFragment) fragment.fragments.get(0)).setListData(handOverInfo.getHandoverinfo().getPaylist());
                            ((BackAccountFragment) fragment.fragments.get(1)).setListData(handOverInfo.getHandoverinfo().getRepaylist());
                            fragment.pagerTab.setTextTabPadding(0, 2);
                            fragment.pagerTab.setTextTabPadding(1, 2);
                            // Datecount above 0 shows the banner that gives the number of business
                            // dates not yet handed over.
                            if (fragment.handOverInfo.getHandoverinfo().getDatecount() > 0) {
                                fragment.tipView.setVisibility(View.VISIBLE);
                                fragment.tipTextView.setText("您当前有" + fragment.handOverInfo.getHandoverinfo().getDatecount() + "个营业日期未交班！请按时间顺序交班");
                            } else {
                                fragment.tipView.setVisibility(View.GONE);
                            }

                            // Tab labels get the amount on a second line, e.g. ondutymoney 88
                            // gives "当班收银\n￥88.00".
                            fragment.pagerTab.setTextTab(0, "当班收银" + "\n￥" + fragment.moneyFormat.format(handOverInfo.getHandoverinfo().getOndutymoney()));
                            fragment.pagerTab.setTextTab(1, "反结账" + "\n￥" + fragment.moneyFormat.format(handOverInfo.getHandoverinfo().getOndutyrepaymoney()));

                            ArrayList<String> payList = new ArrayList<>();
                            for (HandOverInfo.HandoverinfoBean.TotallistBean totallistBean : handOverInfo.getHandoverinfo().getTotallist()) {
                                // Pay types 1 and 2 get the "[在线]" tag, e.g. PayTypeID 2 with
                                // RealPrice 12.5 gives title + "[在线](元)：12.50".
                                String hint = (totallistBean.getPayTypeID() == 1 || totallistBean.getPayTypeID() == 2) ? "[在线]" : "";
                                payList.add(totallistBean.getPayTypeTitle() + hint + "(元)：" + fragment.moneyFormat.format(totallistBean.getRealPrice()));
                            }
                            PayWayAdapter payWayAdapter = new PayWayAdapter(payList, fragment.getActivity());
                            fragment.paywayGridView.setAdapter(payWayAdapter);
                            // refreshSummary shows the server's leavemoney and fills the handover
                            // input, then updateLeaveMoney recomputes: total 500, balance 50 and
                            // handover 300 give 250.00, since the change input is empty.
                            fragment.refreshSummary();
                            fragment.updateLeaveMoney();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastMessages.showCustomMessage(info.getErrMsg());
                    }

                    break;
                // On success the returned ID is stored, the print helper is asked about auto print
                // with code 14, and the shift data is fetched again so the screen shows the new
                // state.
                case 2://交班
                    fragment.loadingView.dismiss();
                    NetBaseInfo dutyInfo = (NetBaseInfo) msg.obj;
                    if (!dutyInfo.isIsError()) {
                        try {
                            HandOverSucessInfo handOverSucessInfo = JSON.parseObject(dutyInfo.getResultString(), HandOverSucessInfo.class);
                            fragment.handOverId = handOverSucessInfo.getHandOverID();
                            fragment.printHelper.getIsAutoPrint(14);
                            fragment.getUnDutyData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastMessages.showCustomMessage(dutyInfo.getErrMsg());
                    }
                    break;
                // A non-empty TipsList opens a dialog with each unpaid item unchecked; a null or
                // empty list submits the handover at once.
                case 3: {//检查未支付的订单
                    NetBaseInfo unpayCheckInfo = (NetBaseInfo) msg.obj;
                    fragment.loadingView.dismiss();
                    if (!unpayCheckInfo.isIsError()) {
                        try {
                            DutyClassUnpayListInfo unpayListInfo = JSON.parseObject(unpayCheckInfo.getResultString(), DutyClassUnpayListInfo.class);
                            if (unpayListInfo.getTipsList() != null && unpayListInfo.getTipsList().size() > 0) {
                                ArrayList<UnpayItemBean> unpayItemBeenList = new ArrayList<>();
                                for (DutyClassUnpayListInfo.TipsListBean tipsListBean : unpayListInfo.getTipsList()) {
                                    UnpayItemBean bean = new UnpayItemBean();
                                    bean.setIsCheck(false);
                                    bean.setValue(tipsListBean.getValue());
                                    bean.setUcardID(tipsListBean.getUcardID());
                                    bean.setOrderType(tipsListBean.getOrderType());
                                    bean.setName(tipsListBean.getName());
                                    bean.setAddtime(tipsListBean.getAddtime());
                                    unpayItemBeenList.add(bean);
                                }
                                String[] buttonTexts = {"取消", "继续支付"};

                                // The dialog listener gets this handler and the fragment; the two
                                // button texts are cancel and continue paying.
                                UnpayDialog unpayDialog = new UnpayDialog(fragment.getActivity(), new UnDutyPayItemListener(this,fragment), unpayItemBeenList, buttonTexts);
                                unpayDialog.show();
                            } else {
                                fragment.actionDutyClass();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastMessages.showCustomMessage(unpayCheckInfo.getErrMsg());
                    }
                    break;
                }
                // Case 4 loads an unpaid order for payment; the mask is dismissed only if it is
                // showing.
                case 4: {//支付未支付的订单
                    if (fragment.loadingView.isShowing()) {
                        fragment.loadingView.dismiss();
                    }
                    NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
                    if (!netBaseInfo.isError()) {
                        UnpayCacheList cacheList = JSON.parseObject(netBaseInfo.getResultString(), UnpayCacheList.class);
                        // The order's PayCachehInfo is stored as the cache key before
                        // PayBillActivity is launched.
                        MagicianUserInfo.getInstance(AppLoader.getInstance()).setCacheKey(cacheList.getOrderResult().getOrderInfo().getPayCachehInfo());
                        fragment.startPayBill(cacheList);
                    } else {
                        ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                }
                break;
            }
        }
    }

    /**
     * The argument is sent as OrderID and also passed through Integer.parseInt for
     * setCacheOrderID, so it must be a decimal integer string; the response is read as type 4.
     */
    void requestPayOrder(String orderType) {
        loadingView.showLoading();

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("OrderID", orderType);
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setCacheOrderID(Integer.parseInt(orderType));
        handler.setCurrentType(4);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.OnlinePayOrderTempsGet", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Inner rather than static, so it reads this fragment's fragments and tabTitles; getItem
     * returns the pages already built instead of creating new ones.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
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
}
