/*
 * Shows a member card's balance change records for a date range and a business type, as a
 * pull-to-refresh list under a filter header. onCreateView inflates the layout once and builds the
 * header, which also requests the list of change types. requestData fetches page 1 and loadMore
 * fetches later pages, both 20 rows at a time. Replies to all three requests go to ChangeHandler,
 * which branches on msg.what (3 for types, 2 for a first page, 1 for a further page) and calls
 * back into the fragment to fill the type filter, replace the adapter or append to it. The date
 * picker writes beginDate or endDate through onDateChanged according to dateTarget, and the next
 * request reads them; pageNum is shared between the first-page and next-page paths.
 */
package com.valdatro.magician.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.bean.MemberChangeRecordBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.info.MemberBusinessType;
import com.valdatro.magician.info.MemberChangeRecordInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.CustomPopupWindow;
import com.valdatro.magician.widget.PopSelectionView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat") public class CountChangeDetailFragment extends BaseMemberFragment implements DatePicker.OnDateChangedListener {
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM1 = "param1";
    
    PullToRefreshListView refreshListView;
    private ChangeRecordAdapter recordAdapter;
    /**
     * Built with the fragment itself; ChangeHandler keeps only a weak reference, so a reply that
     * arrives after the fragment is gone is dropped instead of touching its views.
     */
    private ChangeHandler handler = new ChangeHandler(this);
    
    /**
     * Card id sent as ucardid on every list request; copied from the first argument in onCreate,
     * and left 0 when no arguments were set.
     */
    private int ucardId;
    private ArrayList<ZoneFilterBean> typeFilters;
    String beginDate;// 入账开始时间
    String endDate;// 入账截止时间
    CustomPopupWindow popupWindow;
    int dateTarget = 1;// 1开始日期，2结束日期
    
    View rootView;
    public CustomLoadingView loadingView;
    private int initialUcardId;
    private String paramText;
    private boolean initialized = false;
    
    // 筛选类型
    int businessType;
    
    /**
     * Starts at 2 because requestData always asks for page 1 itself; ChangeHandler resets it to 2
     * after each first page, and raises it by one only when a later page brings at least one
     * record.
     */
    private int pageNum = 2;// 下一次加载的页数
    private int loadGeneration = 0;
    
    View headerView;
    /**
     * Shared scratch calendar, used only by initDatePicker to split a stored date string into
     * year, month and day.
     */
    private Calendar calendar = Calendar.getInstance();
    
    private void firstTimeLoad() {
        reloadData();
    }
    
    /**
     * Packs the card id and a text argument into the fragment's arguments, which onCreate reads
     * back, so they survive the system recreating the fragment.
     */
    public static CountChangeDetailFragment newInstance(int param1, String param2) {
        CountChangeDetailFragment fragment = new CountChangeDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    
    // 刷新的请求（第一页）
    final void requestData() {
        // Builds the first-page query: the dates are cut from the stored full timestamps down to
        // yyyy-MM-dd, the page is 1 with 20 rows, and businessType's default of 0 equals the id
        // given to the 全部 entry in showTypeFilter.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("begin_data", DateUtils.formatMomentSpec(beginDate, "yyyy-MM-dd"));
        map.put("end_data", DateUtils.formatMomentSpec(endDate, "yyyy-MM-dd"));
        map.put("business_type", businessType);
        map.put("ucardid", ucardId);
        map.put("page_num", 1);
        map.put("page_size", 20);
        // Tags the request with 2, the what value whose ChangeHandler branch replaces the list and
        // resets pageNum.
        handler.setCurrentType(2);
        
        HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/ucard/UCardPriceLog.aspx", map, handler,
                REQUSET_TYPE.REQUSET_TYPE_GET, EXTEND_METHOD.METHOD_1, null);
    }
    
    // 获取会员卡变化明细类型
    public void getMembercardActionType() {
        // Shows the loading view, then posts a request for the UCardPriceType business types; the
        // reply, tagged 3, builds the type filter through showTypeFilter.
        loadingView.showLoading();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("BussessType", "UCardPriceType");
        handler.setCurrentType(3);
        
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/Common/GetBussessType", map, handler,
                REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_3, null);
    }
   
    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, ucardId, initialUcardId and paramText keep their defaults of 0 and
        // null.
        if (getArguments() != null) {
            initialUcardId = getArguments().getInt(ARG_PARAM1);
            paramText = getArguments().getString(ARG_PARAM2);
            ucardId = initialUcardId;
        }
    }
    
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept when the view is re-created, so initViews, and with it the type
        // request, runs only the first time; later calls reuse the same views and their state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_count_change_detail, container, false);
            initViews();
        } else {
            // A reused view may still be attached to its old container; Android throws when a view
            // that has a parent is added again, so it is detached before being returned.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }
    
    @Override public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // A fresh Calendar keeps the current time of day, so only the year, month and day come
        // from the picker; the month is 0-based on both sides and passes through unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        try {
            // dateTarget, not the target passed to initDatePicker, decides which end of the range
            // is written, so the two must agree; the result is a full timestamp string that
            // requestData later trims to yyyy-MM-dd.
            if (dateTarget == 1) {
                beginDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
            } else {
                endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override public void onDetach() {
        super.onDetach();
    }
    
    @Override public void onButtonPressed(Uri uri) {
    }
    
    @Override public void selectInitData() {
        // A network status of -1 shows the error view and sends nothing; otherwise the first call
        // goes through firstTimeLoad and later calls through reloadData, and both end in
        // requestData for page 1.
        if (NetworkUtils.getNetworkerStatus() == -1) {
            loadingView.showError();
        } else {
            if (initialized) {
                reloadData();
            } else {
                firstTimeLoad();
                initialized = true;
            }
        }
    }

    // 刷新更多的请求
    final void loadMore() {
        // Same query as requestData except that it asks for page pageNum; it reads the current
        // dates and businessType, so if they change without a refresh, the next page comes from
        // the new query.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("begin_data", DateUtils.formatMomentSpec(beginDate, "yyyy-MM-dd"));
        map.put("end_data", DateUtils.formatMomentSpec(endDate, "yyyy-MM-dd"));
        map.put("business_type", businessType);
        map.put("ucardid", ucardId);
        map.put("page_num", pageNum);
        map.put("page_size", 20);
        // Tag 1 selects ChangeHandler's append branch, which needs recordAdapter to exist, so a
        // first page must already have been shown.
        handler.setCurrentType(1);
        
        HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/ucard/UCardPriceLog.aspx", map, handler,
                REQUSET_TYPE.REQUSET_TYPE_GET, EXTEND_METHOD.METHOD_1, null);
    }
    
    final void reloadData() {
        requestData();
    }
    
    // 初始化界面
    private void initViews() {
        // Both ends start at the current time, so the first query covers today only; the header
        // labels show them in 年月日 form.
        beginDate = DateUtils.getCurrentTime();
        endDate = DateUtils.getCurrentTime();
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.change_list_id);
        refreshListView.getRefreshableView().setDividerHeight(0);
        refreshListView.setOnRefreshListener(new CountChangeDetailRefreshListener(this));
        // 加载信息
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setmReloadCallback(new CountChangeDetailReloadListener(this));
        // 头
        headerView = View.inflate(getContext(), R.layout.member_change_detail_head, null);
        TextView timeLeftText = (TextView) headerView.findViewById(R.id.start_time_id);
        TextView timeRightText = (TextView) headerView.findViewById(R.id.end_time_id);
        timeLeftText.setText(DateUtils.formatMomentSpec(beginDate, "yyyy年MM月dd日"));
        timeRightText.setText(DateUtils.formatMomentSpec(endDate, "yyyy年MM月dd日"));
       
        // Requested while the header is being built; the reply needs headerView already assigned,
        // because showTypeFilter looks up the selection view inside it.
        getMembercardActionType();
        
        View timeLeftContainer = headerView.findViewById(R.id.time_left_id);
        View timeRightContainer = headerView.findViewById(R.id.time_right_id);
        Button queryIntent = (Button) headerView.findViewById(R.id.query_but_id);
        
        timeLeftContainer.setOnClickListener(new CountChangeBeginDateClickListener(this));
        timeRightContainer.setOnClickListener(new CountChangeEndDateClickListener(this));
        queryIntent.setOnClickListener(new CountChangeDetailQueryClickListener(this));
        
        // Added as a list header, so it scrolls together with the records.
        refreshListView.getRefreshableView().addHeaderView(headerView);
    }
    
 // 初始化类型筛选
    private void showTypeFilter(LinkedHashMap<Integer, String> datas) {

        // Rebuilds the filter entries from scratch: a 全部 entry with id 0 first, then one entry per
        // server type in the map's insertion order; for example, types 1 and 2 give three entries,
        // with ids 0, 1 and 2.
        typeFilters = new ArrayList<>();
        ZoneFilterBean zoneFilterBean = new ZoneFilterBean();
        zoneFilterBean.setId(0);
        zoneFilterBean.setName("全部");
        typeFilters.add(zoneFilterBean);

        Iterator<Integer> it = datas.keySet().iterator();
        while (it.hasNext()) {
            int key = it.next();
            ZoneFilterBean filterBean = new ZoneFilterBean();
            filterBean.setName(datas.get(key));
            filterBean.setId(key);
            typeFilters.add(filterBean);
        }
        
        
        // The selection view shows 全部 by default, and selections go to
        // CountChangeZoneFilterListener.
        PopSelectionView typeSelectionView = (PopSelectionView) headerView.findViewById(R.id.type_id);
        typeSelectionView.setPop_style(1);
        typeSelectionView.initView(3, "全部", "", "");
        typeSelectionView.setOnPopSelectItemListener(new CountChangeZoneFilterListener(this));
        typeSelectionView.setLeftDatas(typeFilters);// 初始化数据
        typeSelectionView.setDefault("全部", "", "");
    }
    
    private void showRecords(ArrayList<MemberChangeRecordBean> datas) {
        // A null list shows the error view and leaves the current adapter in place; otherwise a
        // new adapter replaces the old one, which drops the rows appended by earlier pages.
        if (datas == null) {
            loadingView.showError();
            return;
        }
        recordAdapter = new ChangeRecordAdapter(datas);
        refreshListView.setAdapter(recordAdapter);
    }
    
    // 初始化时间选择器
    void showTimePicker(int target) {
        // Inflates with the root's parent only for layout parameters and without attaching, since
        // the popup holds the content view.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.member_change_time,
                (ViewGroup) rootView.getParent(), false);
        initDatePicker(contentView, target);
        // Dims the activity to half alpha while the popup is open at the bottom centre of
        // rootView; it is focusable, and touches outside it do not close it.
        WindowUtils.setWindowAlpha(getActivity(), 0.5f);
        CustomPopupWindow.PopupBuilder builder = new CustomPopupWindow.PopupBuilder(getActivity()).setView(contentView)
                .setOnDissmissListener(new CountChangeDetailPopupDismissListener(this)).setTouchable(true)
                .setOutsideTouchable(false).setFocusable(true)
                .setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow = builder.create().showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    private void initDatePicker(View contentView, int target) {
        TextView cancelCommentText = (TextView) contentView.findViewById(R.id.cancel_id);
        TextView okText = (TextView) contentView.findViewById(R.id.confirm_id);
        DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.datepicker);
        if (target == 1) {
            // Seeds the picker from the stored string of the chosen end and registers this
            // fragment as its change listener, so every spin of the picker rewrites beginDate or
            // endDate at once, before confirm is pressed.
            calendar.setTime(DateUtils.getDate(beginDate));
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        } else {
            calendar.setTime(DateUtils.getDate(endDate));
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        }
        
        cancelCommentText.setOnClickListener(new CountChangeDismissListener(this));
        okText.setOnClickListener(new DateSelectClickListener(this));
    }
    
    public static class ChangeHandler extends TypedHandler {
        private WeakReference<CountChangeDetailFragment> fragmentRef;
        
        public ChangeHandler(CountChangeDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null) {
                return;
            }
            CountChangeDetailFragment fragment = fragmentRef.get();
            // The loading view and the pull-to-refresh state are closed for every message before
            // the code is checked, so neither stays spinning after an error code.
            fragment.loadingView.dismiss();
            fragment.refreshListView.onRefreshComplete();
            if (msg != null) {
                NetInfo info;
                switch (msg.what) {
                // Code 0 maps each type id to its name in server order; a repeated id keeps its
                // first position but takes the last name. -100 shows the server's message, and -1
                // and -2 do nothing further.
                case 3:
                    // 获取会员卡变化类型的返回
                    info = (NetInfo) msg.obj;
                    switch (info.getCode()) {
                    case 0:
                        if (info.getData() != null) {
                            ArrayList<MemberBusinessType> listStatus = (ArrayList<MemberBusinessType>) JSON.parseArray(info.getData(), MemberBusinessType.class);
                            LinkedHashMap<Integer, String> actionTypeMap = new LinkedHashMap<>();
                            for (MemberBusinessType actionType : listStatus) {
                                actionTypeMap.put(actionType.getId(), actionType.getName());
                            }
                            fragment.showTypeFilter(actionTypeMap);
                        }
                        break;
                    case -100:
                        ToastMessages.showCustomMessage(info.getMsg());
                        break;
                    case -2:
                        break;
                    case -1:
                        break;
                    }
                    break;
                case 2:
                    info = (NetInfo) msg.obj;
                    switch (info.getCode()) {
                    case 0:
                        try {
                            // The data string is read with org.json only to pull out result_list,
                            // which is turned back into text and parsed by fastjson into record
                            // infos; a missing result_list throws org.json.JSONException, and the
                            // list is left as it was.
                            JSONObject dataJson = new JSONObject(info.getData());
                            String jsonArrString = dataJson.getJSONArray("result_list").toString();
                            if (!TextUtils.isEmpty(jsonArrString)) {
                                ArrayList<MemberChangeRecordInfo> list = null;
                                ArrayList<MemberChangeRecordBean> changeRecordList = new ArrayList<MemberChangeRecordBean>();
                                list = (ArrayList<MemberChangeRecordInfo>) JSON.parseArray(jsonArrString,
                                        MemberChangeRecordInfo.class);
                                if (list != null) {
                                    for (MemberChangeRecordInfo changeRecordInfo : list) {
                                        // Copies the fields a row needs; the action type is taken
                                        // from the business type name.
                                        MemberChangeRecordBean record = new MemberChangeRecordBean();
                                        record.setTime(changeRecordInfo.getAdd_time());
                                        record.setChangeMoney(changeRecordInfo.getPrice());
                                        record.setBlanceMoney(changeRecordInfo.getBalance());
                                        record.setAction_type(changeRecordInfo.getBusiness_type_name());
                                        record.setShopName(changeRecordInfo.getShop_name());
                                        changeRecordList.add(record);
                                    }
                                    
                                    // After a first page, the next loadMore asks for page 2; this
                                    // also runs for an empty page, which then shows an empty list.
                                    fragment.pageNum = 2;
                                    fragment.showRecords(changeRecordList);
                                }
                                
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case -100:
                        ToastMessages.showCustomMessage(info.getMsg());
                        break;
                    case -2:
                        break;
                    case -1:
                        break;
                    }
                    break;
                case 1:
                    info = (NetInfo) msg.obj;
                    // Unlike the other branches, this one checks info for null, and codes other
                    // than 0 and -100 are ignored.
                    if (info != null) {
                        switch (info.getCode()) {
                        case 0:
                            try {
                                JSONObject dataJson = new JSONObject(info.getData());
                                String jsonArrString = dataJson.getJSONArray("result_list").toString();
                                if (!TextUtils.isEmpty(jsonArrString)) {
                                    ArrayList<MemberChangeRecordBean> changeRecordList = new ArrayList<MemberChangeRecordBean>();
                                    ArrayList<MemberChangeRecordInfo> list = null;
                                    list = (ArrayList<MemberChangeRecordInfo>) JSON.parseArray(jsonArrString,
                                            MemberChangeRecordInfo.class);
                                    if (list != null) {
                                        for (MemberChangeRecordInfo changeRecordInfo : list) {
                                            MemberChangeRecordBean record = new MemberChangeRecordBean();
                                            record.setTime(changeRecordInfo.getAdd_time());
                                            record.setChangeMoney(changeRecordInfo.getPrice());
                                            record.setBlanceMoney(changeRecordInfo.getBalance());
                                            record.setAction_type(changeRecordInfo.getBusiness_type_name());
                                            record.setShopName(changeRecordInfo.getShop_name());
                                            changeRecordList.add(record);
                                        }
                                        
                                        // An empty page leaves pageNum unchanged, so the next
                                        // loadMore asks for the same page again; for example,
                                        // after pages 1 and 2 pageNum is 3, and it stays 3 until
                                        // page 3 returns rows.
                                        if (changeRecordList.size() > 0) {
                                            fragment.pageNum++;
                                            fragment.recordAdapter.addData(changeRecordList);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case -100:
                            ToastMessages.showCustomMessage(info.getMsg());
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }
    
    public class ChangeRecordAdapter extends BaseDataAdapter<MemberChangeRecordBean, String> {
        
        public ChangeRecordAdapter(List<MemberChangeRecordBean> datas) {
            super(datas);
        }
        
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and does not reuse convertView.
            View rootView = LayoutInflater.from(CountChangeDetailFragment.this.getContext()).inflate(R.layout.member_change_item, parent, false);
            TextView shopNameText = (TextView) rootView.findViewById(R.id.shop_name);
            TextView actionText = (TextView) rootView.findViewById(R.id.action_id);
            TextView timeText = (TextView) rootView.findViewById(R.id.time_id);
            TextView changeText = (TextView) rootView.findViewById(R.id.change_money);
            TextView blanceText = (TextView) rootView.findViewById(R.id.blance_id);
            shopNameText.setText(items.get(position).getShopName());
            // The stored action type string is parsed as an integer and looked up in the shop's
            // action-type map; a key that is not in the map gives null text.
            HashMap<Integer, String> map = MagicianShopInfo.getInstance(AppLoader.getInstance()).getMemberCardActionTypeList();
            actionText.setText(map.get(Integer.valueOf(items.get(position).getAction_type())));
            // The sign picks the prefix and colour while the number shown is always the absolute
            // value: a change of -8 shows -￥ followed by 8 in the price colour, a positive change
            // gets +￥ in shallow black, and zero gets no ￥ at all.
            if (items.get(position).getChangeMoney() > 0) {
                changeText.setText("+￥" + Math.abs(items.get(position).getChangeMoney()));
                changeText.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
            } else if (items.get(position).getChangeMoney() == 0) {
                changeText.setText("" + Math.abs(items.get(position).getChangeMoney()));
                changeText.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
            } else {
                changeText.setText("-￥" + Math.abs(items.get(position).getChangeMoney()));
                changeText.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
            }
            // The time is shown as HH:mm MM/dd, and the balance with a ￥ prefix and no sign
            // handling.
            timeText.setText(DateUtils.formatMomentSpec(items.get(position).getTime(), "HH:mm MM/dd"));
            blanceText.setText("￥" + items.get(position).getBlanceMoney());
            return rootView;
        }
    }
}
