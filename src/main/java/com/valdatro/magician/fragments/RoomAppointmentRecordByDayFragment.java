/*
 * Shows one room's appointment records as a pull-to-refresh list and lets the user act on a row
 * through a popup menu. Every server call replies through the single RoomResponseHandler. Each
 * request first sets the handler's current type: 0 for the first page, 1 for the next page, 2 for
 * cancel, 3 for reservation details. handleMessage then branches on msg.what with the same
 * numbers. Pages use a preid cursor, where 0 asks for the first page and lastPreId, taken from the
 * last loaded row, asks for the next. The records list is shared with the adapter and changed in
 * place before the adapter is notified, and the first page also pushes header data to the host
 * activity.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.AppointmentRecordByDayAdapter;
import com.valdatro.magician.adapter.OperatingAuthorSearchKeysAdapter;
import com.valdatro.magician.activities.AppointmentModifyActivity;
import com.valdatro.magician.activities.RoomConsumptionDetailsActivity;
import com.valdatro.magician.bean.AppoinmentRecordBydayBean;
import com.valdatro.magician.bean.AppointInfoBean;
import com.valdatro.magician.bean.AppointmentByDayBean;
import com.valdatro.magician.bean.AppointmentDetailBean;
import com.valdatro.magician.bean.RoomConsumHeadBean;
import com.valdatro.magician.constants.AppointmentType;
import com.valdatro.magician.info.AppointmentByDayBeanInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The host must be RoomConsumptionDetailsActivity, because the popup menu and the first-page
 * handler read activity, which stays null under any other host.
 */
public class RoomAppointmentRecordByDayFragment extends BaseFragment implements AppointmentRecordByDayAdapter.OnBtnClickListener {

	private int roomId = 0;
	
	AppointmentRecordByDayAdapter adapter;
	
	/**
	 * Paging cursor that starts from the second argument; each successful page sets it to the
	 * preid of the last row in records, and loadMoreRecords sends it as preid.
	 */
	private int lastPreId = 0;
	
	PullToRefreshListView listView ;
	
	CustomLoadingView loadingView;
	
	View rootView;
	
	private RoomConsumptionDetailsActivity activity;
	
	/**
	 * Set only when a first page is loaded; appended pages leave it unchanged.
	 */
	String roomNo = "";
	
	/**
	 * Holds the fragment only weakly, so a reply that arrives after the fragment is collected is
	 * dropped.
	 */
	private RoomResponseHandler handler = new RoomResponseHandler(this);
	
    /**
     * param1 becomes roomId and param2 the starting lastPreId, both read in initViews; with no
     * arguments both stay 0.
     */
    public static RoomAppointmentRecordByDayFragment newInstance(int param1, int param2) {
        RoomAppointmentRecordByDayFragment fragment = new RoomAppointmentRecordByDayFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putInt("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept public and empty because the framework recreates fragments through this constructor;
     * data arrives only through the argument Bundle.
     */
    public RoomAppointmentRecordByDayFragment() {
    }

    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only result code 1 reloads the first page; any other result leaves the list as it is.
    	if(resultCode == 1){
    		requestRoomconData();
    	}
    }
    
	/**
	 * Owned by this fragment but also held by the adapter, so the handler edits it in place rather
	 * than replacing it.
	 */
	List<AppoinmentRecordBydayBean> records = new ArrayList<AppoinmentRecordBydayBean>();
	
	@Override
	public void onBtnClick(int position, View convertView, AppointmentRecordByDayAdapter.AppointmentViewHolder viewHolder) {
		showOperatorMenu(convertView, viewHolder,position);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and loaded once per instance. On later calls the cached view is
		// detached from its old parent, since a view that already has a parent cannot be added to
		// a new container.
		if(rootView == null){
			rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_room_consumption_by_day, null);
			if(getActivity() instanceof RoomConsumptionDetailsActivity){
				activity = (RoomConsumptionDetailsActivity) getActivity();
			}
			initViews();
			requestData();
		}else{
			ViewParent parent = rootView.getParent();
			if(parent != null && parent instanceof ViewGroup){
				((ViewGroup) parent).removeView(rootView);
			}
		}
		return rootView;
	}
	 
	public void requestData(){
		// Without network only the error view is shown and no request is sent; with network the
		// loading view is shown unless it is already visible.
		if(NetworkUtils.hasNetWork()){
			if(!loadingView.isShowing())loadingView.showLoading();
			requestRoomconData();
		}else{
			loadingView.showError();
		}
	}
	/**
	 * 拉取房间预约记录（第一页）
	 */
	public void requestRoomconData(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("roomid",roomId);
		// preid 0 asks for the first page, and type 0 routes the reply to replaceRoomPage, which
		// replaces the whole list.
		params.put("preid",0);
		handler.setCurrentType(0);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0/room/prelist.aspx", params,
				handler, REQUSET_TYPE.REQUSET_TYPE_GET, EXTEND_METHOD.METHOD_1, null);
	}
	/**
	 * 初始化列表、加载视图及错误重试和刷新监听
	 */
	private void initViews(){
		// Arguments are read here rather than in onCreate, so they are applied only on the first
		// view creation.
		if(getArguments() != null){
			roomId = getArguments().getInt("param1");
			lastPreId = getArguments().getInt("param2");
		}
		loadingView = (CustomLoadingView) rootView.findViewById(R.id.custom_loading_view);
		loadingView.setmReloadCallback(new RoomRecordReloadCallback(this));
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
		// The adapter receives the same records list, so later handler changes appear after
		// notifyDataSetChanged.
		adapter = new AppointmentRecordByDayAdapter(records, this);
		adapter.setOnOperateButtonClick(this);
		listView.setAdapter(adapter);
		
		listView.setOnRefreshListener(new RoomRecordRefreshListener(this));
	}
   
	final void loadReserveInfo(int position){
		HashMap<String, Object> params = new HashMap<String, Object>();
		handler.setCurrentType(3);
		// position must index records; the row's preid is sent as order_id, and type 3 makes a
		// successful reply open the modify screen.
		params.put("order_id", records.get(position).getPreid());
		params.put("reserve_type", AppointmentType.ROOM.getValue());
		
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api1.9.3/pre/reserve_info.aspx", params,
				handler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	
	
	final void loadMoreRecords(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("roomid",roomId);
		// Sends the cursor left by the last loaded page; type 1 makes the reply append instead of
		// replace.
		params.put("preid",lastPreId);
		handler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0/room/prelist.aspx", params,
				handler, REQUSET_TYPE.REQUSET_TYPE_GET, EXTEND_METHOD.METHOD_1, null);
	}   
	
	private void showOperatorMenu(View parent, AppointmentRecordByDayAdapter.AppointmentViewHolder holder,int position){
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.appoint_by_day, null);
		PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		ListView listView = (ListView) view.findViewById(R.id.lv_keys);
		// The menu entries come from the host activity, so this call needs the activity cast made
		// in onCreateView.
		final List beans = activity.getOperatingAuthorBeans();
		final OperatingAuthorSearchKeysAdapter searchKeysAdapter = new OperatingAuthorSearchKeysAdapter(getContext(), beans);
		listView.setAdapter(searchKeysAdapter);
		searchKeysAdapter.setOnItemClickLintener(new RoomAppointmentMenuItemClickListener(this,beans,position,popupWindow));
		popupWindow.setTouchable(true);  
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A spec of 0 is UNSPECIFIED, so the popup measures to its content size before being
        // placed.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int[] location = new int[2]; 
        parent.getLocationOnScreen(location);
        // Centres the popup over the row and places it above. For example, a row at (0, 800) that
        // is 1080 wide and 120 high, with a 300 by 200 popup, gives x = 0 + 540 - 150 = 390 and y
        // = 800 - 200 - 120 - 40 = 440.
        popupWindow.showAtLocation(parent,Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - width / 2,location[1]- height - parent.getHeight()-40); 
        popupWindow.setOnDismissListener(new DismissListener(this, holder));
	}
	
	final void cancelReservation(int position){
		HashMap<String, Object> params = new HashMap<String, Object>();
		handler.setCurrentType(2);
		// Sends order_id, reserve_type and iskeeporder, all taken from the row at position or the
		// room type; type 2 makes a successful reply reload the first page.
		params.put("order_id", records.get(position).getPreid());
		params.put("reserve_type", AppointmentType.ROOM.getValue());
		params.put("iskeeporder", records.get(position).getMinutes());
		
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api1.9.3/pre/delete_reserve_order.aspx", params,
				handler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	
	private static class RoomResponseHandler extends TypedHandler{

		WeakReference<RoomAppointmentRecordByDayFragment> fragmentRef;
		
		public RoomResponseHandler(RoomAppointmentRecordByDayFragment fragment) {
			fragmentRef = new WeakReference<RoomAppointmentRecordByDayFragment>(fragment);
		}
		
		/**
		 * Used for a type 0 reply. A parse failure, or a missing result list, throws before
		 * records is cleared, so the rows already shown stay and the exception is only printed.
		 */
		private static void replaceRoomPage(RoomAppointmentRecordByDayFragment fragment,NetInfo info){
			//第0页数据，则替换列表
			try {
				AppointmentByDayBeanInfo byDayBeanInfo = JSON.parseObject(info.getData(), AppointmentByDayBeanInfo.class);
				AppointmentByDayBean byDayBean = new AppointmentByDayBean();
				byDayBean.setRoom_no(byDayBeanInfo.getRoom_no());
				byDayBean.setRoom_type_name(byDayBeanInfo.getRoom_type_name());
				byDayBean.setSurplustime(byDayBeanInfo.getSurplustime());
				byDayBean.setServicetime(byDayBeanInfo.getServicetime());
				byDayBean.setRoom_id(byDayBeanInfo.getRoom_id());
				byDayBean.setRoom_status(byDayBeanInfo.getRoom_status());
				byDayBean.setTotal_num(byDayBeanInfo.getTotal_num());
				byDayBean.setTotal_page(byDayBeanInfo.getTotal_page());
				List<AppoinmentRecordBydayBean> recordBydayBeans = new ArrayList<AppoinmentRecordBydayBean>();
				// Copies each parsed row into a new record bean; a null result list fails here and
				// falls into the catch block.
				for (int i = 0; i < byDayBeanInfo.getResult_list().size(); i++) {
					AppoinmentRecordBydayBean bydayBean = new AppoinmentRecordBydayBean(byDayBeanInfo.getResult_list().get(i).getPreid(),
							byDayBeanInfo.getResult_list().get(i).getName(),
							byDayBeanInfo.getResult_list().get(i).getRemark(),
							byDayBeanInfo.getResult_list().get(i).getState(),
							byDayBeanInfo.getResult_list().get(i).getMinutes(),
							byDayBeanInfo.getResult_list().get(i).getArrivetime(),
							byDayBeanInfo.getResult_list().get(i).getBegintime(),
							byDayBeanInfo.getResult_list().get(i).getNextday(),
							byDayBeanInfo.getResult_list().get(i).getAdduser(),
							byDayBeanInfo.getResult_list().get(i).getAddtime());
					recordBydayBeans.add(bydayBean);
				}
				byDayBean.setResult_list(recordBydayBeans);
				//刷新头部
				RoomConsumHeadBean roomConsumHeadBean = new RoomConsumHeadBean();
				roomConsumHeadBean.setRoom_id(byDayBeanInfo.getRoom_id());
				roomConsumHeadBean.setRoom_no(byDayBeanInfo.getRoom_no());
				roomConsumHeadBean.setRoom_status(byDayBeanInfo.getRoom_status());
				roomConsumHeadBean.setRoom_type_name(byDayBeanInfo.getRoom_type_name());
				roomConsumHeadBean.setServicetime(byDayBeanInfo.getServicetime());
				roomConsumHeadBean.setSurplustime(byDayBeanInfo.getSurplustime());
				fragment.roomNo = byDayBeanInfo.getRoom_no();
				fragment.activity.setUpHeadView(roomConsumHeadBean);
				//刷新列表
				fragment.records.clear();
				fragment.records.addAll(byDayBean.getResult_list());
				if(fragment.records.size() >0){
					// Moves the cursor to the last row so a later loadMoreRecords continues after
					// it.
					fragment.lastPreId = fragment.records.get(fragment.records.size() - 1).getPreid();
					fragment.loadingView.dismiss();
					fragment.adapter.notifyDataSetChanged();
				}else{
					fragment.adapter.notifyDataSetChanged();
					// An empty first page clears the list and shows the no-content view.
					fragment.loadingView.showNoContent();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Used for a type 1 reply; same parsing and header update as replaceRoomPage, but rows are
		 * added after the existing ones and roomNo is left as it was.
		 */
		private void appendRoomPage(RoomAppointmentRecordByDayFragment fragment,NetInfo info){
			try {
				AppointmentByDayBeanInfo byDayBeanInfo = JSON.parseObject(info.getData(), AppointmentByDayBeanInfo.class);
				AppointmentByDayBean byDayBean = new AppointmentByDayBean();
				byDayBean.setRoom_no(byDayBeanInfo.getRoom_no());
				byDayBean.setRoom_type_name(byDayBeanInfo.getRoom_type_name());
				byDayBean.setSurplustime(byDayBeanInfo.getSurplustime());
				byDayBean.setServicetime(byDayBeanInfo.getServicetime());
				byDayBean.setRoom_id(byDayBeanInfo.getRoom_id());
				byDayBean.setRoom_status(byDayBeanInfo.getRoom_status());
				byDayBean.setTotal_num(byDayBeanInfo.getTotal_num());
				byDayBean.setTotal_page(byDayBeanInfo.getTotal_page());
				List<AppoinmentRecordBydayBean> recordBydayBeans = new ArrayList<AppoinmentRecordBydayBean>();
				for (int i = 0; i < byDayBeanInfo.getResult_list().size(); i++) {
					AppoinmentRecordBydayBean bydayBean = new AppoinmentRecordBydayBean(byDayBeanInfo.getResult_list().get(i).getPreid(),
							byDayBeanInfo.getResult_list().get(i).getName(),
							byDayBeanInfo.getResult_list().get(i).getRemark(),
							byDayBeanInfo.getResult_list().get(i).getState(),
							byDayBeanInfo.getResult_list().get(i).getMinutes(),
							byDayBeanInfo.getResult_list().get(i).getArrivetime(),
							byDayBeanInfo.getResult_list().get(i).getBegintime(),
							byDayBeanInfo.getResult_list().get(i).getNextday(),
							byDayBeanInfo.getResult_list().get(i).getAdduser(),
							byDayBeanInfo.getResult_list().get(i).getAddtime());
					recordBydayBeans.add(bydayBean);
				}
				
				byDayBean.setResult_list(recordBydayBeans);
				//刷新头部
				RoomConsumHeadBean roomConsumHeadBean = new RoomConsumHeadBean();
				roomConsumHeadBean.setRoom_id(byDayBeanInfo.getRoom_id());
				roomConsumHeadBean.setRoom_no(byDayBeanInfo.getRoom_no());
				roomConsumHeadBean.setRoom_status(byDayBeanInfo.getRoom_status());
				roomConsumHeadBean.setRoom_type_name(byDayBeanInfo.getRoom_type_name());
				roomConsumHeadBean.setServicetime(byDayBeanInfo.getServicetime());
				roomConsumHeadBean.setSurplustime(byDayBeanInfo.getSurplustime());
				fragment.activity.setUpHeadView(roomConsumHeadBean);
				//刷新列表
				fragment.records.addAll(byDayBean.getResult_list());
				if(fragment.records.size() >0){
					// The cursor follows the last row of the combined list. For example, if the
					// old rows end at preid 57 and the new page holds 52 and 48, lastPreId becomes
					// 48.
					fragment.lastPreId = fragment.records.get(fragment.records.size() - 1).getPreid();
					fragment.loadingView.dismiss();
					fragment.adapter.notifyDataSetChanged();
				}else{
					// Reached only when both the old and the new rows are empty, so there is
					// nothing for the adapter to redraw.
					fragment.loadingView.showNoContent();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void handleMessage(Message msg) {
			RoomAppointmentRecordByDayFragment fragment = fragmentRef.get();
			// A reply for a fragment that is already gone is ignored.
			if(fragment == null)return;
			if(fragment.loadingView.isShowing())fragment.loadingView.dismiss();
			NetInfo info = (NetInfo) msg.obj;
			if(msg.what == 0){
				if(info.getCode() == 0){
					replaceRoomPage(fragment, info);
				}else{
					// Codes -1 and -2 show a generic load-failure toast and -100 shows the
					// server's message; other non-zero codes show no toast, but every failure
					// falls through to the empty or error view.
					if(info.getCode() == -1 || info.getCode() == -2){
						ToastMessages.showCustomMessage("加载失败");
					}else if(info.getCode() == -100){
						ToastMessages.showCustomMessage(info.getMsg());
					}
					showNoDataOrError(fragment);
				}
			}else if(msg.what == 1){
				if(info.getCode() == 0){
					appendRoomPage(fragment, info);
				}else{
					if(info.getCode() == -1 || info.getCode() == -2){
						ToastMessages.showCustomMessage("加载失败");
					}else if(info.getCode() == -100){
						ToastMessages.showCustomMessage(info.getMsg());
					}
					// A failed next page keeps the rows already loaded and shows the empty or
					// error view only when nothing is loaded.
					if(fragment.records.isEmpty())showNoDataOrError(fragment);
				}
			}else if(msg.what  == 2){
				// On success the list is reloaded from the first page through requestData. Any
				// failure, including a null info, shows the error view.
				if(fragment.loadingView.isShowing())fragment.loadingView.dismiss();
				if(info != null && info.getCode() == 0){
					ToastMessages.showCustomMessage("取消成功");
					fragment.requestData();
				} else {
					fragment.loadingView.showError();
				}
			}else if(msg.what == 3){
				if(fragment.loadingView.isShowing())fragment.loadingView.dismiss();
				if(info != null && info.getCode() == 0){
					fragment.loadingView.dismiss();
					String data = info.getData();
					// Empty data shows the error view; data that parses to null does nothing.
					if(!TextUtils.isEmpty(data)){
						AppointInfoBean infoBean = JSON.parseObject(data, AppointInfoBean.class);
						if(infoBean != null){
							Intent intent = new Intent(fragment.getContext(),AppointmentModifyActivity.class);
							intent.putExtra("entry_type", 1);
							AppointmentDetailBean detailBean = new AppointmentDetailBean();	
							detailBean.setCreatTime(infoBean.getAdd_time());
							/*-----------结束时间-----------*/
							String endTime = DateUtils.computeAddtime(infoBean.getBegin_time(), infoBean.getKeep_minute()*60*1000);
							String time = DateUtils.formatMomentSpec(infoBean.getBegin_time(), "yyyy-MM-dd HH:mm:ss");
							/*------------离店时间------------*/
							String outTime = DateUtils.formatMomentSpec(time, "MM/dd HH:mm") + "-"+DateUtils.formatMomentSpec(endTime, "HH:mm");
							detailBean.setReverseStartTime(time);
							detailBean.setRevverseEndTime(endTime);
							detailBean.setLeaveTime(outTime);
							detailBean.setRoomCode(infoBean.getRoom_no());
							detailBean.setRemark(infoBean.getRemark());
							detailBean.setState(infoBean.getStatus_code());
							detailBean.setCustomName(infoBean.getCustomer_name());
							detailBean.setCustomMobile(infoBean.getCustomer_telephone());
							detailBean.setTechNo(infoBean.getTechnician_no());
							detailBean.setIsTime(1);
							detailBean.setID(infoBean.getOrder_id());
							intent.putExtra("APPOINTMENT_DETAIL_BEAN", detailBean);
							// Started through the host activity with request code 100 and
							// entry_type 1.
							fragment.getActivity().startActivityForResult(intent, 100);
						}
					}else{
						fragment.loadingView.showError();
					}
				}else{
					fragment.loadingView.showError();
				}
			}
		}
		
		/**
		 * Chooses between the two empty states: with network the list really is empty and shows no
		 * content; without it the error view is shown.
		 */
		private static void showNoDataOrError(RoomAppointmentRecordByDayFragment fragment){
			if(NetworkUtils.hasNetWork()){
				fragment.loadingView.showNoContent();
			}else{
				fragment.loadingView.showError();
			}
		}
	}
	 

}
