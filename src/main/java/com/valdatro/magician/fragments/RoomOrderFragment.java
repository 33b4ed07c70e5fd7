/*
 * Drives a room grid. onCreateView builds the views once and asks for page 1 with the current
 * type, floor and status filters. RoomListHandler fills the shared rooms list and the status
 * counters from each reply, and pulling the grid fetches further pages using pageNum. Page-1 and
 * paged requests go through separate handlers, each told by setCurrentType before sending how to
 * read its reply. Tapping a room records its index and opens its details, and showCheckinDialog
 * later builds its prompt from that recorded index.
 */
package com.valdatro.magician.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.RoomGridAdapter;
import com.valdatro.magician.activities.DistributeHandCardActivity;
import com.valdatro.magician.activities.NewRoomOrderActivity;
import com.valdatro.magician.activities.ReceptionistOrderActivity;
import com.valdatro.magician.activities.RoomConsumptionDetailsActivity;
import com.valdatro.magician.bean.CustomerTelBean;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.bean.QueryRoomBean;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.bean.RoomListBean;
import com.valdatro.magician.bean.RoomStatisticsBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.OrderSusscessInfo;
import com.valdatro.magician.info.TogetherOrderSusscessInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase.OnRefreshListener;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TimerManager;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.CustomLoadingView.ReloadCallback;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.PopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Room grid with a three-way filter popup, pull-to-load paging and per-status counters. Tapping a
 * room opens its consumption details, and the send-card button opens DistributeHandCardActivity.
 */
public class RoomOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private Button sendCardButton;
    private View rootView;
    /**
     * Counters filled by showStatistics, one per status bucket carried in each room-list reply.
     */
    private TextView allNumText;
    private TextView freeNumText;
    private TextView occupyNumText;
    private TextView waitCleanNumText;
    private TextView reserveNumText;
    private TextView repairNumText;
    private TextView restNumText;
    private TextView stayNumText;
    private TextView lockNumText;
    /**
     * Overlay for the loading, error and no-content states. Its reload callback repeats the page-1
     * request.
     */
    private CustomLoadingView loadingView;
    private PopSelectionView filterView;
    PullToRefreshGridView refreshGridView;
    private GridView gridView;
    private RoomGridAdapter roomAdapter;
    /**
     * Filter lists for the popup's left, middle and right columns. Each one starts with an "all"
     * entry whose id is -1.
     */
    private ArrayList<ZoneFilterBean> zoneTypeFilters;
    private ArrayList<ZoneFilterBean> floorFilters;
    private ArrayList<ZoneFilterBean> statusFilters;

    /**
     * The adapter is built with this list instance, so the handlers clear and append to it in
     * place and never reassign it.
     */
    List<RoomBean> rooms = new ArrayList<RoomBean>();
    /**
     * Current filter ids, where -1 means the "all" entry. Every request in this class sends them.
     */
    int selectedTypeId = -1;
    int selectedFloorId = -1;
    int selectedStatus = -1;
    /**
     * Next page to fetch on a pull. It is reset to 2 after each page-1 reply and raised only when
     * a page brings rooms.
     */
    int pageNum = 2;
    /**
     * Page number always sent by requestRoomList.
     */
    private final int firstPage = 1;
    private final int nextPage = 2;
    private final String tag = "RoomOrder";

    /**
     * Any returning activity, whatever its request or result code, triggers a page-1 reload with
     * the current filters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        requestRoomList(selectedTypeId, selectedFloorId, selectedStatus);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler serves page-1 and customer lookups, and paged requests use their own handler.
     * The type set just before each request picks the branch, so a response is read by whatever
     * type the latest request on that handler set.
     */
    private TypedHandler listHandler = new RoomListHandler(this);

    /**
     * A separate instance keeps type 2, so a paged reply is never read as a page-1 reply even if
     * listHandler has since been set to type 1.
     */
    private TypedHandler pageHandler = new RoomListHandler(this);

    /**
     * Replaced by the reply of the last successful customer lookup.
     */
    CustomerTelBean customerTel = new CustomerTelBean();
    /**
     * Index into rooms of the last tapped room. It stays -1 until a tap, and at -1
     * showCheckinDialog shows the error state instead of a prompt.
     */
    int selectedRoomIndex = -1;

    private TypedHandler statisticsHandler = new RoomStatisticsHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept when the fragment's view is recreated, so filters,
        // loaded pages and counters survive. Only this first pass sends the initial request.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_room_order, null);
            bindViews(rootView);
            loadingView.setmReloadCallback(new ReloadCallback() {
                @Override
                public void reload() {
                    // Reload checks connectivity first, so a tap while offline just shows the
                    // error state again without sending.
                    if (NetworkUtils.isNetworkerConnect() == false) {
                        loadingView.showError();
                    } else {
                        loadingView.showLoading();
                        requestRoomList(selectedTypeId, selectedFloorId, selectedStatus);
                    }
                }
            });
            if (NetworkUtils.isNetworkerConnect() == false) {
                loadingView.showError();
            } else {
                loadingView.showLoading();
                requestRoomList(selectedTypeId, selectedFloorId, selectedStatus);
            }
        } else {
            // A reused view may still be attached to its previous container, and a view with a
            // parent cannot be added to another, so it is detached first.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        RoomBean room = rooms.get(i);
        // Stored for showCheckinDialog, which reads rooms at this index.
        selectedRoomIndex = i;
        Intent intent = new Intent(getContext(), RoomConsumptionDetailsActivity.class);
        // The details screen receives a QueryRoomBean copy of nine room fields under roomBean,
        // plus the RoomBean itself under bean.
        QueryRoomBean roomBean = new QueryRoomBean();
        roomBean.setIs_function(rooms.get(selectedRoomIndex).getIs_function());
        roomBean.setRoom_contain_people(rooms.get(selectedRoomIndex).getRoom_contain_people());
        roomBean.setRoom_id(rooms.get(selectedRoomIndex).getRoom_id());
        roomBean.setRoom_lavecontain_people(rooms.get(selectedRoomIndex).getRoom_lavecontain_people());
        roomBean.setRoom_no(rooms.get(selectedRoomIndex).getRoom_no());
        roomBean.setRoom_status(rooms.get(selectedRoomIndex).getRoom_status());
        roomBean.setRoom_type_name(rooms.get(selectedRoomIndex).getRoom_type_name());
        roomBean.setServicetime(rooms.get(selectedRoomIndex).getServicetime());
        roomBean.setSurplustime(rooms.get(selectedRoomIndex).getSurplustime());
        intent.putExtra("roomBean", roomBean);
        intent.putExtra("bean", rooms.get(selectedRoomIndex));
        getContext().startActivity(intent);
    }

    @Override
    public void onResume() {
        // The host activity holds the outcome of an order placed elsewhere. Only these two host
        // types are consulted; with any other host nothing is patched.
        OrderSusscessInfo info = null;
        TogetherOrderSusscessInfo info_toge = null;
        if (getActivity() instanceof ReceptionistOrderActivity) {
            info = ((ReceptionistOrderActivity) getActivity()).getInfo();
            info_toge = ((ReceptionistOrderActivity) getActivity()).getInfo_toge();
        } else if (getActivity() instanceof NewRoomOrderActivity) {
            info = ((NewRoomOrderActivity) getActivity()).getInfo();
            info_toge = ((NewRoomOrderActivity) getActivity()).getInfo_toge();
        }

        if (info != null) {
            // Every room whose trimmed number equals the order's room number takes the new status
            // and head counts, so the grid changes before any server reply.
            for (int i = 0; rooms != null && i < rooms.size(); i++) {
                if (rooms.get(i).getRoom_no().trim().equals(info.getRoomno().trim())) {
                    rooms.get(i).setRoom_status(info.getRoomstate());
                    rooms.get(i).setRoom_contain_people(info.getRoom_contain_people());
                    rooms.get(i).setRoom_lavecontain_people(info.getRoom_lavecontain_people());
                }
            }
            // A single order also reloads page 1 from the server, and that reply then replaces the
            // locally patched list. A together-order result only patches locally.
            requestRoomList(this.selectedTypeId, this.selectedFloorId, this.selectedStatus);
            roomAdapter.notifyDataSetChanged();
        }
        if (info_toge != null) {
            for (int i = 0; rooms != null && i < rooms.size(); i++) {
                if (rooms.get(i).getRoom_no().trim().equals(info_toge.getRoomno().trim())) {
                    rooms.get(i).setRoom_status(info_toge.getRoomstate());
                    rooms.get(i).setRoom_contain_people(info_toge.getRoom_contain_people());
                    rooms.get(i).setRoom_lavecontain_people(info_toge.getRoom_lavecontain_people());
                }
            }
            roomAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Static, holding the fragment through a weak reference, so queued replies do not keep a
     * discarded fragment alive. Replies that arrive after the fragment is collected are dropped.
     */
    private static class RoomListHandler extends TypedHandler {

        WeakReference<RoomOrderFragment> fragmentRef;

        public RoomListHandler(RoomOrderFragment fragment) {
            super();
            this.fragmentRef = new WeakReference<RoomOrderFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomOrderFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            NetInfo info = (NetInfo) msg.obj;
            // The type is read when the reply is handled, not when the request was sent. Type 1 is
            // a page-1 load, 2 a later page and 3 a customer lookup.
            int what = this.getCurrentType();
            if (what == 1) {
                if (info.getCode() == 0) {
                    try {
                        if (fragment.loadingView.isShowing()) {
                            fragment.loadingView.dismiss();
                        }
                        // Page 1 replaces the whole list, so paging restarts at 2 and the old
                        // rooms are cleared before the new ones are added.
                        fragment.pageNum = 2;
                        fragment.rooms.clear();
                        RoomListBean bean = JSON.parseObject(info.getData(), RoomListBean.class);
                        // An empty page 1 shows the no-content overlay, but the counters below are
                        // still updated.
                        if (bean.getResult_list().size() == 0) {
                            fragment.loadingView.showNoContent();
                        } else {
                            fragment.rooms.addAll(bean.getResult_list());
                            fragment.roomAdapter.notifyDataSetChanged();
                            TimerManager.creatInstance("2").startTimer();
                        }
                        // The same nine counters come back with every page and are copied field by
                        // field. keeproom_count feeds the reserve counter and lock_room_count the
                        // lock counter.
                        RoomStatisticsBean statistics = new RoomStatisticsBean();
                        statistics.setNo_clean_count(bean.getNo_clean_count());
                        statistics.setNo_maintain_count(bean.getNo_maintain_count());
                        statistics.setRoom_count(bean.getRoom_count());
                        statistics.setUnused_room_count(bean.getUnused_room_count());
                        statistics.setUserd_room_count(bean.getUserd_room_count());
                        statistics.setReserve_room_count(bean.getKeeproom_count());
                        statistics.setRest_room_count(bean.getRest_room_count());
                        statistics.setStay_room_count(bean.getStay_room_count());
                        statistics.setLock_count(bean.getLock_room_count());
                        fragment.showStatistics(statistics);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed page 1 keeps any rooms already shown; the no-content overlay
                    // appears only when the list is empty.
                    if (fragment.rooms.size() == 0) {
                        fragment.loadingView.showNoContent();
                    }
                }
                fragment.refreshGridView.onRefreshComplete();
            } else if (what == 2) {
                // Completion and the scroll reset run before the code check, so the pull indicator
                // stops even when the server reports an error.
                fragment.refreshGridView.onRefreshComplete();
                fragment.refreshGridView.scrollTo(0, 0);
                if (info.getCode() == 0) {
                    try {
                        RoomListBean bean = JSON.parseObject(info.getData(), RoomListBean.class);
                        // Worked case: after page 1, pageNum is 2 and a pull sends page 2. If 20
                        // rooms come back they are appended and pageNum becomes 3. An empty page
                        // leaves it at 2, so the next pull asks for page 2 again.
                        if (bean.getResult_list().size() != 0) {
                            fragment.pageNum++;
                            fragment.rooms.addAll(bean.getResult_list());
                            TimerManager.creatInstance("2").startTimer();
                            fragment.roomAdapter.notifyDataSetChanged();
                        }
                        RoomStatisticsBean statistics = new RoomStatisticsBean();
                        statistics.setNo_clean_count(bean.getNo_clean_count());
                        statistics.setNo_maintain_count(bean.getNo_maintain_count());
                        statistics.setRoom_count(bean.getRoom_count());
                        statistics.setUnused_room_count(bean.getUnused_room_count());
                        statistics.setUserd_room_count(bean.getUserd_room_count());
                        statistics.setReserve_room_count(bean.getKeeproom_count());
                        statistics.setRest_room_count(bean.getRest_room_count());
                        statistics.setStay_room_count(bean.getStay_room_count());
                        statistics.setLock_count(bean.getLock_room_count());
                        fragment.showStatistics(statistics);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (what == 3) {
                // A lookup reply always clears the loading overlay before its code is checked.
                if (fragment.loadingView.isShowing()) {
                    fragment.loadingView.dismiss();
                }
                if (info.getCode() == 0) {
                    try {
                        CustomerTelBean bean = JSON.parseObject(info.getData(), CustomerTelBean.class);
                        // A null parse result shows the error state instead of the prompt.
                        if (bean != null) {
                            // The reply is kept in customerTel, and its order id and mobile go
                            // into the stay-record prompt.
                            fragment.customerTel = bean;
                            fragment.showCheckinDialog(bean.getOrderid(), bean.getMobile());
                        } else {
                            fragment.loadingView.showError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only code -100 shows the server's message; other failure codes end without
                    // feedback.
                    if (info.getCode() == -100) {
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                }
            }
        }

    }

    /**
     * Finds every view, fills the three filter columns before setting their defaults, and sets up
     * paging, the grid and the send-card button. It must run before any request, because the
     * handlers write to these views.
     */
    private void bindViews(View rootView) {
        allNumText = (TextView) rootView.findViewById(R.id.tv_all_num);
        freeNumText = (TextView) rootView.findViewById(R.id.tv_free_num);
        occupyNumText = (TextView) rootView.findViewById(R.id.tv_occupy_num);
        waitCleanNumText = (TextView) rootView.findViewById(R.id.tv_wait_clean_num);
        reserveNumText = (TextView) rootView.findViewById(R.id.tv_reserve_num);
        repairNumText = (TextView) rootView.findViewById(R.id.tv_repair_num);
        restNumText = (TextView) rootView.findViewById(R.id.tv_rest_num);
        stayNumText = (TextView) rootView.findViewById(R.id.tv_stay_num);
        lockNumText = (TextView) rootView.findViewById(R.id.tv_lock_num);
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.view_mask);
        sendCardButton = (Button) rootView.findViewById(R.id.send_card_btn);
        filterView = (PopSelectionView) rootView.findViewById(R.id.pop_id);
        // Three popup columns whose default captions match the names of the "all" entries built in
        // initFilterData.
        filterView.initView(3, "全部房类", "全部楼层", "全部房态");
        filterView.setOnPopSelectItemListener(new RoomOrderFilterSelectListener(this));
        initFilterData();
        filterView.setLeftDatas(zoneTypeFilters);
        filterView.setMiddDatas(floorFilters);
        filterView.setRightDatas(statusFilters);
        filterView.setDefault("全部房类", "全部楼层", "全部房态");
        refreshGridView = (PullToRefreshGridView) rootView.findViewById(R.id.grid_rooms);
        refreshGridView.setOnRefreshListener(new OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // A pull stamps the current date and time as the last-updated label, then fetches
                // page pageNum with the current filters.
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                requestRoomListPage(selectedTypeId, selectedFloorId, selectedStatus, pageNum);
            }
        });
        roomAdapter = new RoomGridAdapter(getActivity(), rooms);
        gridView = refreshGridView.getRefreshableView();
        // Three columns with 5dp gaps, converted to pixels for the screen density.
        gridView.setNumColumns(3);
        gridView.setVerticalSpacing(DensityUtils.dp2px(getActivity(), 5));
        gridView.setHorizontalSpacing(DensityUtils.dp2px(getActivity(), 5));
        gridView.setAdapter(roomAdapter);
        gridView.setOnItemClickListener(this);
        sendCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DistributeHandCardActivity.class);
                intent.putExtra("flag_order", 0);
                // Started through the host activity, so the result for request code 1000 is
                // delivered to that activity's onActivityResult. flag_order is 0 here.
                getActivity().startActivityForResult(intent, 1000);
            }
        });
    }

    /**
     * Each list starts with an "all" entry of id -1, so choosing it sends -1 to the server. Type
     * and floor entries follow in the order MagicianShopInfo returns them.
     */
    private void initFilterData() {
        zoneTypeFilters = new ArrayList<ZoneFilterBean>();
        ZoneFilterBean zoneFilterAll = new ZoneFilterBean();
        zoneFilterAll.setId(-1);
        zoneFilterAll.setName("全部房类");
        zoneTypeFilters.add(zoneFilterAll);

        List<RoomTypeBean> zoneTypes = MagicianShopInfo.getInstance(AppLoader.getInstance()).getRoomTypes();
        // Names and ids are first copied into parallel arrays and then turned into filter beans;
        // index i of both arrays describes the same room type.
        String[] zones = new String[zoneTypes.size()];
        int[] zoneIds = new int[zoneTypes.size()];
        for (int i = 0; i < zoneTypes.size(); i++) {
            zones[i] = zoneTypes.get(i).getRoom_type_name();
            zoneIds[i] = zoneTypes.get(i).getRoom_type_id();
        }
        for (int i = 0; i < zones.length; i++) {
            ZoneFilterBean filter = new ZoneFilterBean();
            filter.setName(zones[i]);
            filter.setId(zoneIds[i]);
            zoneTypeFilters.add(filter);
        }
        floorFilters = new ArrayList<ZoneFilterBean>();
        ZoneFilterBean floorFilterAll = new ZoneFilterBean();
        floorFilterAll.setId(-1);
        floorFilterAll.setName("全部楼层");
        floorFilters.add(floorFilterAll);
        List<FloorBean> levels = MagicianShopInfo.getInstance(AppLoader.getInstance()).getFloorList();
        String[] floors = new String[levels.size()];
        int[] floorIds = new int[levels.size()];
        for (int i = 0; i < levels.size(); i++) {
            floors[i] = levels.get(i).getFloor_name();
            floorIds[i] = levels.get(i).getFloor_id();
        }
        for (int i = 0; i < floors.length; i++) {
            ZoneFilterBean filter = new ZoneFilterBean();
            filter.setName(floors[i]);
            filter.setId(floorIds[i]);
            floorFilters.add(filter);
        }
        statusFilters = new ArrayList<ZoneFilterBean>();
        // Labels are listed in display order, but their ids are not sequential. The fourth label
        // sends status 5, and the last label sends 2.
        String[] statuss = new String[]{"空净", "占用", "待扫", "留房", "维修", "休息", "住房", "锁定"};
        int[] statusIds = new int[]{0, 1, 3, 5, 4, 6, 7, 2};
        ZoneFilterBean statusFilterAll = new ZoneFilterBean();
        statusFilterAll.setId(-1);
        statusFilterAll.setName("全部房态");
        statusFilters.add(statusFilterAll);
        for (int i = 0; i < statuss.length; i++) {
            ZoneFilterBean filter = new ZoneFilterBean();
            filter.setName(statuss[i]);
            filter.setId(statusIds[i]);
            statusFilters.add(filter);
        }
    }

    /**
     * Each count is appended to an empty string because TextView.setText(int) would treat a bare
     * int as a string resource id.
     */
    private void showStatistics(RoomStatisticsBean bean) {
        allNumText.setText(bean.getRoom_count() + "");
        freeNumText.setText(bean.getUnused_room_count() + "");
        occupyNumText.setText(bean.getUserd_room_count() + "");
        waitCleanNumText.setText(bean.getNo_clean_count() + "");
        reserveNumText.setText(bean.getReserve_room_count() + "");
        repairNumText.setText(bean.getNo_maintain_count() + "");
        restNumText.setText(bean.getRest_room_count() + "");
        stayNumText.setText(bean.getStay_room_count() + "");
        lockNumText.setText(bean.getLock_count() + "");
    }

    /**
     * Always asks for page 1 with 20 rooms and an empty room number. The type is set on
     * listHandler before sending because RoomListHandler reads it when the reply arrives to decide
     * how to handle it.
     */
    final void requestRoomList(int typeId, int floorId, int statusId) {
        String url = "https://shop-api.example/api1.9.3/room/roomlist.aspx";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("room_type_id", typeId);
        params.put("floor_id", floorId);
        params.put("room_no", "");
        params.put("room_status", statusId);
        params.put("page_num", firstPage);
        params.put("page_size", 20);
        listHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon(url, params, listHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Same query as requestRoomList but for the given page, sent through pageHandler with type 2,
     * so its reply appends rooms instead of clearing the list.
     */
    final void requestRoomListPage(int typeId, int floorId, int statusId, int pageNum) {
        String url = "https://shop-api.example/api1.9.3/room/roomlist.aspx";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("room_type_id", typeId);
        params.put("floor_id", floorId);
        params.put("room_no", "");
        params.put("room_status", statusId);
        params.put("page_num", pageNum);
        params.put("page_size", 20);
        pageHandler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon(url, params, pageHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Refreshes only the counters from a standalone statistics reply. A non-zero code leaves the
     * previous values on screen.
     */
    private static class RoomStatisticsHandler extends TypedHandler {

        WeakReference<RoomOrderFragment> fragmentRef;

        public RoomStatisticsHandler(RoomOrderFragment fragment) {
            super();
            this.fragmentRef = new WeakReference<RoomOrderFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomOrderFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            NetInfo info = (NetInfo) msg.obj;
            if (info.getCode() == 0) {
                RoomStatisticsBean bean = JSON.parseObject(info.getData(), RoomStatisticsBean.class);
                fragment.showStatistics(bean);
            }
        }

    }

    /**
     * Builds the confirmation prompt for a room in the stay-record state. It names the last tapped
     * room and, when a number is known, the end of the customer's mobile.
     */
    private void showCheckinDialog(int orderId, String mobile) {
        if (selectedRoomIndex == -1) {
            loadingView.showError();
            return;
        }
        String roomNo = rooms.get(selectedRoomIndex).getRoom_no();
        String mMoblie = "";
        // An empty mobile or the literal 0000 leaves out the phone hint. Otherwise the last four
        // characters are shown, for example 12345678 yields 5678.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.equals("0000", mobile)) {
            mMoblie = "客户手机后4位为" + mobile.substring(mobile.length() - 4);
        }
        String content = roomNo + "号房间当前处于【留房】状态，" + mMoblie + "请和客人确认留房记录";
        MessageDialog.Builder builder = new MessageDialog.Builder(getContext());
        builder.setMessage(content);
        builder.hideTitle();
        builder.is_bule_backgroud();
        // Cancel only closes the dialog; confirming hands control to RoomOrderDetailListener.
        builder.setNegativeButton("取消入单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定入单", new RoomOrderDetailListener(this));
        Dialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
