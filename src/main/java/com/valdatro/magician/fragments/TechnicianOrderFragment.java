/*
 * Shows a paged, pull-to-refresh list of technicians for one shop type, filtered by status, level
 * and sex, above a row of per-status counts. onCreateView builds the views and the three filter
 * lists, then loadTechnicians posts page 1, loadNextPage posts later pages, and changeClockNum
 * posts a change to a technician's count. Before each request, a new TechnicianListHandler is made
 * and tagged with the request type. That handler holds the fragment weakly and either replaces or
 * appends to the shared technicians list that the adapter shows. It then redraws the counts and
 * keeps pageNum in step with the pages actually received. The filter values, pageNum and the list
 * are package-private fields, readable and writable from other classes in the package.
 */
package com.valdatro.magician.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.NewTechStatusAdapter;
import com.valdatro.magician.bean.NewTechnicianBean;
import com.valdatro.magician.bean.NewTechnicianListBean;
import com.valdatro.magician.bean.TechLevelBean;
import com.valdatro.magician.bean.TechnicianStatisticsBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.PopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 技师刷钟页面
 *
 */
public class TechnicianOrderFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the shop type id and onCreate reads it back.
     */
    private static String shopTypeKey="SHOP_TYPE_ID";

    /**
     * Pull-to-refresh wrapper; rows live in its inner list view, and its refresh listener is a
     * separate class that is handed this fragment.
     */
    PullToRefreshListView listView;

    /**
     * Count row views, each looked up by id in initViews before any response can arrive.
     */
    private TextView allCountText;
    private TextView workCountText;
    private TextView freeCountText;
    private TextView upCountText;
    private TextView loopCountText;
    private TextView holidayCountText;
    private TextView downCountText;
    private TextView stopCountText;
    private TextView lockCountText;
    private TextView reserveCountText;
    private TextView notSignCountText;

    /**
     * Mask over the list that switches between loading, error and no-content states; its reload
     * callback is attached in onCreateView.
     */
    CustomLoadingView loadingView;

    private PopSelectionView topSelection;

    /**
     * Built around the very same technicians list object, so the handlers change that list in
     * place and then call notifyDataSetChanged; assigning a new list to technicians would leave
     * the adapter showing the old one.
     */
    private NewTechStatusAdapter adapter;

    /**
     * Options for the three dropdowns of topSelection; each ZoneFilterBean id is the value meant
     * for the matching request parameter, not its position in the list.
     */
    private ArrayList<ZoneFilterBean> leftFilters;

    private ArrayList<ZoneFilterBean> middleFilters;

    private ArrayList<ZoneFilterBean> rightFilters;

    /**
     * Shop type from the fragment arguments, 0 when the key is absent; sent as shop_type_id by
     * both list requests.
     */
    private int shopTypeId;
    /**
     * 分页加载页码
     */
    int pageNum = 1;

    /**
     * Shared backing list of rows: a refresh clears and refills it, load-more appends to it, and a
     * count change edits matching entries in place.
     */
    List<NewTechnicianBean> technicians = new ArrayList<NewTechnicianBean>();

    private View rootView;

    /**
     * These values tell listHandler which request a response belongs to. Every call
     * that uses listHandler must set one of them first.
     */
    private final int typeRefresh = 1;
    private final int typeLoadMore = 2;

    /**
     * Tags the count-change request; its response updates the matching row and then starts a fresh
     * page-1 load.
     */
    private final int typeModifyPassNum = 3;

    /**
     * Set before the first load in onCreateView; response routing reads the type stored on each
     * handler instead.
     */
    private int currentType = typeRefresh;


    /**
     * Defaults match the ids of the "all" entries built in initFilterData: status -1, level 0 (the
     * level entry renamed to the all label) and sex -1.
     */
    int statusFilter = -1;
    int levelFilter = 0;
    int sexFilter = -1;

    /**
     * Replaced by a new handler before each request is sent, so each response keeps the type it
     * was sent with.
     */
    private TypedHandler listHandler = new TechnicianListHandler(this);
    private TypedHandler statisticsHandler = new StatisticsHandler(this);


    /**
     * The id goes into the arguments bundle rather than a field because Android restores arguments
     * when it recreates the fragment, and onCreate reads it back from there.
     */
    public static TechnicianOrderFragment newInstance(int shopTypeId) {
        TechnicianOrderFragment fragment = new TechnicianOrderFragment();
        Bundle args = new Bundle();
        args.putInt(shopTypeKey, shopTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 修改技师操钟次数
     */
    public void changeClockNum(int techId,int num){
        // Posts techid and num. The typeModifyPassNum branch of TechnicianListHandler reads both
        // back from the response data, adds num to that technician's row, and reloads page 1.
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("techid",techId);
        infoMap.put("num",num);

        // A new handler here means an earlier request still waiting keeps its own type instead of
        // being relabelled as a count change.
        listHandler = new TechnicianListHandler(this);
        listHandler.setCurrentType(typeModifyPassNum);
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api2.2.1/tech/TechOperatePassNum.aspx", infoMap,listHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,null);
    }

    /**
     * Android recreates fragments through this no-argument constructor, so any state must come
     * from the arguments.
     */
    public TechnicianOrderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments shopTypeId stays at its default of 0.
        if (getArguments() != null) {
            shopTypeId = getArguments().getInt(shopTypeKey,0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_technician_order,null);
        initViews(rootView);
        // The reload callback is attached before the network check so the error state shown below
        // has a way to retry.
        loadingView.setmReloadCallback(new TechnicianOrderReloadListener(TechnicianOrderFragment.this));

        // When offline, the error mask is shown and nothing is requested until a reload.
        if(!NetworkUtils.isNetworkerConnect()){
            loadingView.showError();
        }else {
            loadingView.showLoading();
            currentType = typeRefresh;
            loadTechnicians(statusFilter,levelFilter,sexFilter);
        }

        return rootView;
    }

    /**
     * Builds a modal confirmation whose message is name; a touch outside does not dismiss it, the
     * positive listener receives the row position and bean, and the negative listener receives
     * only the fragment.
     */
    public void showconfirmDialog(NewTechnicianBean technicianBean,String name,int position){
        MessageDialog.Builder dialog = new MessageDialog.Builder(getContext());
        dialog.setMessage(name);
        dialog.hideTitle();
        dialog.is_bule_backgroud();
        dialog.setNegativeButton("取消",new TechnicianOrderDialogListener(TechnicianOrderFragment.this));
        dialog.setPositiveButton("确定",new TechnicianOrderClockDialogListener(TechnicianOrderFragment.this,position,technicianBean));
        Dialog lockdialog = dialog.create();
        lockdialog.setCanceledOnTouchOutside(false);
        lockdialog.show();
    }

    private void initViews(View rootView) {

        allCountText = (TextView) rootView.findViewById(R.id.tv_all_count);
        workCountText = (TextView) rootView.findViewById(R.id.tv_work_count);
        freeCountText = (TextView) rootView.findViewById(R.id.tv_free_count);
        upCountText = (TextView) rootView.findViewById(R.id.tv_up_count);
        loopCountText = (TextView) rootView.findViewById(R.id.tv_loop_count);
        holidayCountText = (TextView) rootView.findViewById(R.id.tv_holiday_count);

        downCountText = (TextView) rootView.findViewById(R.id.tv_down_count);
        stopCountText = (TextView)rootView.findViewById(R.id.tv_stop_count);
        lockCountText = (TextView)rootView.findViewById(R.id.tv_lock_count);
        notSignCountText = (TextView)rootView.findViewById(R.id.un_sign_count);
        reserveCountText = (TextView)rootView.findViewById(R.id.tv_reserve_count);

        loadingView = (CustomLoadingView)rootView.findViewById(R.id.view_mask);
        loadingView.setTransparentMode(1);

        // Empty-state view inflated without a parent and given to the inner list as its empty
        // view.
        RelativeLayout empty = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.common_no_content_layout, null);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.grid_techs);
        listView.setOnRefreshListener(new TechnicianOrderRefreshListener(TechnicianOrderFragment.this));

        // This cast holds because technicians is created as an ArrayList at its declaration.
        adapter = new NewTechStatusAdapter(TechnicianOrderFragment.this,(ArrayList<NewTechnicianBean>) technicians);

        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(new TechnicianOrderItemClickListener(TechnicianOrderFragment.this));
        listView.getRefreshableView().setEmptyView(empty);

        topSelection=(PopSelectionView) rootView.findViewById(R.id.layout_top);
        // Three dropdown columns with their initial labels; setDefault runs after the option lists
        // are attached.
        topSelection.initView(3, "全部状态", "全部级别", "全部性别");
        topSelection.setOnPopSelectItemListener(new TechnicianOrderSelectListener(TechnicianOrderFragment.this));

        // Must run before the three setters below, since leftFilters, middleFilters and
        // rightFilters stay null until initFilterData fills them.
        initFilterData();
        topSelection.setLeftDatas(leftFilters);
        topSelection.setMiddDatas(middleFilters);
        topSelection.setRightDatas(rightFilters);
        topSelection.setDefault("全部状态","全部级别","全部性别");

    }


    private void initFilterData() {

        // Status options: an "all" entry with id -1, then nine statuses. Display order differs
        // from id order: index 1 has id 2 and index 2 has id 1, so the id, not the position, is
        // what gets sent.
        leftFilters = new ArrayList<ZoneFilterBean>();

        // Loop bound; it must equal the length of both arrays below or indexing fails.
        int size = 9;
        String[] leftTexts = {"空闲","锁定","上钟","留牌","休假","落牌","圈牌","未签到","停牌"};
        int[] leftId = {0, 2, 1, 3, 5, 6, 8, 4, 7};


        ZoneFilterBean filterBean = new ZoneFilterBean();
        filterBean.setId(-1);
        filterBean.setName("全部状态");
        leftFilters.add(filterBean);

        for(int i = 0;i < size;i++){
            filterBean = new ZoneFilterBean();

            filterBean.setName(leftTexts[i]);
            filterBean.setId(leftId[i]);

            leftFilters.add(filterBean);
        }


        /** 全部技师级别列表 */
        middleFilters = new ArrayList<>();
        // Level options come from MagicianShopInfo. No separate "all" entry is added here;
        // instead, any level whose id is 0 is relabelled with the all-levels text. If the list has
        // no id-0 level, there is no "all" option, and an empty list leaves the dropdown without
        // options.
        List<TechLevelBean> techLevelBeanList = MagicianShopInfo.getInstance(AppLoader.getInstance()).getTechLevelList();
        String[] middleArray = new String[techLevelBeanList.size()];
        int[] levelids = new int[techLevelBeanList.size()];

        for (int i = 0; i<techLevelBeanList.size();i++){
            middleArray[i]=techLevelBeanList.get(i).getTitle();
            levelids[i]=techLevelBeanList.get(i).getLevelid();
        }

        for(int i = 0;i < middleArray.length;i++){
            filterBean = new ZoneFilterBean();
            filterBean.setName(middleArray[i]);
            filterBean.setId(levelids[i]);
            if (filterBean.getId() == 0){
                filterBean.setName("全部级别");
            }
            middleFilters.add(filterBean);
        }



        // Sex options: -1 for all, then 0 and 1, matching the sex parameter comment in
        // loadTechnicians.
        rightFilters = new ArrayList<ZoneFilterBean>();

        size = 2;
        String[] rightTexts = {"男", "女"};
        int[] sexId = {0, 1};

        filterBean = new ZoneFilterBean();
        filterBean.setId(-1);
        filterBean.setName("全部性别");
        rightFilters.add(filterBean);

        for(int i = 0;i < size;i++){
            filterBean = new ZoneFilterBean();

            filterBean.setName(rightTexts[i]);
            filterBean.setId(sexId[i]);

            rightFilters.add(filterBean);
        }



    }

    /**
     * Each label is a prefix plus a count, wrapped in a font colour tag and rendered through
     * Html.fromHtml; for example, up_count 3 shows as the up label followed by 3 in that colour.
     * workCountText is not written here.
     */
    private void showStatistics(TechnicianStatisticsBean statisticsBean){
        allCountText.setText(Html.fromHtml(String.format("<font color=\"#262626\">%1$s</font>", "所有技师：" + statisticsBean.getTechnician_count())));

        freeCountText.setText(Html.fromHtml(String.format("<font color=\"#80b212\">%1$s</font>", "空闲：" + statisticsBean.getNot_busy_count())));
        upCountText.setText(Html.fromHtml(String.format("<font color=\"#258bea\">%1$s</font>","上钟：" + statisticsBean.getUp_count())));
        lockCountText.setText(Html.fromHtml(String.format("<font color=\"#e31c34\">%1$s</font>","锁定：" + statisticsBean.getLock_count())));
        reserveCountText.setText(Html.fromHtml(String.format("<font color=\"#fcbc5b\">%1$s</font>","留牌：" + statisticsBean.getReserve_count())));
        notSignCountText.setText(Html.fromHtml(String.format("<font color=\"#afafaf\">%1$s</font>","未签到：" + statisticsBean.getNot_sign_count())));
        holidayCountText.setText(Html.fromHtml(String.format("<font color=\"#afafaf\">%1$s</font>","休假：" + statisticsBean.getHoliday_count())));
        downCountText.setText(Html.fromHtml(String.format("<font color=\"#afafaf\">%1$s</font>","落牌：" + statisticsBean.getDown_count())));
        stopCountText.setText(Html.fromHtml(String.format("<font color=\"#afafaf\">%1$s</font>","停牌：" + statisticsBean.getStop_count())));
        loopCountText.setText(Html.fromHtml(String.format("<font color=\"#afafaf\">%1$s</font>","圈牌：" + statisticsBean.getLoop_count())));


    }


    /**
     * 获取技师列表
     */
    final void loadTechnicians(int statusid,int levelid,int sex){

        // Reset happens before the network check, so even when offline the next loadNextPage asks
        // for page 2.
        pageNum = 1; // 重置为第一页

        if(!NetworkUtils.isNetworkerConnect()){
            // 当前无网络
            loadingView.showError();
            return;
        }

        // The full mask appears only when there are no rows; existing rows stay visible while the
        // pull indicator runs.
        if(technicians.size() == 0){
            loadingView.showLoading();
        }

        // Same parameters as loadNextPage, including a fixed page_size of 20 and newstate 1; the
        // two must stay in step or later pages will not follow on from page 1.
        HashMap<String, Object> infoMap = new HashMap<>();
        //技师状态
        infoMap.put("status", statusid);
        // 技师级别 0全部
        infoMap.put("level", levelid);
        // 性别 -1全部 0男 1女
        infoMap.put("sex", sex);

        // 商铺类型

        infoMap.put("shop_type_id",shopTypeId);
        //页码
        infoMap.put("page_num", pageNum);
        // 每页条数
        infoMap.put("page_size", 20);

        // 是否返回获取新的技师数据格式
        infoMap.put("newstate",1);


        // Tagged typeRefresh, so the response clears the list before filling it.
        listHandler = new TechnicianListHandler(this);
        listHandler.setCurrentType(typeRefresh);
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api1.9.3/tech/techlist.aspx", infoMap,listHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,null);
    }

    /**
     * 获取更多
     * @param statusid
     * @param levelid
     * @param sex
     */
    final void loadNextPage(int statusid,int levelid,int sex,int shopTypeId){

        // Incremented before sending; the handler decrements it again on failure or an empty page.
        // Example: page 3 comes back empty, pageNum returns to 2, and the next pull asks for page
        // 3 again.
        pageNum++;
        HashMap<String, Object> infoMap = new HashMap<>();
        //技师状态
        infoMap.put("status", statusid);

        // 技师级别 0全部
        infoMap.put("level", levelid);

        // 性别 -1全部 0男 1女
        infoMap.put("sex", sex);

        // 商铺类型

        infoMap.put("shop_type_id",this.shopTypeId);

        //页码
        infoMap.put("page_num", pageNum);
        // 每页条数
        infoMap.put("page_size", 20);

        // 是否返回获取新的技师数据格式
        infoMap.put("newstate",1);

        listHandler = new TechnicianListHandler(this);
        listHandler.setCurrentType(typeLoadMore);
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api1.9.3/tech/techlist.aspx", infoMap,listHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,null);

    }


    /**
     * Holds the fragment through a WeakReference so a pending response does not keep it alive; a
     * response arriving after collection is dropped. On code 0 the data is parsed into counts and
     * shown, and other codes are ignored.
     */
    private static class StatisticsHandler extends TypedHandler{

        WeakReference<TechnicianOrderFragment> fragmentRef;

        public StatisticsHandler(TechnicianOrderFragment fragment) {
            fragmentRef = new WeakReference<TechnicianOrderFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            TechnicianOrderFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }
            // msg.obj is expected to be a NetInfo; another type would throw a ClassCastException
            // here.
            NetInfo netInfo = (NetInfo)msg.obj;

            if(netInfo.getCode() == 0){
                TechnicianStatisticsBean statisticsBean = JSON.parseObject(netInfo.getData(),TechnicianStatisticsBean.class);
                fragment.showStatistics(statisticsBean);
            }

        }
    }


    /**
     * Routes each response by the type set on this handler instance just before its request was
     * sent, not by the fragment's currentType.
     */
    private static class TechnicianListHandler extends TypedHandler{

        WeakReference<TechnicianOrderFragment> fragmentRef;

        public TechnicianListHandler(TechnicianOrderFragment fragment) {
            fragmentRef = new WeakReference<TechnicianOrderFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            TechnicianOrderFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }
            NetInfo netInfo = (NetInfo)msg.obj;

            // Each request gets its own handler with the type set just before it is sent, and the
            // response is routed by that handler's type.
            if(getCurrentType() == fragment.typeRefresh){
                if(netInfo.getCode() == 0){
                    if(fragment.loadingView.isShowing()){
                        fragment.loadingView.dismiss();
                    }
                    // Cleared before parsing so that a page-1 response replaces the earlier rows
                    // instead of adding to them.
                    fragment.technicians.clear();
                    NewTechnicianListBean technicianListBean = JSON.parseObject(netInfo.getData(), NewTechnicianListBean.class);
                    // A null or empty result still notifies the adapter, so the cleared rows
                    // disappear before the no-content mask is shown.
                    if(null != technicianListBean.getResult_list() && technicianListBean.getResult_list().size() > 0){


                        ArrayList<NewTechnicianBean> array = technicianListBean.getResult_list();

                        for(int i = 0;i < array.size();i++){
                            // Copies the list-level rorc value onto each row before the rows are
                            // added.
                            array.get(i).setRorc(technicianListBean.getRorc());
                        }

                        fragment.technicians.addAll(array);

                        fragment.adapter.notifyDataSetChanged();
                    }
                    else{
                        fragment.adapter.notifyDataSetChanged();
                        fragment.loadingView.showNoContent();
                    }

                    // The counts are rebuilt from the same response, so list and counts stay
                    // consistent; keep_count feeds the reserve count.
                    TechnicianStatisticsBean statisticsBean = new TechnicianStatisticsBean();

                    statisticsBean.setDown_count(technicianListBean.getDown_count());
                    statisticsBean.setHoliday_count(technicianListBean.getHoliday_count());
                    statisticsBean.setLock_count(technicianListBean.getLock_count());
                    statisticsBean.setLoop_count(technicianListBean.getLoop_count());
                    statisticsBean.setStop_count(technicianListBean.getStop_count());

                    // 留牌数
                    statisticsBean.setReserve_count(technicianListBean.getKeep_count());
                    statisticsBean.setTechnician_count(technicianListBean.getTechnician_count());
                    statisticsBean.setUp_count(technicianListBean.getUp_count());
                    statisticsBean.setWork_count(technicianListBean.getWork_count());
                    statisticsBean.setDown_time(technicianListBean.getDown_time());
                    statisticsBean.setNot_busy_count(technicianListBean.getNot_busy_count());
                    statisticsBean.setNot_sign_count(technicianListBean.getNot_sign_count());
                    statisticsBean.setRorc(technicianListBean.getRorc());
                    fragment.showStatistics(statisticsBean);

                }else{
                    // On a failed refresh, rows already shown are kept; the no-content mask
                    // appears only when the list is empty.
                    if(fragment.technicians.size() == 0){
                        fragment.loadingView.showNoContent();
                    }
                }
                // Runs after both the success and failure paths, ending the pull indicator.
                fragment.listView.onRefreshComplete();
            }
            else if(getCurrentType() == fragment.typeLoadMore){
                if(netInfo.getCode() == 0) {
                    NewTechnicianListBean technicianListBean = JSON.parseObject(netInfo.getData(), NewTechnicianListBean.class);

                    // A null body on the load-more path is treated like a failure: the indicator
                    // ends and the page number is rolled back.
                    if (technicianListBean != null) {
                        if (null != technicianListBean.getResult_list() && technicianListBean.getResult_list().size() != 0) {
                            ArrayList<NewTechnicianBean> array = technicianListBean.getResult_list();
                            for (int i = 0; i < array.size(); i++) {
                                array.get(i).setRorc(technicianListBean.getRorc());
                            }
                            fragment.technicians.addAll(array);
                            fragment.adapter.notifyDataSetChanged();
                            fragment.listView.onRefreshComplete();
                        } else {
                            // An empty page signals there is no more data and undoes the increment
                            // from loadNextPage.
                            fragment.listView.onRefreshNoMoreData();
                            fragment.pageNum--;
                        }

                        // Counts are also refreshed from each later page, not only from page 1.
                        TechnicianStatisticsBean statisticsBean = new TechnicianStatisticsBean();

                        statisticsBean.setDown_count(technicianListBean.getDown_count());
                        statisticsBean.setHoliday_count(technicianListBean.getHoliday_count());
                        statisticsBean.setLock_count(technicianListBean.getLock_count());
                        statisticsBean.setLoop_count(technicianListBean.getLoop_count());
                        statisticsBean.setNot_busy_count(technicianListBean.getNot_busy_count());
                        statisticsBean.setNot_sign_count(technicianListBean.getNot_sign_count());
                        statisticsBean.setStop_count(technicianListBean.getStop_count());
                        statisticsBean.setTechnician_count(technicianListBean.getTechnician_count());
                        statisticsBean.setUp_count(technicianListBean.getUp_count());
                        statisticsBean.setWork_count(technicianListBean.getWork_count());

                        // 总留牌数
                        statisticsBean.setReserve_count(technicianListBean.getKeep_count());

                        statisticsBean.setRorc(technicianListBean.getRorc());

                        fragment.showStatistics(statisticsBean);
                    } else {
                        fragment.listView.onRefreshComplete();
                        fragment.pageNum--;
                    }


                }else{
                    // Nonzero code: end the indicator and roll back pageNum so the same page is
                    // asked for next time.
                    fragment.listView.onRefreshComplete();
                    fragment.pageNum--;
                }
            }
                /**
                 * 修改技师操作次数
                 * */
            else if (getCurrentType() == fragment.typeModifyPassNum ){
                if (netInfo.getCode() == 0){

                    // 重新请求技师列表数据

                    try {

                        // Reads techid and num back from the response data; if either key is
                        // missing, the JSONException below is printed and no reload happens.
                        JSONObject jsonObject = new JSONObject(netInfo.getData());
                        int techId = jsonObject.getInt("techid");
                        int num = jsonObject.getInt("num");
                        // The adapter's list is the same object as technicians, so adding num here
                        // (count 5 with num 1 becomes 6) shows the change at once. The page-1
                        // reload started next then replaces these rows when its response arrives.
                        for (int i=0;i<fragment.adapter.getmList().size();i++){

                            if (fragment.adapter.getmList().get(i).getTechnician_id() == techId){
                                fragment.adapter.getmList().get(i).setOperatepass_num(fragment.adapter.getmList().get(i).getOperatepass_num()+num);
                            }
                        }
                        fragment.loadTechnicians(fragment.statusFilter,fragment.levelFilter,fragment.sexFilter);
                        fragment.adapter.notifyDataSetChanged();

                    }catch (JSONException e){
                        e.printStackTrace();

                    }

                }else if (netInfo.getCode() == -100){
                    ToastMessages.showCustomMessage(netInfo.getMsg());
                }
            }


        }
    }
    
}
