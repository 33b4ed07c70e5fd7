/*
 * Shows a filterable, paged list of technicians and their states, and lets the user change a
 * technician's state. The group and class filters are built from team and class lists cached in
 * MagicianShopInfo, which are fetched over the network when needed; the state filter is a fixed
 * list. Each filter choice or search calls loadFirstPage. Every request method sets a type code on
 * the shared mHandler before sending, and ResultHandler.handleMessage compares msg.what against
 * those same codes to refresh or extend the list, rebuild filters, or open dialogs. The header and
 * list touch listeners both forward events to one horizontal scroll view, so the columns move
 * together, and the list listener also decides whether a touch counts as a tap that may open the
 * operations dialog.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.TechStateAdapter;
import com.valdatro.magician.bean.ClassBean;
import com.valdatro.magician.bean.TeamBean;
import com.valdatro.magician.bean.TechStateBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;
import com.valdatro.magician.callbacks.OperateCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.TechOperateListInfo;
import com.valdatro.magician.info.TechStateInfo;
import com.valdatro.magician.info.TechStateListInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.DoubleClickUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.MyHScrollView;
import com.valdatro.magician.widget.TechStateChangeDialog;
import com.valdatro.magician.widget.TechStatePopup;
import com.valdatro.magician.widget.ZoneFilterPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the click, list-item and popup-selection callbacks itself, so bindListeners registers
 * this activity as the listener for all three.
 */
public class TechStateManagerActivity extends BaseSoftInputControlActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ItemSelectListener {

	/**
	 * Pull-to-refresh wrapper in BOTH mode: pulling down reloads page 1 and pulling up loads the
	 * next page, through TechListRefreshListener.
	 */
	PullToRefreshListView refreshListView;
	
	private TextView groupingView;
	private TextView classView;
	private TextView stateView;
	private EditText empNoInput;
	private LinearLayout titleLayout;
	private MyHScrollView horizontalScroll;
	private ImageView arrowView;
	private TextView selectedTabView;
	private PopupWindow popupWindow;
	private TechStateAdapter adapter;
	private TechStateChangeDialog operateDialog;
	private OperateCallback operateCallback;
	private RelativeLayout headerLayout;
	private Button searchButton;
	private ListView listView;
	private ArrayList<ZoneFilterBean> groupingFilters;
	private ArrayList<ZoneFilterBean> classFilters;
	private ArrayList<ZoneFilterBean> stateFilters;
	CustomLoadingView loadingView;
	ArrayList<TeamBean> teamBeans; //获取分组信息
	ArrayList<ClassBean> classBeans; //获取班次信息
	
	/**
	 * Set only by the list touch listener: true when the last finger-up was a tap, false when it
	 * was a drag; onItemClick checks it through isResponse.
	 */
	int selectedIndex;
	int selectedStatus;
	
	/**
	 * Set in onItemClick and later passed to TechStateChangeDialog when the operations response
	 * arrives.
	 */
	private TechStateBean selectedTech; //当前被点击的技师
	
	/**
	 * Finger-down point, kept between ACTION_DOWN and ACTION_UP to measure how far the touch
	 * moved.
	 */
	private float downX; //按下位置点
	private float downY;
	
	/**
	 * Request type codes given to mHandler.setCurrentType; handleMessage branches on them. The
	 * operations request uses the literal 8 in both places instead of a field.
	 */
	private final int typeRefresh = 1;
	private final int typeLoadMore = 2;
	private final int typeChangeStatus = 3;
	private final int typeGroupList = 6; //获取分组信息
	private final int typeClassList = 7; //获取班次信息
	
	/**
	 * Starts from the application context's display width; initDatas swaps in the activity's width
	 * when that is positive. adjustTitleWidths runs inside initView, before initDatas, so it uses
	 * this starting value.
	 */
	private int displayWidth = DensityUtils.getDisplayWidth(AppLoader.getInstance());
	private ZoneFilterPopup zoneFilterPopup = new ZoneFilterPopup();
	private TechStatePopup techStatePopup = new TechStatePopup();
	
	/**
	 * 1-based page counter: loadFirstPage resets it to 1, loadNextPage increments it, and the
	 * handler decrements it again when a next page fails or comes back empty.
	 */
	private int pageNum = 1; //当前页数--取第一页
	private final int pageSize = 20;
	String technicianNo = ""; //上送技师号
	/**
	 * The defaults 0, 0 and -1 match the ids of the "all" entries that the three filter lists put
	 * first and mark as selected.
	 */
	int groupTypeId = 0; //分组名称id 0为全部
	int gradesId = 0; //班次id 0为全部
	int statusId = -1; //状态id -1 为全部
	List<TechStateBean> techStates = new ArrayList<TechStateBean>();
	/**
	 * One handler serves every request this screen sends, so a request's type code must be set on
	 * it right before that request is made.
	 */
	private TypedHandler mHandler = new ResultHandler(this);
	private boolean responding = false;
	
	/**
	 * Finds the views, styles the filter borders and binds the adapter to techStates, so any later
	 * change to that list only needs notifyDataSetChanged.
	 */
	private void initView() {	
		loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
		loadingView.setTransparentMode(2);
		loadingView.setmReloadCallback(new TechStateReloadListener(this));
		setTitleText("技师管理");
		refreshListView = (PullToRefreshListView) findViewById(R.id.list_tech_states);
		
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		listView = refreshListView.getRefreshableView();
		listView.setSelector(R.color.white);
		arrowView = (ImageView)findViewById(R.id.iv_arrow);
		headerLayout = (RelativeLayout)findViewById(R.id.rl_head);
		// Fills the first header title cell with the label from AppConstants.getTypeString1().
		TextView titleView = (TextView)headerLayout.findViewById(R.id.include_title).findViewById(R.id.textView7);
		titleView.setText(AppConstants.getTypeString1());
		headerLayout.setFocusable(true);
		headerLayout.setClickable(true);
		// Makes the header focusable and clickable, and forwards its touches to the shared
		// horizontal scroll so dragging the header moves the columns.
		headerLayout.setOnTouchListener(new HeaderTouchListener());
		groupingView = (TextView) headerLayout.findViewById(R.id.tv_grouping);
		classView = (TextView)headerLayout.findViewById(R.id.tv_class);
		stateView =  (TextView)headerLayout.findViewById(R.id.tv_state);
		searchButton = (Button)headerLayout.findViewById(R.id.btn_search);
		empNoInput = (EditText)headerLayout.findViewById(R.id.et_empno);
		titleLayout = (LinearLayout)headerLayout.findViewById(R.id.layout_title);
		horizontalScroll = (MyHScrollView)((RelativeLayout)headerLayout.findViewById(R.id.include_title)).findViewById(R.id.horizontalScrollView1);
		//设置控件边框
		int borderColor = getResources().getColor(R.color.radio_checked);
		groupingView.setBackgroundDrawable(ColorUtils.createDrawable(-1, borderColor, 5, 2));
		classView.setBackgroundDrawable(ColorUtils.createDrawable(-1, borderColor, 5, 2));
		stateView.setBackgroundDrawable(ColorUtils.createDrawable(-1, borderColor, 5, 2));
		borderColor = getResources().getColor(R.color.line1_diliver);
		empNoInput.setBackgroundDrawable(ColorUtils.createDrawable(-1, borderColor, 5, 1));
		// The adapter receives the same header scroll view, so rows can follow the header's
		// horizontal position.
		adapter = new TechStateAdapter(techStates, horizontalScroll);
		listView.setAdapter(adapter);
		
		adjustTitleWidths();
	}
	
	/**
	 * Must run after initView: it reads cached team and class lists and builds the three filter
	 * lists. If a cached list is null, its filter stays empty until the matching network response
	 * calls the loader again.
	 */
	public void initDatas() {
		int width = DensityUtils.getDisplayWidth(TechStateManagerActivity.this);		
		displayWidth = width > 0 ? width : displayWidth;
		teamBeans = (ArrayList<TeamBean>) MagicianShopInfo.getInstance(TechStateManagerActivity.this).getTeamBeanList();
		classBeans = (ArrayList<ClassBean>) MagicianShopInfo.getInstance(TechStateManagerActivity.this).getClassBeanList();
		loadGroupFilters();
		loadClassFilters();
		loadStateFilters();
	}
	
	public boolean isResponse() {
		return responding;
	}
	
	@Override
	public void onClick(View v) {
		// The three filter views open the same popup with their own list. The view id is passed as
		// a tag, which comes back to onSelectItem as the tag argument.
		int id = v.getId();
		//隐藏软键盘
		if ((id == R.id.tv_grouping || id == R.id.tv_class || id == R.id.tv_state) && findFrontCameraId()) {
			hideSoftKeyBoard(empNoInput);
		}
		switch (id) {
		case R.id.tv_grouping:
			zoneFilterPopup.showPopView(groupingFilters, v, R.id.tv_grouping);
			break;
		case R.id.tv_class:
			zoneFilterPopup.showPopView(classFilters, v, R.id.tv_class);
			break;
		case R.id.tv_state:
			zoneFilterPopup.showPopView(stateFilters, v, R.id.tv_state);
			break;
		case R.id.btn_search: 
			if (NetworkUtils.checkNetworkWithToast()) {
				// The typed number is saved to technicianNo only here. Later filter changes reuse
				// the last searched value, not whatever is currently typed.
				if (TextUtils.isEmpty(empNoInput.getText())) {
					technicianNo = "";
				} else {
					technicianNo = empNoInput.getText().toString();
				}
				searchTechs();
			}
			break;
		case R.id.tv_cancel: //点击取消按钮
			popupWindow.dismiss();
			break;
		case R.id.tv_ensure: //点击确定按钮
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the views, reads the cached filters, binds listeners, then loads data. The team list
	 * is fetched only when no cached copy exists. The class list and the first page of technicians
	 * are requested on every create. With no network, the loading view shows its error state,
	 * whose reload callback is TechStateReloadListener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tech_state_manager);
		initView();
		initDatas();
		bindListeners();
		if(NetworkUtils.hasNetWork()){
			if (teamBeans == null) {
				loadTeamGroups();
			}
			loadClassList(0);
			loadFirstPage(technicianNo, groupTypeId, gradesId, statusId);
		} else {
			loadingView.showError();
		}
	}
	
	/**
	 * Ignores fast repeated clicks and warns when offline.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (DoubleClickUtils.isFastDoubleClick()) {
			 return;
		}
		if (!NetworkUtils.isNetworkerConnect()) {
    		ToastMessages.showCustomMessage("当前网络不可用，请检查你的网络设置");
		} else {
			// The row is acted on only if the last touch was a tap (isResponse true) or no view
			// was given. The adapter position is one higher than the list index, so tapping
			// position 3 selects techStates index 2.
			if (view == null || isResponse()) {
				//减去列表头部所占的位置
	    		selectedTech = techStates.get(position - 1);
	    		loadTechOperations(selectedTech.getTechnician_id());
	    	}
		}
	}

	/**
	 * The tag is the view id that onClick passed to showPopView, so it tells which filter the
	 * chosen item belongs to. The chosen id is stored, the label is shown, and the list reloads
	 * from page 1 with all four current criteria.
	 */
	@Override
	public void onSelectItem(Object item, int tag) {
		ZoneFilterBean filterBean = (ZoneFilterBean) item;
		switch (tag) {
		case R.id.tv_grouping:
			groupTypeId = filterBean.getId();
			groupingView.setText(filterBean.getName());
			break;
		case R.id.tv_class:
			gradesId = filterBean.getId();
			classView.setText(filterBean.getName());
			break;
		case R.id.tv_state:
			statusId = filterBean.getId();
			stateView.setText(filterBean.getName());
			break;
		default:
			break;
		}
		//每次有选择时，重新上送参数进行搜索
		if (NetworkUtils.checkNetworkWithToast()) {
			loadFirstPage(technicianNo, groupTypeId, gradesId, statusId);
		}
	}
	
	/**
	 * Moves the highlight between tab views. Tapping the current tab does nothing. The old tab
	 * gets shallow_black text and a bordered background, and the new tab gets white text (-1 as a
	 * color int) and the selected shape.
	 */
	public void onTechStatusChange(View view) {
		if (selectedTabView == view) {
			return;
		}
		if (selectedTabView != null) {
			selectedTabView.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.shallow_black));
			selectedTabView.setBackgroundDrawable(ColorUtils.createDrawable(-1, AppLoader.getInstance().getResources().getColor(R.color.line3_diliver), 5, 1));
		}
		selectedTabView = (TextView) view;
		selectedTabView.setTextColor(-1);
		selectedTabView.setBackgroundResource(R.drawable.tech_status_selectd_shape);
	}
	
	public void setResponse(boolean enable) {
		responding = enable;
	}
	
	/**
	 * Builds the fixed status choices. The first entry, id -1, is preselected and matches the
	 * default statusId. Entries are appended without clearing, so it relies on being called only
	 * once, from initDatas.
	 */
	private void loadStateFilters() {
		if (stateFilters == null) {
			stateFilters = new ArrayList<ZoneFilterBean>();
		}
		ZoneFilterBean[] temp = new ZoneFilterBean[] {
			new ZoneFilterBean(-1, "所有", true),
			new ZoneFilterBean(0, "空闲", false),
			new ZoneFilterBean(1, "上钟", false),
			new ZoneFilterBean(2, "停牌", false),
			new ZoneFilterBean(3, "锁定", false),
			new ZoneFilterBean(5, "圈牌", false),
			new ZoneFilterBean(6, "休假", false),
			new ZoneFilterBean(7, "落牌", false),
			new ZoneFilterBean(8, "留牌", false),
			new ZoneFilterBean(9, "加班", false),
			new ZoneFilterBean(10, "值班", false),
			new ZoneFilterBean(14, "未签到", false)};
		for (int i = 0; i < temp.length; i++) {
			stateFilters.add(temp[i]);
		}
	}
	
	/**
	 * Rebuilds the group choices from teamBeans: first an "all" entry with id 0, then one entry
	 * per team in list order. When teamBeans is null, the existing list is left as it is.
	 */
	private void loadGroupFilters() {
		if (groupingFilters == null) {
			groupingFilters = new ArrayList<ZoneFilterBean>();
		}
		if (teamBeans != null) {
			groupingFilters.clear();
			ZoneFilterBean groupFilter = new ZoneFilterBean(0, "所有", true);
			groupingFilters.add(groupFilter);
			for (int i = 0; i < teamBeans.size(); i++) {
				ZoneFilterBean bean = new ZoneFilterBean(teamBeans.get(i).getGroup_type_id(), teamBeans.get(i).getGroup_type_name(), false);
				groupingFilters.add(bean);
			}
		}
	}
	
	/**
	 * Sets the first title cell and every TextView child of ll_container to one fifth of
	 * displayWidth. For example, 1080 gives 216 px per column, so five columns fill the screen and
	 * any more must be reached by scrolling sideways.
	 */
	private void adjustTitleWidths() {
		TextView titleView = (TextView)headerLayout.findViewById(R.id.textView1);
		ViewGroup.LayoutParams params = titleView.getLayoutParams();
		params.width = displayWidth / 5;
		titleView.setLayoutParams(params);
		LinearLayout container = (LinearLayout)headerLayout.findViewById(R.id.ll_container);
		int count = container.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = container.getChildAt(i);
			if (view instanceof TextView) {
				titleView = (TextView) view;
				params = titleView.getLayoutParams();
				params.width = displayWidth / 5;
				titleView.setLayoutParams(params);
			}
		}
	}
	
	/**
	 * Shows a toast and sends nothing when offline. Otherwise it reloads page 1 with the current
	 * criteria.
	 */
	private void searchTechs() {
		if (!NetworkUtils.hasNetWork()) {
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
			return;
		}
		loadFirstPage(technicianNo, groupTypeId, gradesId, statusId);
	}
	
	/**
	 * Wires all listeners once the views exist. The operation callback is created here and later
	 * handed to each TechStateChangeDialog.
	 */
	private void bindListeners() {
		groupingView.setOnClickListener(this);
		classView.setOnClickListener(this);
		stateView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		empNoInput.setOnClickListener(this);
		operateCallback = new TechStateListener(this); //可操作项点击事件回调
		MyHScrollView horizontalScrollView = (MyHScrollView)findViewById(R.id.horizontalScrollView1);
		horizontalScrollView.AddOnScrollChangedListener(new ScrollChangeListener(horizontalScrollView));
		listView.setOnItemClickListener(this);
		listView.setOnTouchListener(new ListTouchListener());
		refreshListView.setOnRefreshListener(new TechListRefreshListener(this));
		zoneFilterPopup.setOnPopSelectItemListener(this);
	}

	/**
	 * Returns false so the header still gets its own click and focus handling after passing the
	 * event on.
	 */
	class HeaderTouchListener implements View.OnTouchListener {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			horizontalScroll.onTouchEvent(event);
			return false;
		}
	}
	
	/**
	 * Touches where pointToPosition is below 1 are consumed and go nowhere: that is the header row
	 * at 0 or no row at -1. All other touches are measured and then passed on to the scroll view
	 * and the list.
	 */
	class ListTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			ListView listView = (ListView) v;
			int itemPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
			if (itemPosition < 1) {
				return true;
			}
			// On finger-up, the squared distance moved is compared with 25, which is 5 px squared.
			// For example, dx 3 and dy 4 give exactly 25, which counts as a tap and sets
			// responding to true. dx 4 and dy 4 give 32, which counts as a drag and sets
			// responding to false.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				//按下时
				downX = event.getX();
				downY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				//抬起时
				float upX = event.getX();
				float upY = event.getY();
				//滑动距离需大于5
				if ((downX - upX) * (downX - upX) + (downY - upY) * (downY - upY) > 25) {
					setResponse(false);
				} else {
					setResponse(true);
				}
			}
			horizontalScroll.onTouchEvent(event);
			return false;
		}
	}
	
	/**
	 * Keeps a reference to the scroll view it was registered on. The visibility check reads only
	 * the scroll offset it is given.
	 */
	class ScrollChangeListener implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView scrollView;
		
		public ScrollChangeListener(MyHScrollView scrollView) {
			this.scrollView = scrollView;
		}

		/**
		 * The arrow stays visible while the horizontal offset is below five column widths,
		 * (displayWidth / 5) * 5. With 1080 that is 1080, so an offset of 1079 shows the arrow and
		 * 1080 hides it. Integer division can make this total slightly smaller than displayWidth.
		 */
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			//表头显示完全时，设置箭头为隐藏状态
			if (l < (TechStateManagerActivity.this.displayWidth / 5) * 5) {
				TechStateManagerActivity.this.arrowView.setVisibility(View.VISIBLE);
			} else {
				TechStateManagerActivity.this.arrowView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Works like loadGroupFilters, but for class entries taken from classBeans, again with a
	 * preselected "all" entry of id 0.
	 */
	private void loadClassFilters() {
		if (classFilters == null) {
			classFilters = new ArrayList<ZoneFilterBean>();
		}
		if (classBeans != null) {
			classFilters.clear();
			ZoneFilterBean groupFilter = new ZoneFilterBean(0, "所有", true);
			classFilters.add(groupFilter);
			for (int i = 0; i < classBeans.size(); i++) {
				ZoneFilterBean bean = new ZoneFilterBean(classBeans.get(i).getGrades_id(), classBeans.get(i).getGrades_name(), false);
				classFilters.add(bean);
			}
		}
	}
	
	/**
	 * Resets paging to page 1 and posts all four filters. On success the handler replaces the
	 * list.
	 */
	final void loadFirstPage(String technicianNo, int groupTypeId, int gradesId, int statusId) {
		pageNum = 1;
		HashMap<String , Object> params = new HashMap<String, Object>();
		params.put("technician_no", technicianNo);
		params.put("group_type_id", groupTypeId);
		params.put("grades_id", gradesId);
		params.put("status", statusId);
		params.put("page_num", pageNum);
		params.put("page_size", pageSize);
		mHandler.setCurrentType(typeRefresh);
		HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api1.9.3/tech/tech_state_list.aspx", params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, 
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * Posts the same filters for the next page, pageNum + 1. The handler appends the results, or
	 * rolls pageNum back if the page fails or is empty.
	 */
	final void loadNextPage(String technicianNo, int groupTypeId, int gradesId, int statusId) {
		pageNum++;
		HashMap<String , Object> params = new HashMap<String, Object>();
		params.put("technician_no", technicianNo);
		params.put("group_type_id", groupTypeId);
		params.put("grades_id", gradesId);
		params.put("status", statusId);
		params.put("page_num", pageNum);
		params.put("page_size", pageSize);
		mHandler.setCurrentType(typeLoadMore);
		HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api1.9.3/tech/tech_state_list.aspx", params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, 
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * Static, holding the activity only through a WeakReference, so a pending response does not
	 * keep a finished activity alive. If the activity is already gone, the message is dropped.
	 */
	private static class ResultHandler extends TypedHandler {
		WeakReference<TechStateManagerActivity> activityRef;

		public ResultHandler(TechStateManagerActivity activity) {
			this.activityRef = new WeakReference<TechStateManagerActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			TechStateManagerActivity activity = this.activityRef.get();
			if (activity == null){
				return;
			}
	    	// The loading overlay is dismissed for every response type before branching, including
	    	// the overlay shown by loadTechOperations.
	    	activity.loadingView.dismiss();
	    	NetInfo response = (NetInfo)msg.obj;
	    	String result = null;
	    	int techType = msg.what;
	    	// A refresh with code 0 clears techStates and copies each parsed item field by field
	    	// into a new TechStateBean. A null result_list leaves the list empty and shows the
	    	// no-content message. Any other code shows the default no-content view. The
	    	// pull-to-refresh state is completed in every case.
	    	if (techType == activity.typeRefresh) { //刷新
	    		if (response.getCode() == 0) {
	    			activity.techStates.clear();
	    			result = response.getData();
	    			TechStateListInfo stateListInfo = JSON.parseObject(result, TechStateListInfo.class);
	    			TechStateBean stateBean;
	    			if (stateListInfo.getResult_list() != null) {
	    			for (TechStateInfo stateItem : stateListInfo.getResult_list()) {
	    				stateBean = new TechStateBean();
	    				stateBean.setTechnician_id(stateItem.getTechnician_id());
	    				stateBean.setTechnicain_no(stateItem.getTechnician_no());
	    				stateBean.setSex(stateItem.getSex());
	    				stateBean.setGrades(stateItem.getGrades());
	    				stateBean.setStatus(stateItem.getStatus());
	    				stateBean.setStatus_way(stateItem.getStatus_way());
	    				stateBean.setPosition_no(stateItem.getPosition_no());
	    				stateBean.setService_guests(stateItem.getService_guests());
	    				stateBean.setUpon_bell_date(stateItem.getUpon_bell_date());
	    				stateBean.setDown_bell_date(stateItem.getDown_bell_date());
	    				stateBean.setReserve_date(stateItem.getReserve_date());
	    				stateBean.setTechservicetype(stateItem.getTechservicetype());
	    				stateBean.setFlag(stateItem.getFlag());
	    				stateBean.setLeveltitle(stateItem.getLeveltitle());
	    				stateBean.setShowcanceltemp(stateItem.getShowcanceltemp());
	    				activity.techStates.add(stateBean);
	    			}
	    			}
	    			if (activity.techStates.size() == 0) { //如果状态列表为0，显示暂无技师的提示
	    				activity.loadingView.showNoContent("没有满足条件的技师", -1);
	    			}
	        		activity.adapter.notifyDataSetChanged();
	        	} else {
	        		activity.loadingView.showNoContent();
	        	}
	    		activity.refreshListView.onRefreshComplete();
	    	} else if (techType == activity.typeLoadMore) { //加载更多 
	    		if (response.getCode() == 0) {
	    			result = response.getData();
	    			TechStateListInfo stateListInfo = JSON.parseObject(result, TechStateListInfo.class);
	    			if (stateListInfo.getResult_list() != null && stateListInfo.getResult_list().size() != 0) {
	    				TechStateBean stateItem;
		    			for (TechStateInfo item : stateListInfo.getResult_list()) {
		    				stateItem = new TechStateBean();
		    				stateItem.setTechnician_id(item.getTechnician_id());
		    				stateItem.setTechnicain_no(item.getTechnician_no());
		    				stateItem.setSex(item.getSex());
		    				stateItem.setGrades(item.getGrades());
		    				stateItem.setStatus(item.getStatus());
		    				stateItem.setStatus_way(item.getStatus_way());
		    				stateItem.setPosition_no(item.getPosition_no());
		    				stateItem.setService_guests(item.getService_guests());
		    				stateItem.setUpon_bell_date(item.getUpon_bell_date());
		    				stateItem.setDown_bell_date(item.getDown_bell_date());
		    				stateItem.setReserve_date(item.getReserve_date());
		    				stateItem.setTechservicetype(item.getTechservicetype());
		    				stateItem.setFlag(item.getFlag());
		    				stateItem.setLeveltitle(item.getLeveltitle());
		    				stateItem.setShowcanceltemp(item.getShowcanceltemp());
		    				activity.techStates.add(stateItem);
		    			}
		    			activity.adapter.notifyDataSetChanged();
		    			activity.refreshListView.onRefreshComplete();
	    			} else { //如果返回数据为空，设置没有更多数据
	    				// An empty page undoes the increment, so the next pull asks for the same
	    				// page again. For example, if page 3 is empty, pageNum goes back to 2 and
	    				// the list is marked as having no more data.
	    				activity.pageNum--;
	    				activity.refreshListView.onRefreshNoMoreData();
	    				
	    			}
	    		} else {
	    			// A failed page also rolls back the page number, but only completes the
	    			// refresh and does not mark the end of the data.
	    			activity.pageNum--;
	    			activity.refreshListView.onRefreshComplete();
	    			
	    		}
	    	} else if (techType == activity.typeChangeStatus) {
	    		// After a successful state change, page 1 is reloaded with the stored criteria.
	    		// Code -200 opens the unlock dialog, -1000 opens an information dialog, and -100
	    		// shows the server's message. 18036801 and all other codes show fixed failure
	    		// toasts.
	    		if (response.getCode() == 0) {
	    			ToastMessages.showCustomMessage("技师状态变更成功");
	    			activity.loadFirstPage(activity.technicianNo, activity.groupTypeId, activity.gradesId, activity.statusId);
	    		} else if (response.getCode() == 18036801){
	    			ToastMessages.showCustomMessage("当前技师不能变更成此状态");
				} else if (response.getCode() == -200) {
					activity.showUnlockDialog(response.getMsg());
				} else if (response.getCode() == -1000) {
					activity.showMessageDialog(response.getMsg());
				} else if (response.getCode() == -100) {
					ToastMessages.showCustomMessage(response.getMsg());
				} else {
					ToastMessages.showCustomMessage("技师状态变更失败");
				}
	    	} else if (techType == activity.typeGroupList) { //处理分组列表
	    		// The parsed group list is saved to the shared MagicianShopInfo, read back from
	    		// it, and then used to rebuild the group filter.
	    		if (response.getCode() == 0) {
	    			result = response.getData();
	    			List<TeamBean> groupLists  = JSON.parseArray(result, TeamBean.class);
	    			MagicianShopInfo.getInstance(AppLoader.getInstance()).setTeamBeanList(groupLists);
	    			activity.teamBeans = (ArrayList<TeamBean>) MagicianShopInfo.getInstance(activity).getTeamBeanList();
	    			activity.loadGroupFilters();
	    		}
	    	} else if (techType == activity.typeClassList) { //处理班次列表
	    		// Same flow as the group list, for classes and the class filter.
	    		if (response.getCode() == 0) {
	    			result = response.getData();
	    			List<ClassBean> classLists  = JSON.parseArray(result, ClassBean.class);
	    			MagicianShopInfo.getInstance(AppLoader.getInstance()).setClassBeanList(classLists);
	    			activity.classBeans = (ArrayList<ClassBean>) MagicianShopInfo.getInstance(activity).getClassBeanList();
	    			activity.loadClassFilters();
	    		}
	    	} else if (techType == 8) { //处理技师可触发的点击事件操作集合
	    		// With code 0, an empty or null list only shows a toast. A non-empty list opens
	    		// the change dialog for selectedTech. Codes other than 0 and -100 are ignored
	    		// silently.
	    		if (response.getCode() == 0) {
	    			result = response.getData();
	    			List<TechOperateListInfo> operateListInfos  = JSON.parseArray(result, TechOperateListInfo.class);
	    			if (operateListInfos == null || operateListInfos.size() == 0) {
	    				ToastMessages.showCustomMessage("当前技师无可操作项");
	    			} else {
	    				activity.operateDialog = new TechStateChangeDialog(activity, activity.selectedTech, activity.operateCallback, operateListInfos);
	    				activity.operateDialog.show();
	    			}
	    		} else if (response.getCode() == -100) {
					ToastMessages.showCustomMessage(response.getMsg());
				}
	    	}
		}
	}
	
	/**
	 * Shows a dialog whose only button reads "知道了", with no other action.
	 */
	private void showMessageDialog(String message) {
		showNoInteractionDialog(TechStateManagerActivity.this, message, "知道了");
	}
	
	/**
	 * Requests the team list with no parameters. The response replaces the shared cached list and
	 * the group filter.
	 */
	final void loadTeamGroups() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		mHandler.setCurrentType(typeGroupList);
		HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/tech/group_list.aspx", param, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, 
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * onCreate passes 0 as shopTypeId.
	 */
	void loadClassList(int shopTypeId) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("shop_type_id", shopTypeId);
		mHandler.setCurrentType(typeClassList);
		HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/classes/class_list.aspx", param, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * 加载技师可操作项集合
	 * @param technicianId
	 */
	private void loadTechOperations(int technicianId) {
		// Shows the loading overlay in transparent mode 2 while the request runs. The handler
		// hides it again when any response arrives.
		loadingView.setTransparentMode(2);
		loadingView.showLoading();
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("technician_id", technicianId);
		mHandler.setCurrentType(8);
		HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api2.2.1/tech/techoperation.aspx", param, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * 变更技师状态
	 * @param technicianId
	 * @param status
	 * @param check
	 */
	final void changeTechStatus(int technicianId, int status, int check) {
		// Sends the new status plus a check flag. The reply goes to the typeChangeStatus branch,
		// which may call showUnlockDialog.
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("technician_id", technicianId);
		param.put("status", status);
		param.put("check", check);
		mHandler.setCurrentType(typeChangeStatus);
		HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/tech/change_technician_status.aspx", param, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * The dialog can be closed only with its buttons, not by touching outside it. The positive
	 * button is handled by TechStateRetryDialogListener and the negative one by
	 * TechStateDialogDismissListener, both bound to this activity.
	 */
	private void showUnlockDialog(String message) {
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setMessage(message);
		builder.hideTitle();
		builder.setPositiveButton("确定解锁", new TechStateRetryDialogListener(this));
		builder.setNegativeButton("取消", new TechStateDialogDismissListener(this));
		builder.is_bule_backgroud();
		builder.setGravity(0);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
