/*
 * Shows a paged list of count changes for one card, filtered by a start date, an end date and a
 * card times type chosen in a list header. onCreateView builds the views once and also sends the
 * type-list request; selectInitData loads the first page through requestData. Each request first
 * sets the shared TimeChangeHandler's current type to 1 (next page), 2 (first page) or 3 (type
 * list). handleMessage then appends rows, replaces the adapter or builds the type filter. The date
 * picker popup writes startDate or endDate through onDateChanged, and pageNumber tracks the next
 * page to fetch.
 */
package com.valdatro.magician.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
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
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.info.MemberBusinessType;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.TimesChangeInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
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
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The lint suppression covers the SimpleDateFormat instances built in onDateChanged without an
 * explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public class TimeChangeFragment extends BaseMemberFragment implements DatePicker.OnDateChangedListener {

    private String firstParam;
    private String secondParam;
    private View rootView;
    PullToRefreshListView listView;
    View headerView;
    public CustomLoadingView loadingView;
    private TimeChangeAdapter adapter;
    private String cardNo;
    /**
     * startDate and endDate hold full timestamps as strings. Both start at the current time in
     * initViews, are reformatted with a day-only pattern when sent as DtStart and DtEnd, and are
     * rewritten by onDateChanged.
     */
    String startDate,endDate;
    /**
     * timesType is sent as UCardTimesType with every list request. Nothing in this class assigns
     * it, so it keeps the int default 0, which is the same id as the 全部 filter entry built in
     * initTypeFilter.
     */
    int timesType;
    private ArrayList<ZoneFilterBean> zoneFilters;
    /**
     * One handler serves all three request kinds, so its current type is switched before each
     * request is sent.
     */
    private TimeChangeHandler handler = new TimeChangeHandler(this);
    CustomPopupWindow popupWindow;
    /**
     * Picks the date that onDateChanged writes: 1 writes startDate, and any other value writes
     * endDate.
     */
    int pickingField=1;   //1为开始时间，2为结束时间

    private void firstTimeLoad() {
        refreshData();
    }

    /**
     * loaded tells the first selectInitData call apart from later ones. pageNumber is the next
     * page that requestNextPage asks for; it starts at 2 because requestData always fetches page
     * 1.
     */
    private boolean loaded = false;
    private int pageNumber = 2;
    private int status = 0;
    /**
     * Reused by setupDatePicker to split a stored date into the year, month and day the picker
     * needs.
     */
    private Calendar calendar = Calendar.getInstance();


    public TimeChangeFragment() {
    }

    /**
     * Both arguments are stored as strings; onCreate takes param1 as the card number sent as
     * UCardNo.
     */
    public static TimeChangeFragment newInstance(String param1, String param2) {
        TimeChangeFragment fragment = new TimeChangeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
            cardNo = firstParam;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_count_change_detail, container, false);
            initViews();
        } else {
            // A reused view that is still attached to its old parent must be removed first,
            // because adding a child that already has a parent throws IllegalStateException.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // A fresh Calendar keeps the current time of day and takes only the picked year,
        // zero-based month and day, so the stored string carries the current clock time with the
        // chosen date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,monthOfYear,dayOfMonth);
        try
        {
            // The field is updated on every picker change, not when the confirm button is pressed.
            if (pickingField==1) {
                startDate =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
            }else {
                endDate =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void selectInitData() {
        // A network status of -1 shows the error state and sends no request.
        if (NetworkUtils.getNetworkerStatus() == -1) {
            loadingView.showError();
        } else {
            // Both branches end in requestData; the flag only records that the first load has
            // happened.
            if (loaded) {
                refreshData();
            } else {
                firstTimeLoad();
                loaded = true;
            }


        }
    }

    public static class TimeChangeHandler extends TypedHandler {
        /**
         * The fragment is held weakly so a late response does not keep it alive; once the
         * reference is cleared, handleMessage returns without doing anything.
         */
        private WeakReference<TimeChangeFragment> fragmentRef;

        public TimeChangeHandler(TimeChangeFragment fragment) {
            fragmentRef = new WeakReference<TimeChangeFragment>(fragment);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null)
                return;
            TimeChangeFragment timeChangeFragment = fragmentRef.get();

            // The loading view and the pull-to-refresh indicator are stopped for every message
            // before any check, so they end even for empty or failed responses.
            timeChangeFragment.loadingView.dismiss();
            timeChangeFragment.listView.onRefreshComplete();
            if (msg == null) {
                return;
            }
            // msg.what is compared with the same codes 1, 2 and 3 that requestNextPage,
            // requestData and getMembercardActionType pass to setCurrentType.
            switch (msg.what) {
                case 1:          //加载更多
                    if (msg.obj != null) {
                        NetInfo info = (NetInfo) msg.obj;
                        // Code 0 is handled as success and -100 shows the server's message; any
                        // other code only leaves the indicators dismissed.
                        switch (info.getCode()) {
                            case 0:
                                try {
                                    TimesChangeInfo timesChangeInfo = JSON.parseObject(info.getData(), TimesChangeInfo.class);

                                    if (timesChangeInfo != null && timesChangeInfo.getResult_list()!= null) {
                                        // pageNumber advances only when a non-empty page is
                                        // appended to an existing adapter, so after an empty page
                                        // the next pull asks for the same page again.
                                        if (timesChangeInfo.getResult_list().size() > 0 && timeChangeFragment.adapter != null) {
                                            timeChangeFragment.pageNumber++;
                                            timeChangeFragment.adapter.addData(timesChangeInfo.getResult_list());
                                        }


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case -100:
                                ToastMessages.showCustomMessage(info.getMsg());
                                break;
                        }
                    }
                    break;
                case 2:       //刷新数据
                    NetInfo info = (NetInfo) msg.obj;
                    switch (info.getCode()) {
                        case 0:
                            try {
                                TimesChangeInfo timesChangeInfo = JSON.parseObject(info.getData(), TimesChangeInfo.class);
                                if (timesChangeInfo != null) {
                                    // A refresh loaded page 1, so the next page to fetch is reset
                                    // to 2. showResultList replaces the adapter, which drops any
                                    // pages appended earlier.
                                    timeChangeFragment.pageNumber = 2;
                                    timeChangeFragment.showResultList(timesChangeInfo.getResult_list());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;
                        case -100:
                            ToastMessages.showCustomMessage(info.getMsg());
                            break;
                    }
                    break;
                case 3:      //卡类型
                    NetInfo zonesInfo = (NetInfo) msg.obj;
                    switch (zonesInfo.getCode()) {
                        case 0:
                            if (zonesInfo.getData()!= null) {
                                // Types are collected into a LinkedHashMap keyed by id, so the
                                // filter keeps the server's order; a repeated id keeps its first
                                // position but takes the later name.
                                ArrayList<MemberBusinessType> memberBusinessTypes = (ArrayList<MemberBusinessType>) JSON.parseArray(zonesInfo.getData(),MemberBusinessType.class);
                                LinkedHashMap<Integer,String> typesMap = new LinkedHashMap<>();
                                for (MemberBusinessType businessType : memberBusinessTypes) {
                                    typesMap.put(businessType.getId(),businessType.getName());
                                }
                                timeChangeFragment.initTypeFilter(typesMap);
                            }
                            break;
                        case -100:
                            ToastMessages.showCustomMessage(zonesInfo.getMsg());
                            break;
                    }
                    break;
            }

        }
    }

    /**
     * refreshData and firstTimeLoad both lead to requestData, which always asks for page 1.
     */
    final void refreshData() {
        requestData();
    }

    /**
     * Sends the same query as requestData, but for page pageNumber. With PageSize 20, the first
     * call after a refresh asks for page 2, which is rows 21 to 40.
     */
    final void requestNextPage() {
        HashMap<String, Object> requestParams = new HashMap<String, Object>();

        requestParams.put("DtStart", DateUtils.formatMomentSpec(startDate,"yyyy-MM-dd"));
        requestParams.put("DtEnd",DateUtils.formatMomentSpec(endDate,"yyyy-MM-dd"));
        requestParams.put("UCardTimesType", timesType);
        requestParams.put("UCardNo", cardNo);
        requestParams.put("PageNumber", pageNumber);
        requestParams.put("PageSize", 20);

        handler.setCurrentType(1);  //加载下一页
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/UCard/CountCahnge", requestParams, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_3, null);
    }

    final void requestData() {
        HashMap<String, Object> requestParams = new HashMap<String, Object>();

        requestParams.put("DtStart", DateUtils.formatMomentSpec(startDate,"yyyy-MM-dd"));
       requestParams.put("DtEnd",DateUtils.formatMomentSpec(endDate,"yyyy-MM-dd"));
        requestParams.put("UCardTimesType", timesType);
        requestParams.put("UCardNo", cardNo);
        requestParams.put("PageNumber", 1);
        requestParams.put("PageSize", 20);

        handler.setCurrentType(2);  //刷新数据
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/UCard/CountCahnge", requestParams, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_3, null);

    }


    /**
     * 获取会员卡业务类型 即计时业务类型
     */
    public void getMembercardActionType() {
        // Shows the loading view and requests the card times types. The response comes back as
        // type 3 and is passed to initTypeFilter.
        loadingView.showLoading();

        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("BussessType", "UCardTimeType");
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/Common/GetBussessType", requestParams, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_3, null);

    }

    private void initViews() {
        // Both dates start at the same current moment, so the initial range starts and ends on the
        // same day.
        startDate =  DateUtils.getCurrentTime();
       endDate =  DateUtils.getCurrentTime();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.change_list_id);
        listView.getRefreshableView().setDividerHeight(0);
        listView.setOnRefreshListener(new TimeChangeListRefreshListener(this));
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setmReloadCallback(new TimeChangeReloadListener(this));


        headerView = View.inflate(getContext(), R.layout.member_change_detail_head, null);
        TextView startTime = (TextView) headerView.findViewById(R.id.start_time_id);
        TextView endTime = (TextView) headerView.findViewById(R.id.end_time_id);

  // The header labels are set here from the initial dates, using a year-month-day pattern.
  startTime.setText(DateUtils.formatMomentSpec(startDate,"yyyy年MM月dd日"));
        endTime.setText(DateUtils.formatMomentSpec(endDate,"yyyy年MM月dd日"));

        PopSelectionView typePopSelectionView = (PopSelectionView) headerView.findViewById(R.id.type_id);
        // headerView is assigned above before this request is sent, and initTypeFilter relies on
        // it when the type response arrives.
        getMembercardActionType();
        View left = headerView.findViewById(R.id.time_left_id);
        View right = headerView.findViewById(R.id.time_right_id);
        Button queryBut = (Button) headerView.findViewById(R.id.query_but_id);
        left.setOnClickListener(new TimeChangeStartDateClickListener(this));
        right.setOnClickListener(new TimeChangeEndDateClickListener(this));
        queryBut.setOnClickListener(new TimeChangeRefreshClickListener(this));


        // Adding the header to the list puts the date range, type selector and query button above
        // the rows, inside the same scrolling list.
        listView.getRefreshableView().addHeaderView(headerView);
    }

    private void initTypeFilter(LinkedHashMap<Integer, String> typesMap) {
        // Rebuilds the filter list from scratch on each call: first an entry with id 0 labelled
        // 全部, then one entry per type in the map's order.
        zoneFilters = new ArrayList<>();
        ZoneFilterBean filterBean = new ZoneFilterBean();
        filterBean.setId(0);
        filterBean.setName("全部");
        zoneFilters.add(filterBean);
        for (int id : typesMap.keySet()) {
            ZoneFilterBean typeFilter = new ZoneFilterBean();
            typeFilter.setName(typesMap.get(id));
            typeFilter.setId(id);
            zoneFilters.add(typeFilter);
        }
        // The selector is looked up again from headerView. Selections go to
        // TimeChangeZoneSelectListener, and the selector first shows the 全部 entry.
        PopSelectionView typePopSelectionView = (PopSelectionView) headerView.findViewById(R.id.type_id);
        typePopSelectionView.setPop_style(1);
        typePopSelectionView.initView(3, "全部", "", "");
        typePopSelectionView.setOnPopSelectItemListener(new TimeChangeZoneSelectListener(this));
        typePopSelectionView.setLeftDatas(zoneFilters);
        typePopSelectionView.setDefault("全部", "", "");

    }


    private void showResultList(List<TimesChangeInfo.ResultListBean> resultBeans) {
        // A null list from a successful response shows the error state, while an empty list still
        // installs an empty adapter.
        if (resultBeans == null) {
            loadingView.showError();
            return;
        }
        adapter = new TimeChangeAdapter(resultBeans);
        listView.setAdapter(adapter);
    }

    void showDatePickerPopup(int whichField) {
        // Inflating against rootView's parent with attach set to false supplies layout parameters
        // without adding the view to that parent.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.member_change_time, (ViewGroup) rootView.getParent(), false);
        setupDatePicker(contentView,whichField);

        // The activity window is dimmed to half opacity while the popup shows at the bottom
        // centre; TimeChangeDismissListener receives the dismissal.
        WindowUtils.setWindowAlpha(getActivity(),0.5f);
        popupWindow = new CustomPopupWindow.PopupBuilder(getActivity())
                .setView(contentView)
                .setOnDissmissListener(new TimeChangeDismissListener(this))
                .setTouchable(true).setOutsideTouchable(false)
                .setFocusable(true).setAnimationStyle(R.style.mypopwindow_anim_style)
                .create()
                .showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private void setupDatePicker(View view,int whichField) {
        TextView cancel = (TextView) view.findViewById(R.id.cancel_id);
        TextView confirm = (TextView) view.findViewById(R.id.confirm_id);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        // The picker starts on the date already stored for the chosen field and reports each
        // change to this fragment's onDateChanged.
        if (whichField==1) {
            calendar.setTime(DateUtils.getDate(startDate));
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),this);
        }else {
            calendar.setTime(DateUtils.getDate(endDate));
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),this);
        }

        cancel.setOnClickListener(new DismissPopupClickListener(this));
        confirm.setOnClickListener(new TimeChangeClickListener(this));

    }

    public class TimeChangeAdapter extends BaseDataAdapter<TimesChangeInfo.ResultListBean, String> {

        public TimeChangeAdapter(List<TimesChangeInfo.ResultListBean> list) {
            super(list);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is inflated anew and filled from the item at position.
            View view = LayoutInflater.from(TimeChangeFragment.this.getContext()).inflate(R.layout.times_change_item, parent, false);
            TextView shopName = (TextView) view.findViewById(R.id.shop_name);
            TextView action = (TextView) view.findViewById(R.id.action_id);
            TextView time = (TextView) view.findViewById(R.id.time_id);
            TextView proj_name_tv = (TextView) view.findViewById(R.id.proj_name_tv);
            TextView remain_times_tv = (TextView) view.findViewById(R.id.remain_times_tv);
            shopName.setText(items.get(position).getServiceTitle());
            action.setText(items.get(position).getUCardTimesTypeText());
            // The add time is shown as hour and minute followed by month and day.
            time.setText(DateUtils.formatMomentSpec(items.get(position).getAddTime(),"HH:mm MM/dd"));
            proj_name_tv.setText(items.get(position).getServiceTitle());
            remain_times_tv.setText(items.get(position).getChangeTimes()+"次");
            // Positive change counts get one colour and zero or negative counts another; the count
            // text is followed by 次.
            if (items.get(position).getChangeTimes()>0) {
                remain_times_tv.setTextColor(ColorUtils.GetColor(R.color.room_statu_book));
            }else {
                remain_times_tv.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
            }

            return view;
        }
    }
}
