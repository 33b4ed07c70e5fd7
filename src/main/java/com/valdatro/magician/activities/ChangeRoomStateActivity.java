/*
 * Shows a shop's rooms in a pull-to-refresh grid, filtered by room type, floor and room status,
 * with a bar of per-status room counts, and lets the user change a room's status. onCreate reads
 * the entry type, builds the views in initView, then initData sends the first room page plus the
 * type and floor list requests. Every response comes back through one RoomStateHandler, which
 * switches on the message code and fills the shared rooms, roomTypes, floors and roomStatistics
 * fields before updating the views. Pulling down reloads page 1 and pulling up appends the next
 * page; loadingInProgress keeps pulls from overlapping. A status change posts through
 * RequestChangeRoomState, and its result patches the matching row and reloads page 1.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.RoomAdapter;
import com.valdatro.magician.api.RoomService;
import com.valdatro.magician.bean.CustomerTelBean;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.bean.RoomListBean;
import com.valdatro.magician.bean.RoomStatisticsBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CommitInputDialog;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.PopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ChangeRoomStateActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener<GridView> {

	// entry mode passed in by the launching intent
	int entryType = 0;
	/**
	 * Index into rooms that showReserveConfirm uses to name the room in its dialog; while it is
	 * -1, that method shows the error view instead of the dialog.
	 */
	int selectedIndex = -1;

	private PopSelectionView filterView;

	private RoomAdapter roomAdapter;

	private GridView gridView;

	/**
	 * Number of rooms asked for per request, sent together with pageNumber.
	 */
	private final int pageSize = 20;

	private PullToRefreshGridView refreshView;

	private CustomLoadingView loadingView;

	private View countLayout;
	private TextView reserveCountView;
	private TextView restCountView;
	private TextView stayCountView;

	/**
	 * Shared lists filled by the handler. roomTypes and floors feed the left and middle filter
	 * columns, and rooms is the list handed to RoomAdapter in initData.
	 */
	ArrayList<RoomTypeBean> roomTypes = new ArrayList<RoomTypeBean>();
	ArrayList<FloorBean> floors = new ArrayList<FloorBean>();
	ArrayList<RoomBean> rooms = new ArrayList<RoomBean>();

	private RoomService dataRepository = new RoomService();

	/**
	 * Single handler instance passed to every request, so all responses are told apart only by the
	 * message code.
	 */
	private final RoomStateHandler callbackHandler = new RoomStateHandler(this);

	/**
	 * Each filter starts at -1, the same id the "all" entry gets in every filter list, so the
	 * first load is unfiltered.
	 */
	int filterRoomTypeId = -1;
	int filterFloorId = -1;
	int filterRoomStatus = -1;
	/**
	 * 1-based page number. It is reset to 1 on pull-down and after a successful status change, and
	 * stepped back by one when a next-page request fails or returns no rooms.
	 */
	int pageNumber = 1;
	/**
	 * Read once in the constructor and sent with every room, type and floor request.
	 */
	private int shopId;// 门店ID

	private TextView totalCountView;
	private TextView emptyCountView;
	private TextView usedCountView;
	private TextView cleanCountView;
	private TextView repairCountView;
	private TextView preorderCountView;	

	private RoomStatisticsBean roomStatistics;

	/**
	 * Set true by onRefresh after it sends a request and cleared by the handler's page cases, so a
	 * second pull during a load is ignored. The load from initData does not set it.
	 */
	private boolean loadingInProgress;
	

	public ChangeRoomStateActivity() {
		 // Takes the shop id from the user info singleton before onCreate runs, so it is ready
		 // when initData sends requests.
		 shopId = MagicianUserInfo.getInstance(
                 AppLoader.getInstance()).getShopId();
	}
	
	/**
	 * Must run after initView, because it uses loadingView and gridView. Without a network it only
	 * shows the error view, but it still binds the adapter so later loads can fill the grid.
	 */
	private void initData() {
		roomAdapter = new RoomAdapter(this, rooms);
		if (NetworkUtils.hasNetWork()) {

			onDataRefreshed();
			// Shows the full loading view for the first page; the count bar and grid are filled
			// when the handler gets the response.
			loadRoomStates(true, true);
			// Type and floor lists are only requested while empty, because the handler appends to
			// them rather than replacing them.
			if (roomTypes.size() == 0)
				loadRoomTypes();
			if (floors.size() == 0)
				loadFloors();

		} else {
			loadingView.showError();
		}
		gridView.setAdapter(roomAdapter);
	}

	/**
	 * Sets up the title bar search button, the three-column filter bar, the three-column grid, the
	 * count views and the loading view, then binds the listeners.
	 */
	private void initView() {

		getTitleTextView().setText("选择房间");
		getLeftImageVew().setVisibility(View.VISIBLE);
		getRightTextView().setVisibility(View.VISIBLE);
		getRightTextView().setText("搜索");
		Drawable searchDraw = getResources().getDrawable(R.mipmap.search);
		searchDraw.setBounds(0, 0, searchDraw.getIntrinsicWidth(),
				searchDraw.getIntrinsicHeight());
		getRightTextView().setCompoundDrawables(null, null, searchDraw, null);
		getRightTextView().setCompoundDrawablePadding(10);
		getRightTextView().setOnClickListener(
				new ChangeRoomStateSearchClickListener(this));

		filterView = (PopSelectionView) findViewById(R.id.pop_id1);
		filterView.setVisibility(View.VISIBLE);
		// The left and middle columns start with empty lists and are filled when the type and
		// floor responses arrive; the status column is filled at once from a fixed list.
		filterView.initView(3, "全部房类", "全部楼层", "全部房态");
		filterView.setLeftDatas(emptyFilterList());
		filterView.setLeftDefault("全部房类");

		filterView.setMiddDatas(emptyFilterList());
		filterView.setMidDefault("全部楼层");

		resetRoomStateChoseList();

		// 初始化房间终端
		refreshView = (PullToRefreshGridView) this
				.findViewById(R.id.gv_parent_seat_choose);
		gridView = (GridView) refreshView.getRefreshableView();
		gridView.setVerticalSpacing(DensityUtils.dp2px(this, 10));
		gridView.setHorizontalSpacing(DensityUtils.dp2px(this, 5));
		gridView.setNumColumns(3);
		gridView.setOnItemClickListener(new ChangeRoomStateItemClickListener(this));

		totalCountView = (TextView) findViewById(R.id.tv_room_totol_count);
		emptyCountView = (TextView) findViewById(R.id.tv_room_empty);
		usedCountView = (TextView) findViewById(R.id.tv_being_used);
		cleanCountView = (TextView) findViewById(R.id.tv_to_be_cleared);
		repairCountView = (TextView) findViewById(R.id.tv_to_be_fixed);
		preorderCountView = (TextView) findViewById(R.id.tv_to_be_preorder);
		reserveCountView = (TextView) findViewById(R.id.tv_to_be_stay);
		restCountView = (TextView) findViewById(R.id.tv_to_be_rest);
		stayCountView = (TextView) findViewById(R.id.tv_to_be_live);
		countLayout = findViewById(R.id.rl_count);
		// The count bar is hidden for entry types 1 to 4 and shown for any other value, including
		// the default 0.
		if (entryType != 1 && entryType != 2 && entryType != 3 && entryType != 4)
			countLayout.setVisibility(View.VISIBLE);
		else
			countLayout.setVisibility(View.GONE);

		loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
		loadingView.setTransparentMode(2);
		loadingView
				.setmReloadCallback(new ChangeRoomStateReloadListener(
                        this));

		bindListeners();

	}

	private void bindListeners() {
		filterView.setOnPopSelectItemListener(new ZoneFilterListener(this));
		refreshView.setOnRefreshListener(this);
	}

	private List<ZoneFilterBean> emptyFilterList() {
		return new ArrayList<ZoneFilterBean>();
	}

	/**
	 * Builds the fixed status filter with ids -1 to 7. The -1 "all" entry matches the default
	 * filterRoomStatus, and the list is installed with "all" as the default.
	 */
	public void resetRoomStateChoseList() {

		List<ZoneFilterBean> emptyList = new ArrayList<ZoneFilterBean>();

		ZoneFilterBean chooseAll = new ZoneFilterBean();

		chooseAll.setId(-1);
		chooseAll.setName("全部房态");

		emptyList.add(chooseAll);

		ZoneFilterBean chooseEmpty = new ZoneFilterBean();

		chooseEmpty.setId(0);
		chooseEmpty.setName("空净");
		emptyList.add(chooseEmpty);

		ZoneFilterBean chooseUsed = new ZoneFilterBean();

		chooseUsed.setId(1);
		chooseUsed.setName("占用");
		emptyList.add(chooseUsed);

		ZoneFilterBean chooseLock = new ZoneFilterBean();

		chooseLock.setId(2);
		chooseLock.setName("锁定");
		emptyList.add(chooseLock);

		ZoneFilterBean chooseReady = new ZoneFilterBean();

		chooseReady.setId(3);
		chooseReady.setName("待扫");
		emptyList.add(chooseReady);

		ZoneFilterBean chooseRepair = new ZoneFilterBean();

		chooseRepair.setId(4);
		chooseRepair.setName("维修");
		emptyList.add(chooseRepair);
		 
		ZoneFilterBean chooseReserve = new ZoneFilterBean();

		chooseReserve.setId(5);
		chooseReserve.setName("留房");
		emptyList.add(chooseReserve);
		
        ZoneFilterBean chooseReset = new ZoneFilterBean();

        chooseReset.setId(6);
        chooseReset.setName("休息");
        emptyList.add(chooseReset);
		
        ZoneFilterBean chooseLive = new ZoneFilterBean();

        chooseLive.setId(7);
        chooseLive.setName("住房");
        emptyList.add(chooseLive);
		
		filterView.setRightDatas(emptyList);

		filterView.setRightDefault("全部房态");
	}

	public void resetFloorChoseList() {

		// Leaves the middle column untouched while no floors have arrived, so it keeps the empty
		// list set in initView.
		if (floors != null && floors.size() > 0) {
			List<ZoneFilterBean> emptyList = new ArrayList<ZoneFilterBean>();

			// Prepends an "all" entry with id -1, then adds one entry per floor, using the floor's
			// id and name.
			ZoneFilterBean chooseAll = new ZoneFilterBean();

			chooseAll.setId(-1);
			chooseAll.setName("全部楼层");

			emptyList.add(chooseAll);

			for (int i = 0; i < floors.size(); i++) {

				ZoneFilterBean filterBean = new ZoneFilterBean();
				filterBean.setId(floors.get(i).getFloor_id());
				filterBean.setName(floors.get(i).getFloor_name());

				emptyList.add(filterBean);
			}

			filterView.setMiddDatas(emptyList);

			filterView.setMidDefault("全部楼层");

		}
	}

	public void resetRoomTypeChoseList() {

		// Does the same as resetFloorChoseList, but for the left column built from roomTypes.
		if (roomTypes != null && roomTypes.size() > 0) {
			List<ZoneFilterBean> emptyList = new ArrayList<ZoneFilterBean>();

			ZoneFilterBean chooseAll = new ZoneFilterBean();

			chooseAll.setId(-1);
			chooseAll.setName("全部房类");

			emptyList.add(chooseAll);

			for (int i = 0; i < roomTypes.size(); i++) {

				ZoneFilterBean filterBean = new ZoneFilterBean();
				filterBean.setId(roomTypes.get(i).getRoom_type_id());
				filterBean.setName(roomTypes.get(i).getRoom_type_name());

				emptyList.add(filterBean);
			}

			filterView.setLeftDatas(emptyList);

			filterView.setLeftDefault("全部房类");

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 501 returns a room number in "id" and the new status in "state". Every row in
		// the adapter with that room number gets the status, and "state" defaults to -1 when it is
		// absent.
		if(requestCode == 501) {
			if (data != null) {
				String roomId = data.getStringExtra("id");
				int status = data.getIntExtra("state", -1);
				if (roomAdapter != null && roomAdapter.getList()!= null && roomAdapter.getList().size() > 0) {
					for (int i = 0; i < roomAdapter.getList().size(); i++) {
						if (roomAdapter.getList().get(i).getRoom_no().equals(roomId)) {
							roomAdapter.getList().get(i).setRoom_status(status);
							roomAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		} else if (resultCode == 600) {
            Intent intent = new Intent(ChangeRoomStateActivity.this, OrderDetailActivity.class);
            intent.putExtra("room_no", data.getStringExtra("room_no"));
            setResult(RESULT_OK, intent);
            finish();
        }
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Static with a WeakReference, so queued messages do not hold the activity. Messages that
	 * arrive after the activity is gone or finishing are dropped.
	 */
	private static class RoomStateHandler extends TypedHandler {
		WeakReference<ChangeRoomStateActivity> activityRef;

		public RoomStateHandler(ChangeRoomStateActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}

			// Any exception in a case, such as a missing JSON key or a bad cast of msg.obj, is
			// caught below and printed, so the views stay as they were. The page cases have
			// already cleared loadingInProgress by then.
			try {
				ChangeRoomStateActivity activity = activityRef
						.get();
				NetInfo ni = (NetInfo) msg.obj;

				switch (msg.what) {
				// room type list
				case 16:

					if (ni != null && ni.getCode() == 0) {

						String ja = ni.getData();
						if (!TextUtils.isEmpty(ja)) {
							ArrayList<RoomTypeBean> comboList = (ArrayList<RoomTypeBean>) JSON
									.parseArray(ja, RoomTypeBean.class);

							if (comboList != null && comboList.size() > 0) {

								// New types are appended to the existing list, then the left
								// filter column is rebuilt from the whole list.
								activity.roomTypes.addAll(comboList);

								activity.resetRoomTypeChoseList();
							}

						}

					}

					break;

				// floor list
				case 3:

					if (ni != null && ni.getCode() == 0) {

						String ja = ni.getData();
						if (!TextUtils.isEmpty(ja)) {
							ArrayList<FloorBean> comboList = (ArrayList<FloorBean>) JSON
									.parseArray(ja, FloorBean.class);

							if (comboList != null && comboList.size() > 0) {

								// Floors are appended in the same way, then the middle column is
								// rebuilt.
								activity.floors.addAll(comboList);

								activity.resetFloorChoseList();
							}

						}

					}

					break;
				// first page of rooms with statistics
				case 4:
					// Cleared first so that a later pull is accepted whatever happens to this
					// response.
					activity.loadingInProgress = false;
					if (ni != null && ni.getCode() == 0) {

						// The data is a JSON object holding a result_list array plus count fields.
						// getInt throws when a count is missing, which jumps to the outer catch
						// before the list is touched.
						JSONObject mobiles = new JSONObject(ni.getData());
						String jaRoomList = mobiles.getJSONArray("result_list")
								.toString();
						// This case fills only six counts. The reserve, rest and stay views show
						// whatever the new bean returns for fields that were never set.
						RoomStatisticsBean roomStatistics = new RoomStatisticsBean();
						roomStatistics.setNo_clean_count(mobiles
								.getInt("no_clean_count"));
						roomStatistics.setNo_maintain_count(mobiles
								.getInt("no_maintain_count"));
						roomStatistics.setRoom_count(mobiles
								.getInt("room_count"));
						roomStatistics.setUnused_room_count(mobiles
								.getInt("unused_room_count"));
						roomStatistics.setUserd_room_count(mobiles
								.getInt("userd_room_count"));
						roomStatistics.setLock_count(mobiles
								.getInt("lock_count"));
						activity.roomStatistics = roomStatistics;
						activity.resetRoomStatistics();

						if (!TextUtils.isEmpty(jaRoomList)) {
							ArrayList<RoomBean> roomList = (ArrayList<RoomBean>) JSON
									.parseArray(jaRoomList, RoomBean.class);

							if (roomList != null && roomList.size() > 0) {

								// A first page replaces the whole list, so rows from older pages
								// or older filters are dropped.
								activity.rooms.clear();
								activity.rooms.addAll(roomList);
								activity.roomAdapter.setAdapter(activity.rooms);
								activity.refreshView.onRefreshComplete();
								activity.loadingView.dismiss();

							} else {

								activity.refreshView.onRefreshComplete();
								// The request succeeded but no room matched the filters, so the
								// no-content message is shown instead of the grid.
								activity.loadingView.showNoContent("没有当前筛选条件的房间!", -1);

							}

						} else {
							activity.refreshView.onRefreshComplete();
							activity.loadingView.showLoading("当前网络不可用，请检查您的网络设置");
							activity.loadingView.dismissDelay(2000);
						}

					} else {
						activity.refreshView.onRefreshComplete();
						// Any non-zero code or null result shows the network message in the
						// loading view, and dismissDelay(2000) then hides it after a delay.
						activity.loadingView.showLoading("当前网络不可用，请检查您的网络设置");
						activity.loadingView.dismissDelay(2000);
					}
					break;

				// first page of rooms with full statistics
				case 23:
					// Same as case 4, except that it also reads keeproom_count, rest_room_count
					// and stay_room_count into the reserve, rest and stay counts.
					activity.loadingInProgress = false;
					if (ni != null && ni.getCode() == 0) {

						JSONObject mobiles = new JSONObject(ni.getData());
						String jaRoomList = mobiles.getJSONArray("result_list")
								.toString();
						RoomStatisticsBean roomStatistics = new RoomStatisticsBean();
						roomStatistics.setNo_clean_count(mobiles
								.getInt("no_clean_count"));
						roomStatistics.setNo_maintain_count(mobiles
								.getInt("no_maintain_count"));
						roomStatistics.setRoom_count(mobiles
								.getInt("room_count"));
						roomStatistics.setUnused_room_count(mobiles
								.getInt("unused_room_count"));
						roomStatistics.setUserd_room_count(mobiles
								.getInt("userd_room_count"));
						roomStatistics.setLock_count(mobiles
								.getInt("lock_count"));
                        roomStatistics.setReserve_room_count(mobiles
                                .getInt("keeproom_count"));
                        roomStatistics.setRest_room_count(mobiles
                                .getInt("rest_room_count"));
                        roomStatistics.setStay_room_count(mobiles
                                .getInt("stay_room_count"));
						activity.roomStatistics = roomStatistics;
						activity.resetRoomStatistics();

						if (!TextUtils.isEmpty(jaRoomList)) {
							ArrayList<RoomBean> roomList = (ArrayList<RoomBean>) JSON
									.parseArray(jaRoomList, RoomBean.class);

							if (roomList != null && roomList.size() > 0) {

								activity.rooms.clear();
								activity.rooms.addAll(roomList);
								activity.roomAdapter.setAdapter(activity.rooms);
								activity.refreshView.onRefreshComplete();
								activity.loadingView.dismiss();

							} else {

								activity.refreshView.onRefreshComplete();
								activity.loadingView.showNoContent("没有当前筛选条件的房间!", -1);

							}

						} else {
							activity.refreshView.onRefreshComplete();
							activity.loadingView.showLoading("当前网络不可用，请检查您的网络设置");
							activity.loadingView.dismissDelay(2000);
						}
					} else {
						activity.refreshView.onRefreshComplete();
						activity.loadingView.showLoading("当前网络不可用，请检查您的网络设置");
						activity.loadingView.dismissDelay(2000);
					}

					break;
					
				// first page of rooms with statistics
				case 21:
					// Handled the same way as case 4, with the same six counts.
					activity.loadingInProgress = false;
					if (ni != null && ni.getCode() == 0) {

						JSONObject mobiles = new JSONObject(ni.getData());
						String jaRoomList = mobiles.getJSONArray("result_list")
								.toString();
						RoomStatisticsBean roomStatistics = new RoomStatisticsBean();
						roomStatistics.setNo_clean_count(mobiles
								.getInt("no_clean_count"));
						roomStatistics.setNo_maintain_count(mobiles
								.getInt("no_maintain_count"));
						roomStatistics.setRoom_count(mobiles
								.getInt("room_count"));
						roomStatistics.setUnused_room_count(mobiles
								.getInt("unused_room_count"));
						roomStatistics.setUserd_room_count(mobiles
								.getInt("userd_room_count"));
						roomStatistics.setLock_count(mobiles
								.getInt("lock_count"));
						activity.roomStatistics = roomStatistics;
						activity.resetRoomStatistics();

						if (!TextUtils.isEmpty(jaRoomList)) {
							ArrayList<RoomBean> roomList = (ArrayList<RoomBean>) JSON
									.parseArray(jaRoomList, RoomBean.class);

							if (roomList != null && roomList.size() > 0) {

								activity.rooms.clear();
								activity.rooms.addAll(roomList);
								activity.roomAdapter.setAdapter(activity.rooms);
								activity.refreshView.onRefreshComplete();
								activity.loadingView.dismiss();

							} else {

								activity.refreshView.onRefreshComplete();
								activity.loadingView.showNoContent("没有当前筛选条件的房间!", -1);

							}

						} else {
							activity.refreshView.onRefreshComplete();
							activity.loadingView.showLoading("当前网络不可用，请检查您的网络设置");
							activity.loadingView.dismissDelay(2000);
						}
					} else {
						activity.refreshView.onRefreshComplete();
						activity.loadingView.showLoading("当前网络不可用，请检查您的网络设置");
						activity.loadingView.dismissDelay(2000);
					}
					break;
					
				// next page of rooms
				case 5:
				case 22:
				case 24:
					
					activity.loadingInProgress = false;
					// Next pages never change the statistics; they only append to rooms and notify
					// the adapter.
					activity.loadingView.dismiss();
					if (ni != null && ni.getCode() == 0) {

						String jaRoomList = new JSONObject(ni.getData()).getJSONArray("result_list").toString();
						
						if (!TextUtils.isEmpty(jaRoomList)) {
							ArrayList<RoomBean> roomList = (ArrayList<RoomBean>) JSON
									.parseArray(jaRoomList, RoomBean.class);

							if (roomList != null && roomList.size() > 0) {

								activity.rooms.addAll(roomList);
								activity.roomAdapter.notifyDataSetChanged();
								activity.refreshView.onRefreshComplete();

							} else {

							  // Steps back so the next pull asks for the same page again. For
							  // example, at page 3 a pull-up raises pageNumber to 4; if page 4 is
							  // empty, it goes back to 3, so the next pull requests page 4 again.
							  activity.pageNumber--;
							  activity.refreshView.onRefreshNoMoreData();

							}

						} else {
							activity.pageNumber--;
							activity.refreshView.onRefreshComplete();
						}
					} else {
						activity.pageNumber--;
						activity.refreshView.onRefreshComplete();
					}
					break;
				// room state change result
				case 8:

					// A code of 0 carries the updated room as JSON. Every row with the same room
					// number takes the new status, and each match also resets to page 1 and
					// reloads without the loading view, which refreshes the counts.
					if (ni != null) {
						
						if (ni.getCode() == 0) {

							activity.onDataRefreshed();
							
							try{
								
								RoomBean roomBean = JSON.parseObject(ni.getData(),
										RoomBean.class);
								
								for (int i = 0; i < activity.roomAdapter.getList().size(); i++) {
									
									if(activity.roomAdapter.getList().get(i).getRoom_no().equals(roomBean.getRoom_no())){
										activity.roomAdapter.getList().get(i).setRoom_status(roomBean.getRoom_status());
										activity.roomAdapter.notifyDataSetChanged();
										
										activity.pageNumber = 1;
										
										activity.loadRoomStates(false, true);
										activity.onDataRefreshed();
									}
								}
								
							}catch(JSONException e){
								e.printStackTrace();
							}
							
							
						} else if (ni.getCode() == -1) {
							ToastMessages.showCustomMessage("更改失败");
						} else if (ni.getCode() == -2) {
							ToastMessages.showCustomMessage("更改失败");
						} else if (ni.getCode() == 18034901) {
							ToastMessages.showCustomMessage("当前房态不能更改");
						}
					}

					break;
				// room statistics only
				case 1:

					// Statistics-only response parsed as a RoomListBean. It sets the reserve, rest
					// and stay counts but no lock count, and it leaves the room list alone.
					if (ni != null && ni.getCode() == 0
							&& !TextUtils.isEmpty(ni.getData())) {

						RoomListBean roomList = JSON.parseObject(

						ni.getData(), RoomListBean.class);

						RoomStatisticsBean roomStatistics = new RoomStatisticsBean();
						roomStatistics.setNo_clean_count(roomList
								.getNo_clean_count());
						roomStatistics.setNo_maintain_count(roomList
								.getNo_maintain_count());
						roomStatistics
								.setRoom_count(roomList.getRoom_count());
						roomStatistics.setUnused_room_count(roomList
								.getUnused_room_count());
						roomStatistics.setUserd_room_count(roomList
								.getUserd_room_count());
						roomStatistics.setReserve_room_count(roomList
                                .getKeeproom_count());
						roomStatistics.setRest_room_count(roomList
                                .getRest_room_count());
						roomStatistics.setStay_room_count(roomList
                                .getStay_room_count());
						activity.roomStatistics = roomStatistics;
						activity.resetRoomStatistics();
					}

					break;
					
				// customer mobile of a reserved room
				case 100:
					// Result of loadRoomPreorder. It hides the loading view, then on code 0 shows
					// the reserve confirmation with the customer's mobile.
					if (activity.loadingView.isShowing()) {
						activity.loadingView.dismiss();
					}

					if (ni.getCode() == 0) {

						CustomerTelBean customerListRes = JSON.parseObject(ni.getData(),
								CustomerTelBean.class);

						if (customerListRes != null) {
							activity.showReserveConfirm(customerListRes.getMobile());

						} else {
							// 失败
							activity.loadingView.showError();
						}

					} else if (ni.getCode() == -100) {
						ToastMessages.showCustomMessage(ni.getMsg());
					}

					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Results arrive in the handler's room type case, which fills the left filter column.
	 */
	final void loadRoomTypes() {

		dataRepository.getAllRoomTypeList(shopId, callbackHandler);
	}

	final void loadFloors() {

		dataRepository.getFloorList(shopId, callbackHandler);
	}

	/**
	 * waitDialog chooses whether the full loading view covers the grid; request is passed through
	 * to the service unchanged. Entry types 0, 2, 3 and 4 use the change-room-state list call and
	 * every other type uses getAllTypeRoomStateList, both with the current filters and page. No
	 * request is sent when the network check fails.
	 */
	final void loadRoomStates(boolean waitDialog, boolean request) {
		boolean networkEnable = NetworkUtils.checkNetworkWithToast();

		if (networkEnable) {

			if (waitDialog) {

				loadingView.showLoading();

			}
			if(entryType == 2 || entryType == 3 || entryType ==4){
				dataRepository.getAllTypeRoomStateListforChangeRoomstate(shopId,
						filterRoomTypeId, filterFloorId, filterRoomStatus,
						pageNumber, pageSize, request, callbackHandler);
			}else{
				if(entryType==0){
					dataRepository.getAllTypeRoomStateListforChangeRoomstate(shopId,
							filterRoomTypeId, filterFloorId, filterRoomStatus,
							pageNumber, pageSize, request, callbackHandler);
				}else{
					dataRepository.getAllTypeRoomStateList(shopId,
							filterRoomTypeId, filterFloorId, filterRoomStatus,
							pageNumber, pageSize, request, callbackHandler);
				}
			}
		}
	}

	final void onDataRefreshed() {
		
	}

	/**
	 * Writes each count as a plain integer. The "preorder" view shows the lock count, and nothing
	 * changes while no statistics have arrived.
	 */
	public void resetRoomStatistics() {
		if (roomStatistics != null) {

			totalCountView.setText(String.format("%d",
					roomStatistics.getRoom_count()));
			emptyCountView.setText(String.format("%d",
					roomStatistics.getUnused_room_count()));
			usedCountView.setText(String.format("%d", roomStatistics.getUserd_room_count()));
			cleanCountView.setText(String.format("%d", roomStatistics.getNo_clean_count()));
			repairCountView.setText(String.format("%d", roomStatistics.getNo_maintain_count()));
			preorderCountView.setText(String.format("%d", roomStatistics.getLock_count()));
			reserveCountView.setText(String.format("%d", roomStatistics.getReserve_room_count()));
			restCountView.setText(String.format("%d", roomStatistics.getRest_room_count()));
			stayCountView.setText(String.format("%d", roomStatistics.getStay_room_count()));
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshBase) {

		// The header means a pull-down: reload page 1 and replace the list. The footer means a
		// pull-up: fetch pageNumber + 1 and append.
		if (refreshView.isHeaderShown()) {

			if (!NetworkUtils.isNetworkerConnect()) {
				ToastMessages
						.showCustomMessage(getString(R.string.network_doesn_not_work));
				// With no connection the refresh indicator is closed right away, because no
				// response will arrive to close it.
				refreshView.onPostRefreshComplete(100);
			} else {
				// While a load is running the pull is ignored; that load's response calls
				// onRefreshComplete and ends the indicator.
				if (!loadingInProgress) {
					pageNumber = 1;
					loadRoomStates(false, true);
					onDataRefreshed();
					loadingInProgress = true;
				}
			}
		} else if (refreshView.isFooterShown()) {

			if (!NetworkUtils.isNetworkerConnect()) {
				ToastMessages
						.showCustomMessage(getString(R.string.network_doesn_not_work));
				refreshView.onPostRefreshComplete(100);
			} else {

				if (!loadingInProgress) {
					pageNumber++;
					loadRoomStates(false, false);
					onDataRefreshed();
					loadingInProgress = true;
				}
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_room_state);

		// Uses the caller's TITLE_NAME extra as the title when present.
		String titleName = getIntent().getStringExtra("TITLE_NAME");
		if (titleName != null) {
			setTitleText(titleName);
		} else {
			setTitleText("更改房态");
		}

		// Read before initView and initData, because both the count bar visibility and the list
		// call that loadRoomStates picks depend on it.
		entryType = getIntent().getIntExtra("entry_type", 0);

		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the filter view's resources; any exception is printed so that destroy still
		// finishes.
		try {
			filterView.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Offers three status options with values 0, 3 and 2, and passes the room's status to the
	 * dialog as the index of the preselected option.
	 */
	public void ShowSelectDialog(RoomBean model) {
		ArrayList<Object> rooms = new ArrayList<Object>();
		feeobj cleanRoom = new feeobj();
		cleanRoom.setContent("空净");
		cleanRoom.setValue(0);
		rooms.add(cleanRoom);
		feeobj waitToCheck = new feeobj();
		waitToCheck.setContent("待扫");
		waitToCheck.setValue(3);
		rooms.add(waitToCheck);
		feeobj ConserveRoom = new feeobj();
		ConserveRoom.setContent("预约");
		ConserveRoom.setValue(2);
		rooms.add(ConserveRoom);
		// The submit handler keeps the room model, so the chosen value can be applied to that
		// room.
		ChangeRoomStateSubmitHandler handler = new ChangeRoomStateSubmitHandler(this, model);
		// map the room status to the index of its option
		int roomStatus = model.getRoom_status();
		// Turns a status value into the option's position: 0 stays 0, 3 becomes 1 and 2 stays 2.
		// For example, a room with status 3 opens with the second option selected.
		if(roomStatus == 0){
			roomStatus = 0;
		}else if(roomStatus ==3){
			roomStatus = 1;
		}else if(roomStatus == 2){
			roomStatus = 2;
		}
		new CommitInputDialog(ChangeRoomStateActivity.this, rooms, roomStatus, "更改房态", false, handler, true).show();
	}

	/**
	 * Posts the room number and new status. The shared handler's current type is set to 8,
	 * matching the state-change case in handleMessage.
	 */
	public void RequestChangeRoomState(String roomNo, int state) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("room_no", roomNo);
		params.put("room_status",state);
		callbackHandler.setCurrentType(8);
		HttpClientConnector.HttpClientRequestCommon("https://shop-server.example/api/room/updatestate.aspx", params , callbackHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Fetches the customer mobile for a reserved room. The loading view covers the screen until
	 * handler case 100 dismisses it, and without a network only the error view is shown.
	 */
	void loadRoomPreorder(int rsvRoomLockId) {
		boolean hasNetWork = NetworkUtils.hasNetWork();
		if (hasNetWork) {
			loadingView.showLoading();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("roomid", rsvRoomLockId);
			callbackHandler.setCurrentType(100);
			HttpClientConnector.HttpClientRequestCommon("https://shop-server.example/api1.9.3/pre/getroompre.aspx", params , callbackHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			loadingView.showError();
		}
	}

	/**
	 * Builds the reserve-room notice from rooms.get(selectedIndex). The last four characters of
	 * the mobile are added as a hint unless the mobile is empty or "0000"; for example, a mobile
	 * ending in 1234 adds "1234". The dialog cannot be closed by touching outside it, so the user
	 * must pick cancel or confirm.
	 */
	private void showReserveConfirm(String mobile) {
		if (selectedIndex != -1) {
			String mobileHint = "";
			if (!TextUtils.isEmpty(mobile) && !TextUtils.equals("0000", mobile)) {
				mobileHint = "客户手机后4位为" + mobile.substring(mobile.length() - 4);
			}
			String content = rooms.get(selectedIndex).getRoom_no() + "号房间当前处于【留房】状态，" + mobileHint + "请和客人确认留房记录";
			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.setMessage(content);
			builder.hideTitle();
			builder.is_bule_backgroud();
			builder.setNegativeButton("取消入单", new DialogDismissListener(this));
			builder.setPositiveButton("确定入单", new RoomSelectDialogListener(this));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			loadingView.showError();
		}
	}

	/**
	 * Plain notice dialog with a single acknowledge button. The text is centered and colored, and
	 * touching outside the dialog does not close it.
	 */
	public void showDialog1(String msg) {

		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setMessage(msg);
		builder.hideTitle();
		builder.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setColorString("#37BFC8");
		builder.setPositiveButton("知道了", new ChangeRoomStateDismissListener(this));

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

}
