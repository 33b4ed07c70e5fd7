/*
 * Lets the user pick a room from a grid filtered by floor and room state, loading data through
 * RoomService, whose replies arrive as messages at SelectRoomHandler. onCreate reads the extras,
 * seeds floors from cached shop info, and builds both filter columns. When online, it then
 * requests the state statistics, the first room page and, if no floors were cached, the floor
 * list. The handler parses each reply by its message code and updates shared fields: rooms backs
 * the adapter, floors rebuilds the floor filter, and pageNo is rolled back when a later page
 * fails.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FunctionRoomAdapter;
import com.valdatro.magician.api.RoomService;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.bean.FunctionRoomBean;
import com.valdatro.magician.bean.RoomListBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.PopSelectionView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Room picker started for a result. It lists the rooms of the type passed in "room_type_id",
 * filtered by floor and room state; "entry_type_id" 0 lists rooms for an appointment, 1 function
 * rooms. One room is picked and confirmed; its number goes back as "room_no" with result code 102.
 */
public class SelectRoomActivity extends BaseActivity {
	private static final int PAGE_SIZE = 100;

	/**
	 * Backs roomAdapter directly, so it is only changed in place (cleared or appended), and each
	 * change is followed by notifyDataSetChanged.
	 */
	ArrayList<FunctionRoomBean> rooms = new ArrayList<FunctionRoomBean>();
	FunctionRoomAdapter roomAdapter;
	/**
	 * Reset to null on every reset load, so no room chosen under an earlier filter stays selected.
	 */
	FunctionRoomBean selectedRoom;
	List<FloorBean> floors = new ArrayList<FloorBean>();
	/** -1 means all floors. */
	int floorId = -1;
	/** -1 means all room states. */
	int roomStateId = -1;

	private int entryType;
	private int roomTypeId;
	private int shopId;
	private int pageNo = 1;
	private CustomLoadingView loadingView;
	private PopSelectionView filterView;
	private TextView statisticsView;
	private final RoomService repository = new RoomService();
	private final SelectRoomHandler handler = new SelectRoomHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_room);
		setTitleText("选择房间");
		entryType = getIntent().getIntExtra("entry_type_id", 0);
		roomTypeId = getIntent().getIntExtra("room_type_id", 0);
		// The caller may preselect a state. resetStateFilter then marks the entry whose id
		// matches, and the first load already uses it.
		roomStateId = getIntent().getIntExtra("room_state_id", -1);
		shopId = MagicianShopInfo.getInstance(this).getShopId();
		// Cached floors save a network request. Without them the floor column holds only the "all"
		// entry until the floor reply arrives.
		if (MagicianShopInfo.getInstance(this).getFloorList() != null) {
			floors.addAll(MagicianShopInfo.getInstance(this).getFloorList());
		}

		statisticsView = (TextView) findViewById(R.id.tv_room_statistics);
		loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
		loadingView.setmReloadCallback(new SelectRoomReloadListener(this));
		filterView = (PopSelectionView) findViewById(R.id.pop_selection);
		filterView.initView(2, "全部楼层", "全部房态");
		filterView.setOnPopSelectItemListener(new SelectRoomZoneCallback(this));
		resetFloorFilter();
		resetStateFilter();

		GridView gridView = (GridView) findViewById(R.id.gv_rooms);
		roomAdapter = new FunctionRoomAdapter(this, rooms);
		gridView.setAdapter(roomAdapter);
		gridView.setOnItemClickListener(new SelectRoomItemClickListener(this));
		findViewById(R.id.btn_confirm).setOnClickListener(new SelectRoomConfirmListener(this));

		if (NetworkUtils.hasNetWork()) {
			loadRoomStatistics();
			loadRooms(true, true);
			// Floors are fetched only when the cache gave none, so the handler's append cannot
			// duplicate cached entries here.
			if (floors.size() == 0)
				loadFloors();
		} else {
			loadingView.showError();
		}
	}

	final void loadRoomStatistics() {
		repository.getRoomStatesStatistics(shopId, handler);
	}

	final void loadFloors() {
		repository.getFloorList(shopId, handler);
	}

	/**
	 * A reset starts again at page 1 and drops the selection; otherwise the next page is added.
	 */
	final void loadRooms(boolean showLoading, boolean reset) {
		if (showLoading) {
			loadingView.showLoading();
		}
		if (reset) {
			pageNo = 1;
			selectedRoom = null;
		} else {
			// A failed next-page reply decrements pageNo again in the handler, keeping it equal to
			// the last page actually shown.
			pageNo++;
		}
		// entryType 1 asks for function rooms, and any other value asks for appointment rooms.
		if (entryType == 1) {
			repository.getFunctionRoomList(shopId, roomTypeId, floorId, roomStateId, pageNo, PAGE_SIZE, reset, handler);
		} else {
			repository.getpreRoomList(shopId, roomTypeId, floorId, roomStateId, pageNo, PAGE_SIZE, reset, handler);
		}
	}

	private void resetFloorFilter() {
		List<ZoneFilterBean> zoneList = new ArrayList<ZoneFilterBean>();
		// The "all floors" entry uses id -1 and is checked when floorId is -1. Each floor after
		// it, in list order, is checked when its id equals floorId.
		zoneList.add(new ZoneFilterBean(-1, "全部楼层", floorId == -1));
		for (FloorBean floor : floors) {
			zoneList.add(new ZoneFilterBean(floor.getFloor_id(), floor.getFloor_name(), floorId == floor.getFloor_id()));
		}
		filterView.setLeftDatas(zoneList);
	}

	private void resetStateFilter() {
		String[] names = new String[] { "全部房态", "空净", "占用", "锁定", "待扫", "维修", "留房", "休息", "住房" };
		List<ZoneFilterBean> stateList = new ArrayList<ZoneFilterBean>();
		for (int i = 0; i < names.length; i++) {
			// Ids run from -1 to 7 in array order: "全部房态" gets -1, "空净" 0 and "住房" 7. The entry
			// equal to roomStateId is checked.
			stateList.add(new ZoneFilterBean(i - 1, names[i], roomStateId == i - 1));
		}
		filterView.setMiddDatas(stateList);
	}

	private void showRooms(String data, boolean reset) throws org.json.JSONException {
		// Only the result_list array is read, re-serialised and parsed by fastjson. A missing key
		// throws JSONException, which the handler catches and turns into the error view.
		List<FunctionRoomBean> page = JSON.parseArray(new JSONObject(data).getJSONArray("result_list").toString(),
				FunctionRoomBean.class);
		// Clearing comes after a successful parse, so a reply that fails to parse leaves the
		// previous rooms in place.
		if (reset) {
			rooms.clear();
		}
		if (page != null) {
			rooms.addAll(page);
		}
		roomAdapter.notifyDataSetChanged();
		// An empty list means nothing matched. A later page that adds nothing still leaves the
		// earlier rooms shown.
		if (rooms.size() == 0) {
			loadingView.showNoContent("没有当前筛选条件的房间!", -1);
		} else {
			loadingView.dismiss();
		}
	}

	static class SelectRoomHandler extends TypedHandler {
		private final WeakReference<SelectRoomActivity> activityRef;

		SelectRoomHandler(SelectRoomActivity activity) {
			activityRef = new WeakReference<SelectRoomActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SelectRoomActivity activity = activityRef.get();
			// Replies that arrive after the activity is collected or finishing are dropped, so
			// views of a closed screen are never touched.
			if (activity == null || activity.isFinishing())
				return;
			NetInfo netInfo = (NetInfo) msg.obj;
			try {
				switch (msg.what) {
				case 1: // 房间统计
					if (netInfo != null && netInfo.getCode() == 0 && !TextUtils.isEmpty(netInfo.getData())) {
						RoomListBean statistics = JSON.parseObject(netInfo.getData(), RoomListBean.class);
						// Builds text such as "共20间，空净5间" from the room count and the unused room
						// count.
						activity.statisticsView.setText("共" + statistics.getRoom_count() + "间，空净"
								+ statistics.getUnused_room_count() + "间");
					}
					break;
				case 3: // 楼层
					if (netInfo != null && netInfo.getCode() == 0 && !TextUtils.isEmpty(netInfo.getData())) {
						List<FloorBean> floorList = JSON.parseArray(netInfo.getData(), FloorBean.class);
						if (floorList != null) {
							activity.floors.addAll(floorList);
							activity.resetFloorFilter();
						}
					}
					break;
				case 17: // 厅房列表
				case 25: // 预约房间列表
				case 18:
				case 32:
					// Codes 17 and 25 answer a reset load, and 18 and 32 answer a next page.
					boolean reset = msg.what == 17 || msg.what == 25;
					if (netInfo != null && netInfo.getCode() == 0) {
						activity.showRooms(netInfo.getData(), reset);
					} else if (reset) {
						activity.loadingView.showError();
					} else {
						activity.pageNo--;
						activity.loadingView.dismiss();
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.loadingView.showError();
			}
		}
	}
}
