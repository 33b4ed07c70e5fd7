/*
 * Shows a shop's function rooms in a three-column pull-to-refresh grid, filtered by room type,
 * floor and status. It also drives per-room actions: change room, start or stop the timer, open
 * the room, and add time. List, type and floor requests go through RoomService, and the action
 * requests go straight through HttpClientConnector. Every reply lands on the single
 * FunctionRoomHandler, which switches on msg.what and updates the shared rooms list, selectedRoom,
 * pageNo and the requesting flag. Tapping a cell sets selectedRoom and calls updateButtonStates to
 * enable or disable the four buttons. Timer, status and add-time replies clear the selection
 * again, so each action needs a fresh tap.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FunctionRoomAdapter;
import com.valdatro.magician.api.RoomService;
import com.valdatro.magician.bean.CustomerTelBean;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.bean.FuncRoomTypeBean;
import com.valdatro.magician.bean.FunctionRoomBean;
import com.valdatro.magician.bean.RoomListBean;
import com.valdatro.magician.bean.RoomStatisticsBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.constants.RoomStatus;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.OrderSusscessInfo;
import com.valdatro.magician.info.XuzhongFuncroomInfo;
import com.valdatro.magician.info.XuzhongRoomInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TimerManager;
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

public class FunctionRoomActivity extends BaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<GridView> {

    /**
     * Three-column filter popup: the left column holds room types, the middle column holds floors
     * and the right column holds statuses, as filled by the reset*ChoseList methods.
     */
    private PopSelectionView popSelection;
    private PullToRefreshGridView refreshGridView;
    private GridView gridView;
    private CustomLoadingView loadingView;
    private Button changeRoomButton;
    private Button startTimeButton;
    private Button openRoomButton;
    private Button serviceButton;
    /**
     * Filled only by the handler's case 1 from a RoomListBean; resetRoomStatistics reads it after
     * each update.
     */
    private RoomStatisticsBean statistics;
    /**
     * Read once in initData from the shop singleton; every list, type and floor request is scoped
     * by it.
     */
    private int shopId;
    /**
     * Set true right after a pull-to-refresh or load-more request is sent, because the reply
     * arrives later on the handler. While it is true, onRefresh returns early. Handler cases 17,
     * 18, 19, 20, 111 and 222 reset it to false.
     */
    private boolean requesting;
    /**
     * Assigned in onNewIntent when the delivered intent carries a result_data parcelable.
     */
    private OrderSusscessInfo orderSuccessInfo;

    /**
     * True when the launching intent has isFromMessage. onCreate then starts the status filter at
     * 1, and initViews changes the status header label before the popup is built.
     */
    private boolean fromMessage;

    /**
     * Header labels handed to popSelection.initView; they can be replaced through the setters
     * below before initViews runs.
     */
    String allTypeText = "全部房类";
    String allFloorText = "全部楼层";
    String allStatusText = "全部房态";

    /**
     * Room that the action buttons apply to. A tap on a room whose status is -1 highlights the
     * cell but leaves this unchanged. Handler cases 19, 20 and 222 reset it to null and disable
     * all buttons.
     */
    FunctionRoomBean selectedRoom;
    /**
     * Grid position of the last tapped cell, -1 until the first tap; showLockedRoomDialog refuses
     * to run while it is -1.
     */
    int selectedIndex = -1;
    /**
     * Rooms requested per page; together with pageNo it selects the slice of the filtered list.
     */
    private final int pageSize = 20;
    ArrayList<FuncRoomTypeBean> roomTypes = new ArrayList<>();
    ArrayList<FloorBean> floors = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter in initData. Handlers must therefore mutate
     * it in place (clear/addAll) and then notify the adapter, never reassign it.
     */
    ArrayList<FunctionRoomBean> rooms = new ArrayList<>();
    FunctionRoomAdapter adapter;
    RoomService repository = new RoomService();
    /**
     * One handler serves every request on this screen; direct HTTP calls set its current type
     * first, so the reply reaches the matching case.
     */
    FunctionRoomHandler handler = new FunctionRoomHandler(this);

    /**
     * Filter ids sent with every list request. typeId 0 matches the all-types entry built in
     * resetRoomTypeChoseList, and statusId -1 matches the all-statuses entry.
     */
    int typeId = 0;
    int floorId = 0;
    int statusId = -1;
    /**
     * One-based page index. A header pull resets it to 1; a footer pull increments it, and handler
     * case 18 rolls it back when a page comes back empty or fails.
     */
    int pageNo = 1;

    /**
     * Plain accessors for the three header labels; the setters only affect the popup when called
     * before initViews.
     */
    public String getAll_floo() {
        return allFloorText;
    }

    public String getAll_statu() {
        return allStatusText;
    }

    public String getAll_type() {
        return allTypeText;
    }

    @Override
    public void onClick(View v) {
        // Every action except add-time checks selectedRoom here and shows a select-a-room toast
        // when nothing is selected. The add-time path does the same check inside
        // requestServiceItems.
        switch (v.getId()) {
            case R.id.btn_functionroom_states_change_room:// 更换房间
                if (selectedRoom == null) {
                    ToastMessages.showCustomMessage("请选中一个房间");
                    return;
                }
                Intent changeRoomIntent = new Intent(this, ChangeFuncRoomActivity.class);
                changeRoomIntent.putExtra("room_no", selectedRoom.getRoom_no());
                startActivity(changeRoomIntent);
                break;
            case R.id.btn_functionroom_states_start_time:// 计时
                FunctionRoomBean functionRoomBean = selectedRoom;
                if (functionRoomBean == null) {
                    ToastMessages.showCustomMessage("请选中一个房间");
                    return;
                }

                // A positive servicetime means the room's timer is running, so the button asks to
                // end it. Zero or less asks to start it. For example, servicetime 0 opens the
                // start-confirm dialog.
                if (functionRoomBean.getServicetime() > 0) {
                    showEndTimerConfirm("确定要将【" + selectedRoom.getRoom_no() + "】房，操作【房间计时结束】吗?", 0);

                } else {
                    showStartTimerConfirm("确定要将【" + selectedRoom.getRoom_no() + "】房，操作【房间计时开始】吗?", 0);

                }
                break;
            case R.id.btn_functionroom_states_open_room:// 开房
                if (selectedRoom == null) {
                    ToastMessages.showCustomMessage("请选中一个房间");
                    return;
                }

                // Status 5 is the id the status filter lists as 留房. For it, the customer phone is
                // fetched first (reply in handler case 100), and the order screen opens only after
                // the user confirms the dialog. Any other status goes straight to
                // OrderSelectProjectActivity with entry type 2, technician way 1 and the room
                // number.
                if (selectedRoom.getRoom_status() == 5) {
                    requestPreOrder(selectedRoom.getRoom_id());
                } else {
                    Intent intent_changeroom = new Intent(this, OrderSelectProjectActivity.class);
                    intent_changeroom.putExtra("ENTRY_ACTIVITY_TYPE", 2);
                    intent_changeroom.putExtra("KEY_TECHNICIAN_WAY", 1);
                    intent_changeroom.putExtra("KEY_ROOM_NO", selectedRoom.getRoom_no());
                    startActivity(intent_changeroom);
                }
                break;

            case R.id.btn_functionroom_states_xuzhong:// 续钟
                // Fetches the room's add-time service; the reply comes back in handler case 111,
                // which shows the add-time dialog.
                requestServiceItems();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_room);
        // Read before initViews so that both statusId and the status header reflect the
        // from-message entry.
        this.fromMessage = getIntent().getBooleanExtra("isFromMessage", false);
        if (fromMessage) {
            statusId = 1;
        }
        // Order matters. initData creates the adapter and the lists, initViews finds the grid, and
        // initAdapter can only attach the adapter after both exist.
        initData();
        initTitle();
        initViews();
        initListeners();
        initAdapter();
        if (NetworkUtils.hasNetWork()) {
            // The first page is requested with the loading view shown. initData always empties
            // roomTypes, so types are fetched on every start, while floors are fetched only when
            // the cached shop list is empty.
            loadRooms(true, true);
            if (roomTypes.size() == 0)
                loadRoomTypes();
            if (floors.size() == 0)
                loadFloors();
        } else {
            loadingView.showError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Any exception from recycling the popup is printed and swallowed, so the activity still
        // finishes tearing down.
        try {
            this.popSelection.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {

        // Only a non-null result_data parcelable replaces orderSuccessInfo; intents without it
        // leave the previous value.
        if (intent != null) {
            Parcelable parcelable = intent.getParcelableExtra("result_data");
            if (parcelable != null) {
                this.orderSuccessInfo = (OrderSusscessInfo) parcelable;
            }
        }

        super.onNewIntent(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // A header pull reloads from page 1 and replaces the list (handled by case 17). A footer
        // pull asks for pageNo+1 and appends (handled by case 18). For example, after a footer
        // pull at page 2, pageNo becomes 3; if that page is empty, case 18 sets it back to 2.
        if (refreshGridView.isHeaderShown()) {
            if (!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
                // Offline: closes the pull indicator after 100 without sending anything, so pageNo
                // is not touched.
                refreshGridView.onPostRefreshComplete(100);
                return;
            }
            if (requesting)
                return;
            pageNo = 1;
            loadRooms(false, true);
            requesting = true;
        } else if (refreshGridView.isFooterShown()) {
            if (!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
                refreshGridView.onPostRefreshComplete(100);
                return;
            }
            if (requesting)
                return;
            pageNo += 1;
            loadRooms(false, false);
            requesting = true;
        }
    }

    public void resetFloorChoseList() {

        // With no floors the list stays empty and the middle column is cleared. Otherwise the
        // all-floors entry with id -1 comes first, then each floor in order. For example, floors 3
        // and 4 give ids [-1, 3, 4].
        List<ZoneFilterBean> zoneList = new ArrayList<ZoneFilterBean>();

        if (floors != null && floors.size() > 0) {
            ZoneFilterBean bean = new ZoneFilterBean();
            bean.setId(-1);
            bean.setName("全部楼层");
            zoneList.add(bean);
            for (int i = 0; i < floors.size(); i++) {
                ZoneFilterBean floorItem = new ZoneFilterBean();
                floorItem.setId(floors.get(i).getFloor_id());
                floorItem.setName(floors.get(i).getFloor_name());
                zoneList.add(floorItem);
            }
        }

        popSelection.setMiddDatas(zoneList);
    }

    /**
     * 重置房间状态列表
     */
    public void resetRoomStateChoseList() {
        // The status column is a fixed list of nine entries with ids -1 to 7. Each id is what the
        // filter passes on for that status, and id 5 is the 留房 case that onClick treats specially.
        List<ZoneFilterBean> statusList = new ArrayList<ZoneFilterBean>();
        ZoneFilterBean bean = new ZoneFilterBean();
        bean.setId(-1);
        bean.setName("全部房态");
        statusList.add(bean);

        ZoneFilterBean bean1 = new ZoneFilterBean();
        bean1.setId(0);// 空净
        bean1.setName("空净");
        statusList.add(bean1);

        ZoneFilterBean bean2 = new ZoneFilterBean();
        bean2.setId(1);// 占用
        bean2.setName("占用");
        statusList.add(bean2);

        ZoneFilterBean bean3 = new ZoneFilterBean();
        bean3.setId(2);// 锁定
        bean3.setName("锁定");
        statusList.add(bean3);

        ZoneFilterBean bean4 = new ZoneFilterBean();
        bean4.setId(3);// 待扫
        bean4.setName("待扫");
        statusList.add(bean4);

        ZoneFilterBean bean5 = new ZoneFilterBean();
        bean5.setId(4);// 维修
        bean5.setName("维修");
        statusList.add(bean5);

        ZoneFilterBean bean6 = new ZoneFilterBean();
        bean6.setId(5);// 留房
        bean6.setName("留房");
        statusList.add(bean6);

        ZoneFilterBean bean7 = new ZoneFilterBean();
        bean7.setId(6);// 休息
        bean7.setName("休息");
        statusList.add(bean7);

        ZoneFilterBean bean8 = new ZoneFilterBean();
        bean8.setId(7);// 住房
        bean8.setName("住房");
        statusList.add(bean8);

        popSelection.setRightDatas(statusList);
    }

    public void resetRoomStatistics() {
        if (statistics != null) {
            statistics.getRoom_count();
            statistics.getUnused_room_count();
            statistics.getNo_clean_count();
            statistics.getNo_maintain_count();
            statistics.getUserd_room_count();
        }
    }

    public void resetRoomTypeChoseList() {

        List<ZoneFilterBean> roomTypeList = new ArrayList<ZoneFilterBean>();
        // Built only when types are known; the all-types entry uses id 0, then each type's id and
        // name follow in order. Handler case 9 calls this again after appending fetched types.
        if (roomTypes != null && roomTypes.size() > 0) {
            ZoneFilterBean bean = new ZoneFilterBean();
            bean.setId(0);
            bean.setName("全部房类");
            roomTypeList.add(bean);
            for (int i = 0; i < roomTypes.size(); i++) {
                ZoneFilterBean roomTypeItem = new ZoneFilterBean();
                roomTypeItem.setId(roomTypes.get(i).getFun_type_id());
                roomTypeItem.setName(roomTypes.get(i).getFun_type_name());
                roomTypeList.add(roomTypeItem);
            }
        }
        popSelection.setLeftDatas(roomTypeList);
    }

    public void setAll_floo(String all_floor) {
        this.allFloorText = all_floor;
    }

    public void setAll_statu(String all_statu) {
        this.allStatusText = all_statu;
    }

    public void setAll_type(String all_type) {
        this.allTypeText = all_type;
    }

    final void loadRoomTypes() {
        // The reply is parsed by the handler's case 9 into roomTypes.
        repository.getFuncRoomTypeList(shopId, handler);
    }

    private void initData() {
        // The shop id and the cached floor list come from the shop info singleton. roomTypes
        // starts empty each time, so onCreate always requests types.
        shopId = MagicianShopInfo.getInstance(FunctionRoomActivity.this).getShopId();
        floors = (ArrayList<FloorBean>) MagicianShopInfo.getInstance(FunctionRoomActivity.this).getFloorList();
        roomTypes = new ArrayList<FuncRoomTypeBean>();
        // The adapter wraps the rooms field itself, so later in-place changes show after
        // notifyDataSetChanged.
        adapter = new FunctionRoomAdapter(this, rooms, 1);
    }

    private void initTitle() {
        setTitleText(getString(R.string.functionroom_title));
    }

    private void initViews() {
        popSelection = ((PopSelectionView) findViewById(R.id.pop_id1));
        // Must precede initView, which takes the header labels only once.
        if (fromMessage)
            this.setAll_statu("占用");
        // The first argument 3 builds three columns. Each column is then filled by its own reset
        // method: types go left, floors go to the middle and statuses go right.
        popSelection.initView(3, allTypeText, allFloorText, allStatusText);
        resetRoomTypeChoseList();
        resetFloorChoseList();
        resetRoomStateChoseList();
        refreshGridView = ((PullToRefreshGridView) this.findViewById(R.id.gv_parent_seat_choose));
        gridView = refreshGridView.getRefreshableView();
        // Spacing is given in dp and converted to pixels, so it scales with screen density.
        gridView.setVerticalSpacing(DensityUtils.dp2px(this, 10));
        gridView.setHorizontalSpacing(DensityUtils.dp2px(this, 5));

        gridView.setNumColumns(3);

        changeRoomButton = (Button) this.findViewById(R.id.btn_functionroom_states_change_room);
        startTimeButton = (Button) this.findViewById(R.id.btn_functionroom_states_start_time);
        openRoomButton = (Button) this.findViewById(R.id.btn_functionroom_states_open_room);
        serviceButton = (Button) this.findViewById(R.id.btn_functionroom_states_xuzhong);
        loadingView = (CustomLoadingView) this.findViewById(R.id.loading_view);
        loadingView.setTransparentMode(2);
    }

    private void initListeners() {
        popSelection.setOnPopSelectItemListener(new FunctionRoomZoneFilterListener(this));

        changeRoomButton.setOnClickListener(this);
        startTimeButton.setOnClickListener(this);
        openRoomButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);

        // Starts with every action button disabled until a room is tapped.
        updateButtonStates(-1, -1);

        loadingView.setmReloadCallback(new CustomLoadingView.ReloadCallback() {

            @Override
            public void reload() {
                // Retry from the error view. It requests the current page and filters with cancel
                // set, and fetches types or floors again only when those lists are still empty.
                if (NetworkUtils.hasNetWork()) {
                    loadingView.showLoading();
                    loadRooms(false, true);
                    if (roomTypes.size() == 0)
                        loadRoomTypes();
                    if (floors.size() == 0)
                        loadFloors();
                } else {
                    loadingView.showError();
                }
            }
        });

        refreshGridView.setOnRefreshListener(this);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gridView == null || adapter == null)
                    return;
                // Clears the selection flag on every item before marking the tapped one, so at
                // most one cell shows as selected.
                for (int i = 0, length = gridView.getCount(); i < length; i++) {
                    ((FunctionRoomBean) adapter.getItem(i)).setIsSelect(0);
                }
                adapter.notifyDataSetInvalidated();
                FunctionRoomBean functionRoom = (FunctionRoomBean) adapter.getItem(position);
                functionRoom.setIsSelect(1);
                // Rooms with status -1 are highlighted but not stored. updateButtonStates then
                // disables all buttons, because both the -1 branch and the final else do so.
                if (functionRoom.getRoom_status() != -1) {
                    selectedRoom = functionRoom;
                }

                // selectedIndex is always updated. The open-room button reads the status and id
                // through selectedRoom.
                selectedIndex = position;

                // servicetime is a long and is narrowed to int here; updateButtonStates only
                // compares it with 0 and -1.
                updateButtonStates(functionRoom.getRoom_status(), (int) functionRoom.getServicetime());
            }
        });
    }

    private void initAdapter() {
        gridView.setAdapter(adapter);
    }

    /**
     * Requires a selected room. The type 111 set on the handler matches the case that parses the
     * reply into a XuzhongRoomInfo.
     */
    private void requestServiceItems() {
        if (selectedRoom == null) {
            ToastMessages.showCustomMessage("请选中一个房间");
            return;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("roomid", selectedRoom.getRoom_id());
        handler.setCurrentType(111);
        HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api/room/get_servicebyid.aspx",
                map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    final void loadFloors() {
        // The reply is parsed by the handler's case 3 and appended to floors.
        repository.getFloorList(shopId, handler);
    }

    private void showAddTimeDialog(XuzhongRoomInfo serviceRequest) {
        // Lists the service title, service price, added minutes and add price on separate lines;
        // for example, addminute 30 shows as "加钟时间：30分钟".
        final String message = "项目名称：" + serviceRequest.getServicetitle() + "\n项目价格：￥" + serviceRequest.getServiceprice()
                + "\n加钟时间：" + serviceRequest.getAddminute() + "分钟" + "\n加钟价格：￥" + serviceRequest.getAddprice();

        MessageDialog.Builder builder = new MessageDialog.Builder(FunctionRoomActivity.this);
        builder.setTitle("项目加钟");
        builder.setMessage(message);
        builder.setPositiveButton("确定加钟", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming sends the same service info to addRoomHour; cancelling just closes
                // the dialog.
                addRoomHour(serviceRequest);
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog messageDialog = builder.create();
        // Touching outside does not close the dialog, so the user must choose a button.
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();

    }

    void loadRooms(boolean showLoading, boolean cancel) {
        // Only the first load on create passes true; pulls rely on the pull indicator instead of
        // the loading view.
        if (showLoading)
            loadingView.showLoading();
        // The current filter ids, page and page size all go with the request; the reply is handled
        // by case 17 or case 18.
        repository.getFunctionRoomList(shopId, typeId, floorId, statusId, pageNo, pageSize, cancel, handler);
    }

    /**
     * @param status   房态，-1 表示未选中房间
     * @param surplusA 服务时间，-1 表示未选中房间
     */
    void updateButtonStates(int status, int surplusA) {
        // Occupied rooms split on service time. With zero, only open-room is enabled. Otherwise
        // change, end-timer and add-time are enabled and open-room is disabled. For example,
        // status OCCUPY with surplusA 120 enables three buttons.
        if (status == RoomStatus.OCCUPY.getValue()) { // 占用
            if (surplusA == 0) {// 占用并且服务时间为0
                changeRoomButton.setEnabled(false);
                startTimeButton.setEnabled(false);
                serviceButton.setEnabled(false);
                startTimeButton.setText("计时结束");
                openRoomButton.setEnabled(true);
            } else {
                changeRoomButton.setEnabled(true);
                startTimeButton.setEnabled(true);
                serviceButton.setEnabled(true);
                startTimeButton.setText("计时结束");
                openRoomButton.setEnabled(false);
            }
        } else if (status == RoomStatus.FREE.getValue()) { // 空净
            changeRoomButton.setEnabled(false);
            startTimeButton.setEnabled(false);
            serviceButton.setEnabled(false);
            openRoomButton.setEnabled(true);
        } else if (status == RoomStatus.LOCKED.getValue()) { // 锁定
            changeRoomButton.setEnabled(true);
            startTimeButton.setEnabled(true);
            if (surplusA > 0) {
                startTimeButton.setText("计时结束");
            } else {
                startTimeButton.setText("计时开始");
            }

            serviceButton.setEnabled(false);
            openRoomButton.setEnabled(false);
        } else if (status == RoomStatus.PREORDER.getValue()) { // 预定
            changeRoomButton.setEnabled(false);
            startTimeButton.setEnabled(false);
            serviceButton.setEnabled(false);
            openRoomButton.setEnabled(true);
        } else if (status == RoomStatus.WAIT_CLEAN.getValue()) { // 待扫
            changeRoomButton.setEnabled(false);
            startTimeButton.setEnabled(false);
            serviceButton.setEnabled(false);
            openRoomButton.setEnabled(false);
        } else if (status == RoomStatus.WAIT_REPAIR.getValue()) { // 维修
            changeRoomButton.setEnabled(true);
            startTimeButton.setEnabled(false);
            serviceButton.setEnabled(false);
            openRoomButton.setEnabled(false);
        } else if (status == RoomStatus.REST.getValue()) { // 休息
            changeRoomButton.setEnabled(true);
            startTimeButton.setEnabled(false);
            serviceButton.setEnabled(false);
            openRoomButton.setEnabled(false);
        } else if(status==RoomStatus.STAY.getValue()){//留房
            changeRoomButton.setEnabled(true);
            startTimeButton.setEnabled(false);
            serviceButton.setEnabled(false);
            openRoomButton.setEnabled(false);
        }else if(status == -1 && surplusA==-1 ){ //默认没有选中
            changeRoomButton.setEnabled(false);
            startTimeButton.setEnabled(false);
            serviceButton.setEnabled(false);
            openRoomButton.setEnabled(false);
        }else{
            changeRoomButton.setEnabled(false);
            startTimeButton.setEnabled(false);
            serviceButton.setEnabled(false);
            openRoomButton.setEnabled(false);
        }
    }

    /**
     * 计时开始确认对话框
     */
    private void showStartTimerConfirm(String message, int newtime) {

        // The confirm path runs through FuncroomStartClickListener; newtime is not read here.
        MessageDialog.Builder builder = new MessageDialog.Builder(FunctionRoomActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        // The positive slot is labelled 取消 and only dismisses; the negative slot 确定 starts the
        // timer.
        builder.setPositiveButton("取消", new FuncroomDismissClickListener(this));
        builder.setNegativeButton("确定", new FuncroomStartClickListener(this));
        Dialog startTimerDialog = builder.create();
        startTimerDialog.setCanceledOnTouchOutside(false);
        startTimerDialog.show();

    }

    /**
     * Dereferences selectedRoom, so a room must still be selected when the dialog is confirmed.
     * Sends the service's new order-service id with the room id; the reply is handled by case 222.
     */
    void addRoomHour(XuzhongRoomInfo serviceInfo) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("orderserviceid", serviceInfo.getNeworderserviceid());
        map.put("roomid", selectedRoom.getRoom_id());
        handler.setCurrentType(222);
        HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api/room/addroomhour.aspx", map,
                handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 计时结束确认对话框
     */
    private void showEndTimerConfirm(String message, int newtime) {

        // The confirm path runs through FuncroomStopClickListener instead of the start listener.
        MessageDialog.Builder builder = new MessageDialog.Builder(FunctionRoomActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        // Same layout as the start dialog: 取消 is in the positive slot; 确定 stops the timer.
        builder.setPositiveButton("取消", new FuncroomDismissClickListener(this));
        builder.setNegativeButton("确定", new FuncroomStopClickListener(this));
        Dialog startTimerDialog = builder.create();
        startTimerDialog.setCanceledOnTouchOutside(false);
        startTimerDialog.show();

    }

    /**
     * Static with a weak reference, so queued replies do not keep a finished activity alive.
     */
    static class FunctionRoomHandler extends TypedHandler {

        WeakReference<FunctionRoomActivity> activityRef;

        public FunctionRoomHandler(FunctionRoomActivity activity) {
            this.activityRef = new WeakReference<FunctionRoomActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The base TypedHandler runs first. Replies arriving after the activity is gone or
            // finishing are dropped before any field is touched.
            super.handleMessage(msg);

            if (activityRef.get() == null || activityRef.get().isFinishing())
                return;

            // The whole dispatch sits in one try; any parse or cast failure falls through to the
            // catch at the end, which restores the UI.
            try {

                FunctionRoomActivity activity = activityRef.get();
                // Every reply carries a NetInfo with a code, a message and a data string. Code 0
                // means success; several cases also show the message for code -100.
                NetInfo netInfo = (NetInfo) msg.obj;
                switch (msg.what) {

                    case 1: // 房间统计
                    {
                        // Copies the five room counters from the list reply into a fresh
                        // statistics bean, then lets resetRoomStatistics read it.
                        if (netInfo != null && netInfo.getCode() == 0 && !TextUtils.isEmpty(netInfo.getData())) {

                            RoomListBean roomListBean = JSON.parseObject(netInfo.getData(), RoomListBean.class);

                            RoomStatisticsBean roomStatisticsBean = new RoomStatisticsBean();
                            roomStatisticsBean.setNo_clean_count(roomListBean.getNo_clean_count());
                            roomStatisticsBean.setNo_maintain_count(roomListBean.getNo_maintain_count());
                            roomStatisticsBean.setRoom_count(roomListBean.getRoom_count());
                            roomStatisticsBean.setUnused_room_count(roomListBean.getUnused_room_count());
                            roomStatisticsBean.setUserd_room_count(roomListBean.getUserd_room_count());

                            activity.statistics = roomStatisticsBean;
                            activity.resetRoomStatistics();

                        }
                    }
                    break;

                    case 17: // 刷新房态列表
                    {

                        // Cleared first so a new pull is allowed whatever the outcome.
                        activity.requesting = false;
                        if (netInfo != null && netInfo.getCode() == 0) {
                            // The data string is a JSON object. Its result_list array is
                            // re-serialised and parsed by fastjson into room beans; a missing key
                            // throws and lands in the catch.
                            String data = new JSONObject(netInfo.getData()).getJSONArray("result_list").toString();

                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<FunctionRoomBean> roms = (ArrayList<FunctionRoomBean>) JSON.parseArray(data,
                                        FunctionRoomBean.class);

                                if (roms != null && roms.size() > 0) {

                                    // Replaces the contents in place so the adapter's list stays
                                    // the same instance.
                                    activity.rooms.clear();
                                    activity.rooms.addAll(roms);

                                    TimerManager.creatInstance("1").startTimer();

                                    activity.adapter.notifyDataSetChanged();
                                    activity.refreshGridView.onRefreshComplete();
                                    activity.loadingView.dismiss();
                                } else {
                                    activity.refreshGridView.onRefreshComplete();
                                    // An empty page shows a no-rooms-for-this-filter message with
                                    // the -1 argument; an empty data string shows the error view
                                    // instead.
                                    activity.loadingView.showNoContent("没有当前筛选条件的房间!", -1);

                                }
                            } else {
                                activity.refreshGridView.onRefreshComplete();
                                activity.loadingView.showError();
                            }

                        } else {
                            activity.refreshGridView.onRefreshComplete();
                            activity.loadingView.showError();
                        }
                    }
                    break;
                    case 18: // 上拉加载房态列表
                    {
                        // Append path: the loading view is dismissed up front because load-more
                        // never shows it.
                        activity.requesting = false;
                        activity.loadingView.dismiss();
                        if (netInfo != null && netInfo.getCode() == 0) {
                            String data = new JSONObject(netInfo.getData()).getJSONArray("result_list").toString();
                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<FunctionRoomBean> rooms = (ArrayList<FunctionRoomBean>) JSON.parseArray(data, FunctionRoomBean.class);
                                if (rooms != null && rooms.size() > 0) {
                                    // Appends rather than replaces, so earlier pages stay visible
                                    // below the header.
                                    activity.rooms.addAll(rooms);
                                    TimerManager.creatInstance("1").startTimer();
                                    activity.adapter.notifyDataSetChanged();
                                    activity.adapter.notifyDataSetInvalidated();
                                    activity.refreshGridView.onRefreshComplete();
                                } else {
                                    // An empty page means no more data. pageNo steps back so a
                                    // later footer pull retries the same number. For example, an
                                    // empty page 3 leaves pageNo at 2.
                                    activity.pageNo--;
                                    activity.refreshGridView.onRefreshNoMoreData();
                                }

                            } else {
                                activity.pageNo--;
                                activity.refreshGridView.onRefreshComplete();
                            }
                        } else {
                            activity.pageNo--;
                            activity.refreshGridView.onRefreshComplete();
                        }
                    }
                    break;
                    case 9:// 获取房类列表
                    {
                        if (netInfo != null && netInfo.getCode() == 0) {

                            String data = netInfo.getData();

                            if (!TextUtils.isEmpty(data)) {

                                ArrayList<FuncRoomTypeBean> roomTypes = (ArrayList<FuncRoomTypeBean>) JSON.parseArray(data,
                                        FuncRoomTypeBean.class);

                                if (roomTypes != null && roomTypes.size() > 0) {
                                    // Appends to roomTypes, which is empty on first load, then
                                    // rebuilds the left filter column.
                                    activity.roomTypes.addAll(roomTypes);
                                    activity.resetRoomTypeChoseList();
                                }
                            }
                        }
                    }
                    break;

                    case 3:// 获取楼层列表
                    {
                        if (netInfo != null && netInfo.getCode() == 0) {

                            String data = netInfo.getData();

                            if (!TextUtils.isEmpty(data)) {

                                ArrayList<FloorBean> floorBean = (ArrayList<FloorBean>) JSON.parseArray(data, FloorBean.class);
                                if (floorBean != null && floorBean.size() > 0) {
                                    // Appends fetched floors and rebuilds the middle filter
                                    // column; it runs only when the cached list was empty at load
                                    // time.
                                    activity.floors.addAll((floorBean));
                                    activity.resetFloorChoseList();
                                }

                            }
                        }
                    }
                    break;

                    case 20:// 更新房间状态
                    {

                        // The selection is cleared before the result is checked, so even a failed
                        // status change leaves no room selected.
                        if (activity.selectedRoom != null) {
                            activity.selectedRoom.setIsSelect(0);
                            activity.selectedRoom = null;
                            activity.updateButtonStates(-1, -1);
                        }

                        activity.requesting = false;
                        activity.loadingView.dismiss();

                        // netInfo is used without a null check here; code -100 shows the server
                        // message and any other non-zero code is silent.
                        if (netInfo.getCode() == 0) {

                            if (netInfo.getData() != null) {
                                try {
                                    JSONObject json = new JSONObject(netInfo.getData());
                                    int roomId = json.getInt("room_id");
                                    int state = json.getInt("state");

                                    // Updates the status of every list entry whose room_id matches
                                    // the reply, then refreshes the grid.
                                    for (int i = 0, length = activity.rooms.size(); i < length; i++) {
                                        if (activity.rooms.get(i).getRoom_id() == roomId) {// 更新该房间信息
                                            activity.rooms.get(i).setRoom_status(state);
                                            activity.adapter.notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                    }
                    break;

                    case 19:// 设置/取消房间计时
                    {
                        // Same reset as case 20: the selection is dropped and the buttons are
                        // disabled before the reply is read.
                        if (activity.selectedRoom != null) {
                            activity.selectedRoom.setIsSelect(0);
                            activity.selectedRoom = null;
                            activity.updateButtonStates(-1, -1);
                        }

                        activity.requesting = false;
                        activity.loadingView.dismiss();
                        if (netInfo.getCode() == 0) {
                            if (netInfo.getData() != null) {
                                try {
                                    JSONObject json = new JSONObject(netInfo.getData());
                                    int roomId = json.getInt("room_id");
                                    int state = json.getInt("state");
                                    // The timer reply carries the new state, the remaining time
                                    // and the service time. All three are copied onto the matching
                                    // room, and the timer is restarted so the grid keeps counting.
                                    int surplustime = json.getInt("surplustime");
                                    long servicetime = json.getLong("servicetime");

                                    for (int i = 0, length = activity.rooms.size(); i < length; i++) {
                                        if (activity.rooms.get(i).getRoom_id() == roomId) {// 更新该房间信息
                                            activity.rooms.get(i).setRoom_status(state);
                                            activity.rooms.get(i).setSurplustime(surplustime);
                                            activity.rooms.get(i).setServicetime(servicetime);
                                            activity.adapter.notifyDataSetChanged();
                                            TimerManager.creatInstance("1").startTimer();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                    }
                    break;

                    case 100: {// 获取留房客户手机号
                        // Dismisses the loading view that requestPreOrder showed.
                        if (activity.loadingView.isShowing()) {
                            activity.loadingView.dismiss();
                        }
                        if (netInfo.getCode() == 0) {
                            // A parsed phone bean opens the confirm dialog; a null bean shows the
                            // error view instead.
                            CustomerTelBean tel = JSON.parseObject(netInfo.getData(), CustomerTelBean.class);
                            if (tel != null)
                                activity.showLockedRoomDialog(tel.getMobile());
                            else
                                activity.loadingView.showError();
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                        break;
                    }
                    // 获取房间服务
                    case 111: {
                        // Parses the room's add-time service and shows its details for
                        // confirmation. Only fastjson parse errors are caught here; anything else
                        // reaches the outer catch.
                        activity.requesting = false;
                        activity.loadingView.dismiss();
                        if(netInfo.getCode()==0){
                            try {
                                XuzhongRoomInfo serviceInfo = JSON.parseObject(netInfo.getData(), XuzhongRoomInfo.class);
                                if (null != serviceInfo)
                                    activity.showAddTimeDialog(serviceInfo);
                            } catch (com.alibaba.fastjson.JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }

                        break;
                    }
                    // 加钟返回
                    case 222: {
                        // The selection is cleared on reply; addRoomHour already read the room id
                        // when it sent the request.
                        if (activity.selectedRoom != null) {
                            activity.selectedRoom.setIsSelect(0);
                            activity.selectedRoom = null;
                            activity.updateButtonStates(-1, -1);
                        }

                        activity.requesting = false;
                        activity.loadingView.dismiss();
                        if(netInfo.getCode()==0){
                            XuzhongFuncroomInfo addroominfo = JSON.parseObject(netInfo.getData(), XuzhongFuncroomInfo.class);
                            if (addroominfo != null) {
                                ToastMessages.showCustomMessage("加钟成功");

                                // Walks the adapter's items, copies the new service time and
                                // remaining time onto each room with the returned room id,
                                // restarts the timer for it, and notifies once after the loop.
                                for (int i = 0, length = activity.adapter.getCount(); i < length; i++) {
                                    if (((FunctionRoomBean) activity.adapter.getItem(i)).getRoom_id() == addroominfo.getRoomid()) {

                                        ((FunctionRoomBean) activity.adapter.getItem(i)).setServicetime(addroominfo.getServicetime());
                                        ((FunctionRoomBean) activity.adapter.getItem(i)).setSurplustime(addroominfo.getSurplustime());

                                        TimerManager.creatInstance("1").startTimer();

                                    }
                                }
                                activity.adapter.notifyDataSetChanged();

                            }
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }

                        break;
                    }
                    default:
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Recovery after any failure: the pull indicator is closed, a failed load-more
                // rolls pageNo back, and the error view is shown except for the statistics, floor
                // and type lookups (1, 3, 9), which fail quietly.
                FunctionRoomActivity activity = activityRef.get();
                if (activity != null) {
                    activity.refreshGridView.onRefreshComplete();
                    if (msg.what == 18)
                        activity.pageNo--;
                    else if (msg.what != 1 && msg.what != 3 && msg.what != 9)
                        activity.loadingView.showError();
                }
            }

        }
    }

    /**
     * 预定开房
     */
    private void requestPreOrder(int roomId) {
        // Offline shows the error view without sending. Online it shows loading and POSTs the room
        // id with type 100; case 100 later dismisses the loading view and opens
        // showLockedRoomDialog.
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("roomid", roomId);
            handler.setCurrentType(100);
            HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api1.9.3/pre/getroompre.aspx", map, handler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        } else {
            loadingView.showError();
        }
    }

    /**
     * 只在开房时调用
     */
    private void showLockedRoomDialog(String tel) {
        // Runs only after some cell has been tapped; otherwise it shows the error view.
        if (selectedIndex != -1) {
            String message = "";
            // Only the last four characters of the phone are shown. An empty value or the literal
            // "0000" leaves the hint out. For example, "5551234" shows "1234".
            if (!TextUtils.isEmpty(tel) && !TextUtils.equals("0000", tel)) {
                String phoneNum = tel.substring(tel.length() - 4);
                message = "客户手机后4位为" + phoneNum;
            }

            String info = selectedRoom.getRoom_no() + "号房间当前处于【留房】状态，" + message + "请和客人确认留房记录";
            MessageDialog.Builder builder = new MessageDialog.Builder(FunctionRoomActivity.this);
            builder.setMessage(info);
            builder.hideTitle();
            builder.is_bule_backgroud();
            builder.setNegativeButton("取消入单", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Confirming opens the order screen with the same extras as the direct open-room path
            // in onClick; "取消入单" only closes the dialog.
            builder.setPositiveButton("确定入单", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(FunctionRoomActivity.this, OrderSelectProjectActivity.class);
                    intent.putExtra("ENTRY_ACTIVITY_TYPE", 2);
                    intent.putExtra("KEY_TECHNICIAN_WAY", 1);
                    intent.putExtra("KEY_ROOM_NO", selectedRoom.getRoom_no());
                    startActivity(intent);
                }
            });
            Dialog dialog = builder.create();
            // Outside touches are ignored, so the user must pick one of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            loadingView.showError();
        }
    }
}
