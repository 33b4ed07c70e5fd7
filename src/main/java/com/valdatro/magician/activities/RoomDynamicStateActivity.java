/*
 * Runs the room status screen of one shop: a three-column room grid, a row of per-state counts, a
 * three-tab filter and four buttons that open other screens. onCreate reads the shop id and the
 * cached lists, builds the views, then sends the start-up requests through RoomService with one
 * RoomStateHandler as the reply target. The handler tells replies apart by msg.what (1 statistics,
 * 2 room types, 3 floors, 4 refresh, 5 next page) and writes the results back into the activity's
 * lists and views. Pull-down reloads page 1, pull-up appends the next page, and picking a filter
 * reloads from page 1.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.RoomAdapter;
import com.valdatro.magician.api.RoomService;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.bean.RoomListBean;
import com.valdatro.magician.bean.RoomStatisticsBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.PopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房态的界面
 */
public class RoomDynamicStateActivity extends BaseFragmentActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<GridView> {

    /**
     * Three-tab drop-down filter: the left tab holds room types, the middle tab floors and the
     * right tab room states, each filled by its reset...ChoseList method.
     */
    private PopSelectionView popSelectionView;
    /**
     * Pull-to-refresh wrapper around the grid; in onRefresh, whether its header or its footer is
     * shown decides between reloading page 1 and fetching the next page.
     */
    private PullToRefreshGridView refreshGridView;
    /**
     * Inner grid taken from refreshGridView in initViews, set to three columns and bound to
     * adapter.
     */
    private GridView gridView;
    
    /**
     * The eight statistics texts are written only by resetRoomStatistics, each from one count of
     * roomStatistics.
     */
    private TextView roomTotalCountText;// 房间总数统计
    private TextView emptyRoomCountText;// 空净房间统计
    private TextView usedRoomCountText;// 占用房间统计
    private TextView toBeClearedCountText;// 待扫统计
    private TextView toBeFixedCountText;// 维修统计
    private TextView toBeStayCountText;// 留房统计
    private TextView toBeRestCountText;// 休息统计
    private TextView toBeLiveCountText;// 住房统计

    /**
     * All four buttons route to onClick, which opens a screen chosen by the button id.
     */
    private Button changeEngineerButton;// 更换技师
    private Button changeRoomButton;// 更换房间
    private Button exchangeEngineerButton;// 交换技师
    private Button unlockEngineerButton;// 解锁技师

    /**
     * Built in initData over the rooms list itself, so the handler changes rooms in place and then
     * notifies the adapter rather than giving it a new list.
     */
    private RoomAdapter adapter;

    /** 页面错误处理 */
    private CustomLoadingView loadingView;
    /**
     * Last statistics built by the handler from a what=1 reply; null until then, and while null
     * resetRoomStatistics leaves the texts untouched.
     */
    private RoomStatisticsBean roomStatistics;
    /**
     * Shop id read once in initData and sent with every request.
     */
    private int shopId;

    /** 请求开关，每一次分页请求都需要重置这个功能 */
    private boolean requesting;

    /**
     * Created in the constructor, before onCreate runs, and holds the activity only weakly; every
     * request names it as the reply target.
     */
    private RoomStateHandler handler;

    /**
     * Number of rooms asked for per page in loadRooms.
     */
    final private int pageSize = 20;
    /** 房间类型信息键值对列表，这个是房间动态信息界面的左侧的房间类型的列表数据 */

    ArrayList<RoomTypeBean> roomTypes = new ArrayList<RoomTypeBean>();

    /** 楼层信息键值对列表，这个是房间动态信息界面的中间楼层的列表数据 */
    ArrayList<FloorBean> floors = new ArrayList<FloorBean>();

    /** 房间数据列表数据 */
    ArrayList<RoomBean> rooms = new ArrayList<RoomBean>();

    /**
     * Sends every request of this screen; all replies come back through handler.
     */
    private RoomService dataRequest = new RoomService();

    /** 筛选条件和页码 */
    int roomTypeFilter = -1;
    /**
     * Filter ids sent with each room request; -1 matches the 全部 entry that each tab lists first,
     * so the initial values mean no filtering.
     */
    int floorFilter = -1;
    int roomStateFilter = -1;
    /**
     * Page number sent by loadRooms, starting at 1; raised before a load-more and lowered again
     * when that page comes back empty or fails.
     */
    int pageIndex = 1;

    public RoomDynamicStateActivity() {
        handler = new RoomStateHandler(this);
    }

    /** 绑定网格的适配器 */
    private void bindGridAdapter() {
        gridView.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Maps each of the four button ids to its target screen; the unlock button opens
        // ChangeProjActivity.
        switch (view.getId()) {
        case R.id.btn_room_states_change_engineer:
            intent = new Intent(this, ChangeTechQueryActivity.class);

            break;
        case R.id.btn_room_states_change_room:
            intent = new Intent(this, ChangeRoomActivity.class);
            break;
        case R.id.btn_room_states_exchange_engineer:
            intent = new Intent(this, ExchangeEngineerActivity.class);
            break;
        case R.id.btn_room_states_unlock_engineer:
            intent = new Intent(this, ChangeProjActivity.class);
            break;

        default:
            break;
        }

        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_room_dynamic_state);
        // initData must run before initViews, because initViews builds the type and floor tabs
        // from the roomTypes and floors lists that initData fills from the cached shop info.
        initData();

        initTitle();
        initViews();
        initListeners();

        // 绑定适配器
        bindGridAdapter();

        // 加载当前界面的数据
        if (NetworkUtils.hasNetWork()) {
            // With a network, statistics and page 1 are requested at once with the loading view
            // shown; the type and floor lists are fetched only when the cached ones from initData
            // are empty.
            loadRoomStatistics();
            loadRooms(true, true);

            // 加载房间类型列表
            if (roomTypes.size() == 0)
                loadRoomTypes();

            // 加载楼层列表
            if (floors.size() == 0)
                loadFloors();

        } else {
            // Without a network only the error view is shown; its reload callback, set in
            // initListeners, repeats these requests.
            loadingView.showError();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recycle is guarded so an exception from it is only logged and does not interrupt
        // destruction.
        try {
            popSelectionView.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {

        // A shown header means a pull-down: page 1 is reloaded without the full loading view,
        // since the pull widget shows its own indicator.
        if (refreshGridView.isHeaderShown()) {
            if (NetworkUtils.isNetworkerConnect()) {
                // requesting is set only after both requests are sent and is cleared by the
                // handler on a what=4 or what=5 reply or its failure, so pulls made in between are
                // ignored.
                if (!requesting) {
                    // 重置页面涉及到的参数
                    pageIndex = 1;

                    // 加载房间动态状态信息
                    loadRooms(false, true);

                    // 加载房间状态统计信息
                    loadRoomStatistics();

                    requesting = true;
                }

            } else {
                ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
                // No request is sent here, so no reply will close the pull indicator; it is closed
                // directly.
                refreshGridView.onPostRefreshComplete(100L);
            }

        } else if (refreshGridView.isFooterShown()) {

            // A shown footer means a pull-up: the next page is asked for with immediately false
            // and appended by the handler; statistics are requested again so the counts stay
            // current.
            if (NetworkUtils.isNetworkerConnect()) {
                if (!requesting) {
                    // 翻到下一页
                    pageIndex++;

                    // 加载房间动态状态信息
                    loadRooms(false, false);

                    // 加载房间状态统计信息
                    loadRoomStatistics();

                    requesting = true;
                }

            } else {
                ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
                refreshGridView.onPostRefreshComplete(100L);
            }

        }

    }

    /** 重新设置楼层下拉数据列表 */
    public void resetFloorChoseList() {
        // 重置楼层信息
        List<ZoneFilterBean> filterFloors = new ArrayList<ZoneFilterBean>();
        // A 全部楼层 entry with id -1 goes first, then one entry per floor carrying its floor_id; with
        // no floors the middle tab gets an empty list, without even the 全部 entry.
        if (floors != null && floors.size() > 0) {
            int id = -1;
            String name = "全部楼层";
            ZoneFilterBean tempFilterFloor = new ZoneFilterBean();
            tempFilterFloor.setId(id);
            tempFilterFloor.setName(name);
            filterFloors.add(tempFilterFloor);

            for (int i = 0; i < floors.size(); i++) {
                ZoneFilterBean filterFloor = new ZoneFilterBean();
                filterFloor.setId(floors.get(i).getFloor_id());
                filterFloor.setName(floors.get(i).getFloor_name());
                filterFloors.add(filterFloor);
            }
        }
        // Called from initViews and again after a floors reply, so the middle tab is rebuilt from
        // the whole floors list each time.
        popSelectionView.setMiddDatas(filterFloors);
    }

    /** 重新设置房间状态下拉数据列表 */
    public void resetRoomStateChoseList() {

        // 重置房间状态信息
        List<ZoneFilterBean> filterRoomStates = new ArrayList<ZoneFilterBean>();

        // 房间状态全部
        ZoneFilterBean filterRoomState = new ZoneFilterBean();
        // The room states are a fixed list of eight entries rather than fetched data; 全部房态 comes
        // first with id -1, and each id is what roomStateFilter sends when that entry is picked.
        filterRoomState.setId(-1);
        filterRoomState.setName("全部房态");
        filterRoomStates.add(filterRoomState);

        // 空净
        filterRoomState = new ZoneFilterBean();
        filterRoomState.setId(0);
        filterRoomState.setName("空净");
        filterRoomStates.add(filterRoomState);

        // 占用
        filterRoomState = new ZoneFilterBean();
        filterRoomState.setId(1);
        filterRoomState.setName("占用");
        filterRoomStates.add(filterRoomState);

        // 待扫
        filterRoomState = new ZoneFilterBean();
        filterRoomState.setId(3);
        filterRoomState.setName("待扫");
        filterRoomStates.add(filterRoomState);

        // 维修
        filterRoomState = new ZoneFilterBean();
        filterRoomState.setId(4);
        filterRoomState.setName("维修");
        filterRoomStates.add(filterRoomState);

        // 留房
        filterRoomState = new ZoneFilterBean();
        filterRoomState.setId(5);
        filterRoomState.setName("留房");
        filterRoomStates.add(filterRoomState);

        // 休息
        filterRoomState = new ZoneFilterBean();
        filterRoomState.setId(6);
        filterRoomState.setName("休息");
        filterRoomStates.add(filterRoomState);

        // 住房
        filterRoomState = new ZoneFilterBean();
        filterRoomState.setId(7);
        filterRoomState.setName("住房");
        filterRoomStates.add(filterRoomState);

        /** 注意 这里只设置右侧数据 */
        popSelectionView.setRightDatas(filterRoomStates);
    }

    /** 重设置头部的房间统计信息 */
    public void resetRoomStatistics() {

        // Nothing is written before the first statistics reply has been parsed.
        if (roomStatistics != null) {
            // 负数不显示
            int room_count = roomStatistics.getRoom_count();
            int unused_room_count = roomStatistics.getUnused_room_count();
            int no_clean_count = roomStatistics.getNo_clean_count();
            int no_maintain_count = roomStatistics.getNo_maintain_count();
            int userd_room_count = roomStatistics.getUserd_room_count();
            int reserve_room_count = roomStatistics.getReserve_room_count();
            int rest_room_count = roomStatistics.getRest_room_count();
            int stay_room_count = roomStatistics.getStay_room_count();

            // Each text starts empty and gets the number only when the count is not negative, so a
            // count of -1 shows a blank label while 0 shows "0".
            String room_count_string = "";
            String unused_room_count_string = "";
            String no_clean_count_string = "";
            String no_maintain_count_string = "";
            String userd_room_count_string = "";
            String reserve_room_count_string = "";
            String rest_room_count_string = "";
            String stay_room_count_string = "";

            if (room_count >= 0) {
                room_count_string = room_count + "";
            }

            if (unused_room_count >= 0) {
                unused_room_count_string = unused_room_count + "";
            }

            if (no_clean_count >= 0) {
                no_clean_count_string = no_clean_count + "";
            }

            if (no_maintain_count >= 0) {
                no_maintain_count_string = no_maintain_count + "";
            }
            if (userd_room_count >= 0) {
                userd_room_count_string = userd_room_count + "";
            }

            if (reserve_room_count >= 0) {
                reserve_room_count_string = reserve_room_count + "";
            }

            if (rest_room_count >= 0) {
                rest_room_count_string = rest_room_count + "";
            }

            if (stay_room_count >= 0) {
                stay_room_count_string = stay_room_count + "";
            }

            roomTotalCountText.setText(room_count_string);
            emptyRoomCountText.setText(unused_room_count_string);
            usedRoomCountText.setText(userd_room_count_string);
            toBeClearedCountText.setText(no_clean_count_string);
            toBeFixedCountText.setText(no_maintain_count_string);
            // toBeStayCountText (留房) shows reserve_room_count, which the handler copies from the
            // keeproom count, while toBeLiveCountText (住房) shows stay_room_count.
            toBeStayCountText.setText(reserve_room_count_string);
            toBeRestCountText.setText(rest_room_count_string);
            toBeLiveCountText.setText(stay_room_count_string);

        }

    }

    /**
     * 重新设置房间类型下拉数据列表
     */
    public void resetRoomTypeChoseList() {

        // 重置房间类型信息
        List<ZoneFilterBean> filterRoomTypes = new ArrayList<ZoneFilterBean>();
        // Built like the floor list: 全部房类 with id -1 first, then one entry per room type carrying
        // its room_type_id; an empty roomTypes gives an empty left tab.
        if (roomTypes != null && roomTypes.size() > 0) {
            int id = -1;
            String name = "全部房类";
            ZoneFilterBean tempFilterRoomType = new ZoneFilterBean();
            tempFilterRoomType.setId(id);
            tempFilterRoomType.setName(name);
            filterRoomTypes.add(tempFilterRoomType);

            for (int i = 0; i < roomTypes.size(); i++) {
                ZoneFilterBean filterRoomType = new ZoneFilterBean();
                filterRoomType.setId(roomTypes.get(i).getRoom_type_id());
                filterRoomType.setName(roomTypes.get(i).getRoom_type_name());

                filterRoomTypes.add(filterRoomType);
            }
        }

        /** 注意 这里只设置左侧数据 */
        popSelectionView.setLeftDatas(filterRoomTypes);
    }

    /**
     * 加载房态列表统计信息的数据
     */
    final void loadRoomStatistics() {
        // The handler parses statistics replies under what=1 and stores them in roomStatistics.
        dataRequest.getRoomStatesStatistics(shopId, handler);
    }

    /**
     * 加载房间类型列表，左侧类型的选择
     */
    final void loadRoomTypes() {
        // Room-type replies are handled under what=2 and appended to roomTypes.
        dataRequest.getRoomTypeList(shopId, handler);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Shop id and any cached floors and room types come from MagicianShopInfo; the returned
        // lists are cast to ArrayList and replace the field initial values.
        shopId = MagicianShopInfo.getInstance(this).getShopId();
        List<FloorBean> floorBeans = MagicianShopInfo.getInstance(this).getFloorList();
        floors = (ArrayList<FloorBean>) floorBeans;
        roomTypes = (ArrayList<RoomTypeBean>) MagicianShopInfo.getInstance(this).getRoomTypes();

        // 这里初始化适配器
        adapter = new RoomAdapter(this, rooms);
        adapter.setType(1);

    }

    /**
     * 初始化titlebar的标题内容
     */
    private void initTitle() {
        setTitleText(getString(R.string.room_states_title));
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {

        // 初始化弹出选择控件
        popSelectionView = (PopSelectionView) findViewById(R.id.pop_id1);

        // 设置类型名称
        String allRoomTypeName = "全部房类";
        String allFloorName = "全部楼层";
        String allRoomStateName = "全部房态";

        // initView gets the tab count 3 and each tab's 全部 label, and setDefault below shows the
        // same labels, which matches the initial -1 filters.
        popSelectionView.initView(3, allRoomTypeName, allFloorName, allRoomStateName);

        // 重置房间类型列表
        resetRoomTypeChoseList();

        resetFloorChoseList();

        // 重置房间状态列表
        resetRoomStateChoseList();

        // 设置默认的名称
        popSelectionView.setDefault(allRoomTypeName, allFloorName, allRoomStateName);

        // 列表
        refreshGridView = (PullToRefreshGridView) findViewById(R.id.gv_parent_seat_choose);
        gridView = refreshGridView.getRefreshableView();
        // 设置为3列
        gridView.setNumColumns(3);

        // 房间统计视图
        roomTotalCountText = (TextView) findViewById(R.id.tv_room_totol_count);
        emptyRoomCountText = (TextView) findViewById(R.id.tv_room_empty);
        usedRoomCountText = (TextView) findViewById(R.id.tv_being_used);
        toBeClearedCountText = (TextView) findViewById(R.id.tv_to_be_cleared);
        toBeFixedCountText = (TextView) findViewById(R.id.tv_to_be_fixed);
        toBeStayCountText = (TextView) findViewById(R.id.tv_to_be_stay);
        toBeRestCountText = (TextView) findViewById(R.id.tv_to_be_rest);
        toBeLiveCountText = (TextView) findViewById(R.id.tv_to_be_live);

        // 按钮布局
        changeEngineerButton = (Button) findViewById(R.id.btn_room_states_change_engineer);
        changeRoomButton = (Button) findViewById(R.id.btn_room_states_change_room);
        exchangeEngineerButton = (Button) findViewById(R.id.btn_room_states_exchange_engineer);
        unlockEngineerButton = (Button) findViewById(R.id.btn_room_states_unlock_engineer);
        

        // 页面加载状态视图
        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);

        loadingView.setTransparentMode(2);

    }

    /**
     * 初始化控件监听
     */
    private void initListeners() {
        popSelectionView.setOnPopSelectItemListener(new com.valdatro.magician.callbacks.ItemSelectListener() {

            @Override
            public void onSelectItem(Object item, int tabIndex) { int id = ((ZoneFilterBean) item).getId();
                // item is the chosen ZoneFilterBean and tabIndex its tab (0 room type, 1 floor, 2
                // room state); only the matching filter takes the id, and the other two keep their
                // values. Example: picking floor id 3 in tab 1 sets floorFilter to 3 and leaves
                // roomTypeFilter and roomStateFilter unchanged.
                int leftId = tabIndex == 0 ? id : roomTypeFilter, middId = tabIndex == 1 ? id : floorFilter, rightId = tabIndex == 2 ? id : roomStateFilter;
                // 添加房间类型数据
                roomTypeFilter = leftId;

                // 楼层筛选
                floorFilter = middId;

                // 房间状态筛选
                roomStateFilter = rightId;

                // 加载指定房间类型，楼层，房间状态的房间列表
                pageIndex = 1;
                // Any filter change restarts at page 1 with the loading view and immediately true,
                // the same as the first load.
                loadRooms(true, true);
            }
        });

        // 按钮事件，点击处理
        changeEngineerButton.setOnClickListener(this);
        changeRoomButton.setOnClickListener(this);
        exchangeEngineerButton.setOnClickListener(this);
        unlockEngineerButton.setOnClickListener(this);

        loadingView.setmReloadCallback(new CustomLoadingView.ReloadCallback() {
            @Override
            public void reload() {
                // Reloading from the error or empty view repeats onCreate's start-up requests once
                // a network is present; without one it only shows a toast.
                if (!NetworkUtils.isNetworkerConnect()) {
                    ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));

                } else {
                    // 重试请求房间列表
                    loadRooms(true, true);
                    loadRoomStatistics();

                    if (roomTypes.size() == 0)
                        loadRoomTypes();

                    if (floors.size() == 0)
                        loadFloors();
                }
            }
        });

        // 设置刷新监听
        refreshGridView.setOnRefreshListener(this);

        gridView.setOnItemClickListener(new RoomItemClickListener(this));
    }

    /**
     * 加载楼层数据
     */
    final void loadFloors() {
        dataRequest.getFloorList(shopId, handler);
    }

    /**
     * 加载房间动态状态列表
     */
    final void loadRooms(boolean showLoadingView, boolean immediately) {
        // showLoadingView covers the grid with the loading view while waiting; immediately is
        // passed to RoomService unchanged, true for first loads, pull-downs and filter changes and
        // false for pull-ups.
        if (showLoadingView) {
            loadingView.showLoading();
        }

        dataRequest.getRoomStateList(shopId, roomTypeFilter, floorFilter, roomStateFilter, pageIndex, pageSize,
                immediately, handler);

    }

    /**
     * 请求数据handler
     * 
     */
    private static class RoomStateHandler extends TypedHandler {

        /**
         * Weak reference, so a pending reply does not keep a destroyed activity alive; each
         * message reads it again.
         */
        WeakReference<RoomDynamicStateActivity> activityRef;

        public RoomStateHandler(RoomDynamicStateActivity activity) {
            activityRef = new WeakReference<RoomDynamicStateActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the activity is collected or while it is finishing are
            // dropped without touching any view.
            if (activityRef.get() != null && !activityRef.get().isFinishing()) {

                try {
                    RoomDynamicStateActivity activity = activityRef.get();
                    // msg.obj is cast to NetInfo for every what value; an obj of another type
                    // throws and ends in the catch below.
                    NetInfo netInfo = (NetInfo) msg.obj;
                    switch (msg.what) {

                    case 1:

                        // Only code 0 with non-empty data updates anything; otherwise the counts
                        // already on screen stay.
                        if (netInfo != null && netInfo.getCode() == 0) {
                            // 获取房间状态的统计信息
                            String resultString = netInfo.getData();
                            if (!TextUtils.isEmpty(resultString)) {
                                // 解析数据
                                RoomListBean roomListBean = JSON.parseObject(resultString, RoomListBean.class);

                                RoomStatisticsBean roomStatistics = new RoomStatisticsBean();
                                roomStatistics.setNo_clean_count(roomListBean.getNo_clean_count());
                                roomStatistics.setNo_maintain_count(roomListBean.getNo_maintain_count());
                                roomStatistics.setRoom_count(roomListBean.getRoom_count());
                                roomStatistics.setUnused_room_count(roomListBean.getUnused_room_count());
                                roomStatistics.setUserd_room_count(roomListBean.getUserd_room_count());
                                roomStatistics.setReserve_room_count(roomListBean.getKeeproom_count());
                                roomStatistics.setRest_room_count(roomListBean.getRest_room_count());
                                roomStatistics.setStay_room_count(roomListBean.getStay_room_count());

                                activity.roomStatistics = roomStatistics;

                                // 重置房间状态统计数据
                                activity.resetRoomStatistics();

                            }

                        }
                        break;

                    case 2:

                        // 更新房间类型列表
                        if (netInfo != null && netInfo.getCode() == 0) {

                            String resultString = netInfo.getData();
                            if (!TextUtils.isEmpty(resultString)) {
                                // Parsed types are appended, not swapped in; the shown callers
                                // send this request only while roomTypes is empty.
                                ArrayList<RoomTypeBean> roomTypes = (ArrayList<RoomTypeBean>) JSON.parseArray(
                                        resultString, RoomTypeBean.class);
                                if (roomTypes != null && roomTypes.size() > 0) {
                                    activity.roomTypes.addAll(roomTypes);

                                    // 重置房间类型列表的左侧数据
                                    activity.resetRoomTypeChoseList();
                                }

                            }

                        }

                        break;
                    case 3: // 获取楼层列表
                        if (netInfo != null && netInfo.getCode() == 0) {
                            String resultString = netInfo.getData();
                            if (!TextUtils.isEmpty(resultString)) {
                                // Parsed floors are appended for the same reason as room types;
                                // loadFloors is only called while floors is empty.
                                ArrayList<FloorBean> floors = (ArrayList<FloorBean>) JSON.parseArray(resultString,
                                        FloorBean.class);
                                if (floors != null && floors.size() > 0) {
                                    // 重新布置楼层信息
                                    activity.floors.addAll(floors);

                                    activity.resetFloorChoseList();
                                }

                            }
                        }
                        break;

                    // Load-more reply. The flag is cleared before any parsing, so a reply whose
                    // data cannot be parsed still frees later pulls; the exception goes to the
                    // catch below, which undoes the page increment.
                    case 5: // 加载更多
                        activity.requesting = false;
                        // 重置加载效果
                        activity.loadingView.dismiss();

                        // Data is an object whose result_list array holds the rooms; a missing key
                        // throws the same way unparseable data does.
                        if (netInfo != null && netInfo.getCode() == 0) {
                            String schemeString = netInfo.getData();

                            JSONObject jsonObject = new JSONObject(schemeString);
                            JSONArray jsonArray = jsonObject.getJSONArray("result_list");
                            String resultStringList = jsonArray.toString();

                            if (!TextUtils.isEmpty(resultStringList)) {

                                ArrayList<RoomBean> roomList = (ArrayList<RoomBean>) JSON.parseArray(
                                        resultStringList, RoomBean.class);

                                // A non-empty page is added after the rooms already shown; an
                                // empty page means there is nothing more, so the page number is
                                // rolled back and onRefreshNoMoreData closes the footer.
                                if (roomList != null && roomList.size() > 0) {
                                    /** 添加数据 */
                                    activity.rooms.addAll(roomList);
                                    activity.adapter.notifyDataSetChanged();
                                    activity.adapter.notifyDataSetInvalidated();

                                    activity.refreshGridView.onRefreshComplete();
                                } else {
                                    /** 页面号回退 */
                                    activity.pageIndex--;
                                    /** 关闭刷新或者加载更多的效果 */
                                    activity.refreshGridView.onRefreshNoMoreData();
                                }

                            } else {

                                /** 页面号回退 */
                                activity.pageIndex--;

                                /** 关闭刷新或者加载更多的效果 */
                                activity.refreshGridView.onRefreshComplete();
                            }

                        } else {
                            /** 页面号回退 */
                            activity.pageIndex--;
                            /** 关闭刷新或者加载更多的效果 */
                            activity.refreshGridView.onRefreshComplete();
                        }

                        break;

                    case 4: // 刷新

                        activity.requesting = false;

                        // A non-empty list replaces the rooms and hides the loading view, an empty
                        // list shows the no-content message for the current filters, and a
                        // non-zero code shows the error view, whose reload callback retries.
                        if (netInfo != null && netInfo.getCode() == 0) {
                            String schemeString = netInfo.getData();
                            JSONObject jsonObject = new JSONObject(schemeString);
                            JSONArray jsonArray = jsonObject.getJSONArray("result_list");
                            String resultStringList = jsonArray.toString();

                            if (!TextUtils.isEmpty(resultStringList)) {

                                ArrayList<RoomBean> roomList = (ArrayList<RoomBean>) JSON.parseArray(
                                        resultStringList, RoomBean.class);

                                if (roomList != null && roomList.size() > 0) {
                                    /** 添加数据 */
                                    activity.rooms.clear();
                                    activity.rooms.addAll(roomList);
                                    activity.adapter.notifyDataSetChanged();

                                    activity.refreshGridView.onRefreshComplete();

                                    activity.loadingView.dismiss();
                                } else {

                                    activity.refreshGridView.onRefreshComplete();

                                    /** 请求下来没有数据 */
                                    activity.loadingView
                                            .showNoContent("没有当前筛选条件的房间!", -1);
                                }

                            } else {

                                activity.refreshGridView.onRefreshComplete();
                                // 页面加载失败
                                activity.loadingView.showError();

                            }

                        } else {

                            activity.refreshGridView.onRefreshComplete();

                            // 页面加载失败
                            activity.loadingView.showError();
                        }

                        break;

                    default:

                        break;

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Only page replies (what 4 or 5) need cleanup here: requesting is cleared and
                    // the indicator closed; a failed next page also rolls back pageIndex, while a
                    // failed refresh shows the error view. Failures in the other cases are only
                    // logged.
                    RoomDynamicStateActivity activity = activityRef.get();
                    if (activity != null && (msg.what == 4 || msg.what == 5)) {
                        activity.requesting = false;
                        activity.refreshGridView.onRefreshComplete();
                        if (msg.what == 5) {
                            activity.pageIndex--;
                        } else {
                            activity.loadingView.showError();
                        }
                    }
                }
            }
        }
    }
}
