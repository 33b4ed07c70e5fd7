/*
 * Shows one floor's seats for the shop in a four-column pull-to-refresh grid, loaded page by page
 * from the server, and hands the seats chosen in SeatChooseAdapter back to SeatChoseActivity.
 * newInstance stores the floor data and the already selected seats as arguments. onCreateView
 * reads them and builds the view once through initViews, which starts the first load. Every
 * request goes through getSeatsListFromServer with a type, and SeatHandler handles the reply under
 * that type: 2 and 3 replace the grid, 4 appends a page. The isRequesting flag allows one request
 * at a time, and each of the three handler cases clears it.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SeatChooseAdapter;
import com.valdatro.magician.activities.SeatChoseActivity;
import com.valdatro.magician.bean.SeatBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.SpecalData;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.FragmentRootView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class SeatChooseFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<GridView> {

	private final String tag = "SeatChooseFragment";
	/**
	 * The SpecalData supplies the floor id and the choose limit. The list stored under chooseMax
	 * is read back in onCreateView as the seats already selected.
	 */
	public static SeatChooseFragment newInstance(SpecalData index,
			ArrayList<SeatBean> seatBeans) {
		SeatChooseFragment fragment = new SeatChooseFragment();
		Bundle args = new Bundle();
		args.putSerializable("floorIndex", index);
		args.putParcelableArrayList("chooseMax", seatBeans);
		fragment.setArguments(args);
		return fragment;
	}

	private SeatRootView loadingView;
	private PullToRefreshGridView refreshGridView;
	private GridView gridView;
	private SeatChooseAdapter adapter;
	private Button commitButton;
	
	/**
	 * Handler replies fill this same list object with clear and addAll, then notify the adapter
	 * that was built with it.
	 */
	private ArrayList<SeatBean> seats = new ArrayList<SeatBean>();
	private ArrayList<SeatBean> selectedSeats = new ArrayList<SeatBean>();
	
	private int shopId;
	private int floorId;
	
	/**
	 * SeatHandler holds this fragment only through a WeakReference, so a reply that arrives after
	 * the fragment is gone is dropped.
	 */
	private SeatHandler handler = new SeatHandler(this);
	
	private int pageNum = 1;
	private final int pageSize = 20;
	
	private boolean isRequesting;
	
	/**
	 * Stays Integer.MAX_VALUE unless the arguments supply a limit. The value is passed to the
	 * adapter once, in initViews.
	 */
	private int maxChooseCount = Integer.MAX_VALUE;
	
	private boolean needInit = false;//是否在onResume时重新加载数据
	
	/**
	 * The body sends the fields this.pageNum and this.pageSize, not the parameters of the same
	 * names. Callers therefore set the field pageNum before calling. The type is given to the
	 * handler before the request, and handleMessage switches on msg.what with the same values 2, 3
	 * and 4.
	 */
	public void getSeatsListFromServer(boolean isShowLoading , int pageNum , int pageSize , int type){
		if(isShowLoading){
			loadingView.showLoadingView();
		}
		handler.setCurrentType(type);
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("floor_id", floorId);
		paramsMap.put("shop_id", shopId);
		paramsMap.put("page_size", this.pageSize);
		paramsMap.put("page_num", this.pageNum);
		HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api/hos_app/v1/room/unwanted_hand_card_list", paramsMap,
				handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	public void initNetWorkData(){
		
		// Returns at once while a request is pending, so a repeat call cannot start a second load.
		if(isRequesting){
			return;
		}
		
		int networkStatus = NetworkUtils.getNetworkerStatus();
		// A status of -1 shows the error view and sends nothing. Otherwise the list restarts at
		// page 1 as an initial load of type 2.
		if(networkStatus == -1){
			loadingView.showErrorView();
		}else{
			pageNum = 1;
			getSeatsListFromServer(true, pageNum, pageSize, 2);
			isRequesting = true;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			postChooseResult();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shopId = MagicianShopInfo.getInstance(AppLoader.getInstance()).getShopId();
		Bundle args = getArguments();
		if (args != null) {
			SpecalData floorData = (SpecalData) args
					.getSerializable("floorIndex");
			floorId = floorData.getmFloorId();
			maxChooseCount = floorData.getmMaxChooseCount();
			selectedSeats = args.getParcelableArrayList("chooseMax");
		}
		// The first call builds the views and starts loading. Later calls reuse loadingView,
		// detaching it from its old parent first, because Android will not add a view that already
		// has a parent.
		if(loadingView == null){
			initViews();
		}else if(loadingView != null){
			ViewParent parent = loadingView.getParent();
			if(parent != null && parent instanceof ViewGroup){
				((ViewGroup)parent).removeView(loadingView);
			}
		}
		
		return loadingView;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		// A header pull reloads page 1 as type 3. A footer pull moves to the next page as type 4.
		// When offline, onPostRefreshComplete(100) closes the pull indicator without a request.
		if (refreshGridView.isHeaderShown()) {
			if(!NetworkUtils.isNetworkerConnect()){
				ToastMessages.showCustomMessage(getActivity().getString(R.string.network_doesn_not_work));
				refreshGridView.onPostRefreshComplete(100);
				return;
			}
			if(!isRequesting){
				pageNum = 1;
				this.getSeatsListFromServer(false, pageNum, pageSize, 3);
				isRequesting = true;
			}
		} else if (refreshGridView.isFooterShown()) {
			if(!NetworkUtils.isNetworkerConnect()){
				ToastMessages.showCustomMessage(getActivity().getString(R.string.network_doesn_not_work));
				refreshGridView.onPostRefreshComplete(100);
				return;
			}
			if(!isRequesting){
				// pageNum moves forward before the request. Case 4 of SeatHandler moves it back if
				// that page does not load.
				pageNum++;
				this.getSeatsListFromServer(false, pageNum, pageSize, 4);
				isRequesting = true;
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// needInit is set through setIsInIt. It triggers a single reload on the next resume and is
		// then cleared.
		if(needInit){
			initNetWorkData();
			needInit = false;
		}
	}

	public void postChooseResult() {
		// With nothing chosen, a toast is shown and nothing is sent. Otherwise the adapter's
		// chosen seats go to the host activity, if it is still attached.
		if(adapter.getChosenSeats().size() == 0){
			ToastMessages.showCustomMessage("请选择台号!");
			return;
		}else{
			SeatChoseActivity activity = (SeatChoseActivity) getActivity();
			if(activity != null){
				activity.commitSeatsListBack(adapter.getChosenSeats());
			}
		}
	}

	public void setIsInIt(boolean isNeed){
		needInit = isNeed;
	}
	
	/**
	 * The commit button starts as GONE. initViews ends by starting the first load, so that load
	 * happens only when the view is first built.
	 */
	private void initViews() {
		loadingView = new SeatRootView(getActivity());
		loadingView.setLoadingTitle("加载中... ");
		refreshGridView = (PullToRefreshGridView) loadingView
				.findViewById(R.id.gv_parent_seat_choose);
		gridView = refreshGridView.getRefreshableView();
		gridView.setNumColumns(4);
		adapter = new SeatChooseAdapter(getActivity(), this, seats, maxChooseCount, null, selectedSeats);
		gridView.setAdapter(adapter);

		commitButton = (Button) loadingView.findViewById(R.id.btn_commit);
		refreshGridView.setOnRefreshListener(this);
		commitButton.setOnClickListener(this);
		commitButton.setVisibility(View.GONE);
		
		initNetWorkData();
	}
	
	private static class SeatHandler extends TypedHandler{
		
		WeakReference<SeatChooseFragment> fragmentRef;
		
		public SeatHandler(SeatChooseFragment fragment){
			this.fragmentRef = new WeakReference<SeatChooseFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			SeatChooseFragment fragment = fragmentRef.get();
			// Replies are dropped once the fragment has been collected or its activity is gone or
			// finishing, since every case below touches the fragment's views.
			if(fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()){
				return;
			}
			switch (msg.what) {
			// The reply is unwrapped step by step: code 0, then non-empty data JSON, then a
			// non-empty result_list, then parsed SeatBeans. A non-empty list replaces the seats
			// and shows the grid. An empty list shows the no-content view. A failure at any
			// earlier step shows the error view.
			case 2: // initial load
				fragment.isRequesting = false;
				try {
					NetInfo info = (NetInfo) msg.obj;
					if (info != null && info.getCode() == 0) {
						String dataJson = info.getData();
						if (!TextUtils.isEmpty(dataJson)) {
							JSONObject jsonObj = JSON.parseObject(dataJson);
							if (jsonObj != null) {
								String dataString = jsonObj
										.getString("result_list");
								if (!TextUtils.isEmpty(dataString)) {
									ArrayList<SeatBean> seatList = (ArrayList<SeatBean>) JSON.parseArray(dataString, SeatBean.class);
									if (seatList != null && seatList.size() > 0) {
										fragment.seats.clear();
										fragment.seats.addAll(seatList);
										fragment.adapter.notifyDataSetChanged();
										fragment.loadingView.showContentView();
									}else{
										//暂无空房.
										fragment.loadingView.showNoContentView("暂无空房!", 0);
									}
								} else{
									fragment.loadingView.showErrorView();
								}
							} else{
								fragment.loadingView.showErrorView();
							}

						} else{
							fragment.loadingView.showErrorView();
						}
					} else{
						fragment.loadingView.showErrorView();
					}
					// The pull indicator is closed on every path, including the exception path.
					fragment.refreshGridView.onRefreshComplete();
				} catch (Exception e) {
					fragment.refreshGridView.onRefreshComplete();
					fragment.loadingView.showErrorView();
					e.printStackTrace();
				}
				break;
			// A pull-down refresh or reload is handled exactly like the initial load: the grid's
			// contents are replaced.
			case 3: // pull-down refresh
				fragment.isRequesting = false;
				try {
					NetInfo info = (NetInfo) msg.obj;
					if (info != null && info.getCode() == 0) {
						String dataJson = info.getData();
						if (!TextUtils.isEmpty(dataJson)) {
							JSONObject jsonObj = JSON.parseObject(dataJson);
							if (jsonObj != null) {
								String dataString = jsonObj
										.getString("result_list");
								if (!TextUtils.isEmpty(dataString)) {
									ArrayList<SeatBean> seatList = (ArrayList<SeatBean>) JSON.parseArray(dataString, SeatBean.class);
									if (seatList != null && seatList.size() > 0) {
										fragment.seats.clear();
										fragment.seats.addAll(seatList);
										fragment.adapter.notifyDataSetChanged();
										fragment.loadingView.showContentView();
									}else{
										//暂无空房.
										fragment.loadingView.showNoContentView("暂无空房!", 0);
									}
								} else{
									fragment.loadingView.showErrorView();
								}
							} else{
								fragment.loadingView.showErrorView();
							}

						} else{
							fragment.loadingView.showErrorView();
						}
					} else{
						fragment.loadingView.showErrorView();
					}
					fragment.refreshGridView.onRefreshComplete();
				} catch (Exception e) {
					fragment.refreshGridView.onRefreshComplete();
					fragment.loadingView.showErrorView();
					e.printStackTrace();
				}
				break;
				// A page with seats is appended. An empty page calls onRefreshNoMoreData, and any
				// failure just closes the indicator. Both undo the pageNum step. For example, a
				// footer pull moves pageNum from 2 to 3; if page 3 comes back empty, pageNum
				// returns to 2, so the next footer pull asks for page 3 again.
				case 4: // load next page
				fragment.isRequesting = false;
				try {
					NetInfo info = (NetInfo) msg.obj;
					if (info != null && info.getCode() == 0) {
						String dataJson = info.getData();
						if (!TextUtils.isEmpty(dataJson)) {
							JSONObject jsonObj = JSON.parseObject(dataJson);
							if (jsonObj != null) {
								String dataString = jsonObj
										.getString("result_list");
								if (!TextUtils.isEmpty(dataString)) {
									ArrayList<SeatBean> seatList = (ArrayList<SeatBean>) JSON.parseArray(dataString, SeatBean.class);
									if (seatList != null && seatList.size() > 0) {
										fragment.seats.addAll(seatList);
										fragment.adapter.notifyDataSetChanged();
										fragment.refreshGridView.onRefreshComplete();
										fragment.loadingView.showContentView();
									}else{
										//没有更多数据
										fragment.refreshGridView.onRefreshNoMoreData();
										fragment.pageNum--;
									}
								} else{
									fragment.refreshGridView.onRefreshComplete();
									fragment.pageNum--;
								}
							} else{
								fragment.refreshGridView.onRefreshComplete();
								fragment.pageNum--;
							}

						} else{
							fragment.refreshGridView.onRefreshComplete();
							fragment.pageNum--;
						}
					} else{
						fragment.refreshGridView.onRefreshComplete();
						fragment.pageNum--;
					}
				} catch (Exception e) {
					fragment.refreshGridView.onRefreshComplete();
					fragment.pageNum--;
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * The fragment's root view. It is an inner class, so createContentView and reload use the
	 * fragment's activity and fields directly.
	 */
	private class SeatRootView extends FragmentRootView{

		public SeatRootView(Activity act) {
			super(act);
		}

		@Override
		public View createContentView() {
			return View.inflate(SeatChooseFragment.this.getActivity(), R.layout.fragment_seat_choose, null);
		}

		@Override
		public void reload() {
			if(!NetworkUtils.isNetworkerConnect()){
				ToastMessages.showCustomMessage(SeatChooseFragment.this.getActivity().getString(R.string.network_doesn_not_work));
				return;
			}
			// A retry from the error view reloads page 1 as type 3 with the loading view shown. It
			// is skipped while another request is pending.
			if(!isRequesting){
				pageNum = 1;
				getSeatsListFromServer(true, pageNum, pageSize, 3);
				isRequesting = true;
			}
		}
		
	}
}
