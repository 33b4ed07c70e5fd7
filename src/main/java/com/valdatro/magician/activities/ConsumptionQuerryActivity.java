/*
 * Looks up the consumption records of one key or room number, shows the totals and a horizontally
 * scrolling record grid, and lets the user delete selected records. onCreate must run initData
 * before initView, because initData sets the permissions and screenWidth, and the column widths
 * read screenWidth. Searches and deletes post to a web service through HttpClientConnector. Each
 * request first tags mHandler with 293 or 600, and ConsumptionHandler switches on the reply's what
 * to call showDetails, onDeleteSuccess or showDeleteError. editButton's text holds the edit state,
 * and the adapter's selection map supplies the ids to delete.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ConsumptionQueryListAdapter;
import com.valdatro.magician.bean.AuthorityBean;
import com.valdatro.magician.bean.ConsumptionBean;
import com.valdatro.magician.bean.ConsumptionDetailsBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.callbacks.ChoseResultCallback;
import com.valdatro.magician.callbacks.SoftKeyBoardListener;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.ActionPopupWindow;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.MyHScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, keyboard and pull-to-refresh listener. The title header and the list
 * share one horizontal scroll position through HorizontalScrollTouchListener.
 */
public class ConsumptionQuerryActivity extends BaseFragmentActivity implements View.OnClickListener,SoftKeyBoardListener,PullToRefreshBase.OnRefreshListener<ListView>{
	
	/**
	 * The last number that passed validateKeyNo. Every search sends it, pull-to-refresh included,
	 * and it is null until the first valid search.
	 */
	private String handCardNo;
	private String shopId;
	private ArrayList<ConsumptionBean> consumptionList = new ArrayList<ConsumptionBean>();
	ConsumptionQueryListAdapter consumptionAdapter;
	
	private PullToRefreshListView resultListView;
	private LinearLayout resultLayout;
	
	CustomLoadingView loadingView;
	private RelativeLayout titleLayout;
	private ChoseResultCallback resultItemListener;
	TextView editButton;
	
	/**
	 * Starts from the application context's display width, and initData replaces it only with a
	 * positive width from this activity.
	 */
	private int screenWidth = DensityUtils.getDisplayWidth(AppLoader.getInstance());
	private ConsumptionDetailsBean consumptionDetails;
	private TextView accountText,totalMoneyHintText,handCardNoText,feeText,totalPriceText,paidText,receivableText,reasonText;
	private ImageView arrowImage;
	private ListView listView;
	EditText keyNoEditText;
	private AuthorityBean authority;
	/**
	 * Holds the activity only weakly, so a reply that arrives after the activity is gone does not
	 * keep it in memory.
	 */
	private ConsumptionHandler mHandler = new ConsumptionHandler(this);

	ActionPopupWindow popupWindow;
	RelativeLayout deleteLayout;
	private ImageView scanImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumption_querry);
		addOnSoftKeyBoardVisibleListener(this,this);
		initData();
		initView();
		initTitle();
		bindListeners();
		initAdapter();
		// Runs after all setup, so the runnable finds the views, adapter and listeners ready;
		// mHandler runs it 800 ms later.
		mHandler.postDelayed(new ConsumptionQueryRefreshRunnable(this), 800L);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 0 is the one the scan button uses. A scanned value only fills the field and
		// does not start a search.
		if (requestCode == 0) {
			if (data != null) {
				if (data.getStringExtra("SCAN_RESULT") != null) {
					keyNoEditText.setText(data.getStringExtra("SCAN_RESULT"));
				}
			}
		}
	}
	
	private void initData(){
		// authority starts as a new AuthorityBean, and the code below only ever sets its rights to
		// true.
		authority = new AuthorityBean();
		List<LevelListInfo> list = MagicianUserInfo.getInstance(this).getPurview_list();
		ArrayList<ChildLevelInfo> permissionList = null;
		// The break only leaves the inner loop. A later parent 201004 with a matching child
		// replaces permissionList.
		for (LevelListInfo info : list) {
			if (info.getParent_module_id()==201004) {
				 for (ChildLevelInfo mu : info.getChild_list()) {
					if (mu.getParent_module_id()==301021) {
						permissionList = mu.getChild_list();
						break;
					}				
				}
			}
		}

		
		// With no matching child list, authority keeps the defaults of a new AuthorityBean.
		// Otherwise query is granted as soon as permissionList has any entry, whatever its ids.
		if (permissionList!=null) {
			for (ChildLevelInfo child : permissionList) {
				if (child.getParent_module_id()==30102101) {
					authority.setAdd(true);
				}
				if (child.getParent_module_id()==201017) {
					authority.setDelete(true);
				}
				if (child.getParent_module_id()==30102102) {
					authority.setModify(true);
				}
				authority.setQuerry(true);
			}
		}
		
		shopId = String.valueOf(MagicianUserInfo.getInstance(this).getShopId());
		int sw = DensityUtils.getDisplayWidth(this);
		if(sw > 0){
			screenWidth = sw;
		}
		
		// The list starts with 15 beans whose ids are 0 to 14, so the grid has rows before any
		// search reply replaces them.
		for (int i = 0; i < 15; i++) {
			ConsumptionBean consumptionBean = new ConsumptionBean();
			consumptionBean.setConsumption_id(i);
			consumptionList.add(consumptionBean);
		}
		resultItemListener = new ConsumptionFilterCallback(this);
	}
	
	private void initView(){
		scanImage = (ImageView) findViewById(R.id.sanf_id);
		scanImage.setOnClickListener(this);
		keyNoEditText = (EditText) findViewById(R.id.et_key_no);
		// type gets the suffix 号 unless it is empty or already ends with it, so X becomes X号. It
		// then labels the total hint and the header number column.
		String type = AppConstants.getTypeString();

		if(!TextUtils.isEmpty(type)&&!type.endsWith("号")) {
			type += "号";
		}
		keyNoEditText.setHint(AppConstants.getTypeString("请输入或者扫描", "号"));
		accountText = (TextView) findViewById(R.id.tv_account);
		totalMoneyHintText = (TextView) findViewById(R.id.tv_consumption_total_money_hint);
		totalMoneyHintText.setText(type+":");
		handCardNoText = (TextView) findViewById(R.id.tv_hand_card_no);
		feeText = (TextView) findViewById(R.id.tv_consumption_querry_fee);
		totalPriceText = (TextView) findViewById(R.id.tv_consumption_querry_totol_price);
		paidText = (TextView) findViewById(R.id.tv_consumption_querry_paid);
		receivableText = (TextView) findViewById(R.id.tv_consumption_querry_receivable);
		loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
		titleLayout = (RelativeLayout) findViewById(R.id.include_title);
		arrowImage = (ImageView) findViewById(R.id.iv_arrow);
		reasonText = (TextView) findViewById(R.id.unpaied_orders_details_consumption_querry_item_reason);
		TextView titleNo = (TextView) titleLayout.findViewById(R.id.unpaied_orders_details_handcard_no);
		titleNo.setText(type);
		deleteLayout = (RelativeLayout) findViewById(R.id.rl_delete);
		titleLayout.setFocusable(true);
		titleLayout.setClickable(true);
		// Runs here, after the header views are found and after initData has fixed screenWidth.
		adjustColumnWidths();
			
		resultListView = (PullToRefreshListView) findViewById(R.id.result_list);
		listView = resultListView.getRefreshableView();
		listView.setDividerHeight(0);
		resultLayout = (LinearLayout) findViewById(R.id.ll_result);
		// The result block stays hidden, while keeping its layout space, until showDetails has a
		// reply to show.
		resultLayout.setVisibility(View.INVISIBLE);
	}
	
	private void initTitle(){
		this.setTitleText(getString(R.string.consumption_querry_title));
		editButton = this.getTv_right();
		editButton.setText(getString(R.string.consumption_querry_edit));
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(this);
	}
	
	/**
	 * Gives the header number column and each TextView in ll_container a fifth of screenWidth,
	 * with the reason column fixed at 240 px. At a width of 1080 that is 216 px per column.
	 */
	private void adjustColumnWidths(){
		TextView lineNo = (TextView) titleLayout.findViewById(R.id.unpaied_orders_details_line_no);
		ViewGroup.LayoutParams params = lineNo.getLayoutParams();
		params.width = screenWidth / 5;
		lineNo.setLayoutParams(params);
		
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_container);
		for (int i = 0, count = linearLayout.getChildCount(); i < count; i++) {
			View v = linearLayout.getChildAt(i);
			if(v instanceof TextView){
				TextView textView = (TextView) v;
				params = textView.getLayoutParams();
				if(textView.getId() == R.id.unpaied_orders_details_consumption_querry_item_reason){
					params.width = 240;
				}else{
					params.width = screenWidth / 5;
				}
				textView.setLayoutParams(params);
			}
		}
	}
	
	private void showDetails(){
		// Does nothing while no reply has been parsed.
		if(consumptionDetails != null){
			resultLayout.setVisibility(View.VISIBLE);
			deleteLayout.setVisibility(View.GONE);
			loadingView.dismiss();
			accountText.setText(consumptionDetails.getConsumption_no());
			handCardNoText.setText(consumptionDetails.getHand_card_no());
			feeText.setText(getString(R.string.money_sign) + consumptionDetails.getFee());
			totalPriceText.setText(getString(R.string.money_sign) + consumptionDetails.getTotal_price());
			paidText.setText(getString(R.string.money_sign) + consumptionDetails.getPaid_price());
			receivableText.setText(getString(R.string.money_sign) + consumptionDetails.getAccept_price());
			ArrayList<ConsumptionBean> tempList = consumptionDetails.getConsumption_list();
			// An empty record list leaves consumptionList as it was and shows the no-content view
			// instead.
			if(tempList != null && tempList.size() > 0){
				consumptionList.clear();
				consumptionList.addAll(tempList);
			}else{
				loadingView.showNoContent("暂无消费记录", -1);
			}
			// Each reply also leaves edit mode: delete mode is switched off in the adapter, the
			// popup is closed and the edit label is restored, so onClick sees the edit state
			// again.
			consumptionAdapter.setmIsShowDelete(false);
			consumptionAdapter.notifyDataSetChanged();
			resultListView.onRefreshComplete();
			if(popupWindow != null && popupWindow.isShowing()){
				popupWindow.dismiss();
			}
			editButton.setText(getString(R.string.consumption_querry_edit));
		}
	}
	
	private void bindListeners(){
		// The header and the list both forward touches to the header's scroll view, and scroll
		// changes drive the arrow hint.
		titleLayout.setOnTouchListener(new HorizontalScrollTouchListener());
		MyHScrollView scrollView = (MyHScrollView) titleLayout.findViewById(R.id.horizontalScrollView1);
		scrollView.AddOnScrollChangedListener(new HorizontalScrollChangedListener(scrollView));
		listView.setOnTouchListener(new HorizontalScrollTouchListener());
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		loadingView.setmReloadCallback(new ConsumptionReloadListener(this));
		resultListView.setOnRefreshListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
		keyNoEditText.setOnTouchListener(new ConsumptionQuerryTouchListener(this));
	}

	private void initAdapter(){
		// showDetails and the search click change consumptionList itself and then notify this
		// adapter. screenWidth and titleLayout are passed along with the selection callback.
		consumptionAdapter = new ConsumptionQueryListAdapter(consumptionList, this, resultItemListener,screenWidth,titleLayout);
		listView.setAdapter(consumptionAdapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sanf_id://扫描
			//启动zxing
			Intent intentScan = new Intent(ConsumptionQuerryActivity.this,
					CaptureActivity.class);
			// The scan screen receives width and height extras of 500, and its result comes back
			// to onActivityResult with request code 0.
			intentScan.putExtra("SCAN_WIDTH", 500);
			intentScan.putExtra("SCAN_HEIGHT", 500);
			intentScan.setAction("com.google.zxing.client.android.SCAN");
			startActivityForResult(intentScan,0);
			break;
			
		case R.id.btn_search:
			// Needs a network and a non-empty number. An open keyboard is hidden before the
			// request.
			if(NetworkUtils.checkNetworkWithToast()){
				if(validateKeyNo()){
					if(keyBoardVisible){
						toggleSoftKeyBoard(false, keyNoEditText);
					}
					// The adapter is notified of the cleared list here. New rows appear when the
					// reply reaches showDetails.
					consumptionList.clear();
					consumptionAdapter.notifyDataSetChanged();
					requestSearch();
				}
			}
			break;

		case R.id.tv_my_right:// 右编辑按钮
			if(keyBoardVisible){
				toggleSoftKeyBoard(true, keyNoEditText);
			}
			// editButton's text is the edit state: the edit label enters delete mode and opens the
			// action popup, and the cancel label leaves delete mode.
			if (getString(R.string.consumption_querry_edit).equals(editButton.getText().toString())) {
				if (popupWindow != null && popupWindow.isShowing()) {
					// A popup already on screen means edit mode is open, so a second tap does
					// nothing.
					return;
				}
				editButton.setText(getString(R.string.cancel));
				deleteLayout.setVisibility(View.INVISIBLE);
				consumptionAdapter.setmIsShowDelete(true);
				popupWindow = new ActionPopupWindow(this, this);
				popupWindow.showAsDropDown(findViewById(R.id.rl_pop));
			} else if (getString(R.string.cancel).equals(editButton
					.getText().toString())) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				deleteLayout.setVisibility(View.GONE);
				consumptionAdapter.setmIsShowDelete(false);
				editButton.setText(getString(R.string.consumption_querry_edit));
			}
			break;
		case R.id.btn_add:// 账单中增加
			// authority comes from initData. Without the add right, only a toast is shown.
			if(authority.isAdd()){
				Intent intent = new Intent(ConsumptionQuerryActivity.this, ReceptionistOrderActivity.class);
				startActivity(intent);
			}else{
				ToastMessages.showCustomMessage("当前登录账号没有开通增加消费的权限!");
			}
			
			break;
		case R.id.btn_delete:// 删除消费记录
			if(authority.isDelete()){
				if(NetworkUtils.checkNetworkWithToast()){
					HashMap<Integer, ConsumptionBean> map = consumptionAdapter.getmResultMaps();
					// Selected records come from the adapter's map. With none selected a toast
					// asks for a choice; otherwise a confirm dialog opens.
					if(map.size() == 0){
						ToastMessages.showCustomMessage("请选择要删除的消费记录!");
					}else{
						showDeleteConfirm("确定删除选中的消费记录?");
					}
				}
			}else{
				ToastMessages.showCustomMessage("当前登录账号没有开通删除消费记录的权限!");
			}

			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if(keyBoardVisible){
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling the header repeats the search with handCardNo. Without a network a toast is
		// shown and the indicator is closed through onPostRefreshComplete(100).
		if (resultListView.isHeaderShown()) {
			if(NetworkUtils.isNetworkerConnect()){
				requestSearch();
			}else{
				ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
				this.resultListView.onPostRefreshComplete(100);
			}
		}
		// A footer pull never loads more and always ends in the no-more-data state.
		if (resultListView.isFooterShown()) {
			resultListView.onRefreshNoMoreData();
		}
	}
	
	private void showDeleteConfirm(String message) {
		MessageDialog.Builder builder = new MessageDialog.Builder(ConsumptionQuerryActivity.this);
		builder.setMessage(message);
		builder.hideTitle();
		builder.setNegativeButton("取消", new ConsumptionDismissListener(ConsumptionQuerryActivity.this));
		builder.setPositiveButton("确认", new ConsumptionRetryDialogListener(ConsumptionQuerryActivity.this));
		Dialog confirmDialog = builder.create();
		// Touches outside the dialog do not close it.
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.show();
	}
	/**
	 * 验证锁牌号或者房间号
	 */
	private boolean validateKeyNo(){
		// On empty input, handCardNo keeps its previous value and the false result stops the
		// search.
		if (TextUtils.isEmpty(keyNoEditText.getText())) {
			ToastMessages.showCustomMessage("请输入" + AppConstants.getTypeString() + "号!");
			return false;
		} else {
			handCardNo = keyNoEditText.getText().toString();
		}
		return true;
	}
	
	/**
	 * Joins the ids of the non-null selected beans with commas, in the map's iteration order, and
	 * shows a transparent loading view while the delete runs. Ids 3 and 7 give ",3,7", and
	 * substring(1) turns that into "3,7".
	 */
	final void deleteSelected(){
		HashMap<Integer, ConsumptionBean> map = consumptionAdapter.getmResultMaps();
		if(map.size() != 0){
			loadingView.setTransparentMode(2);
			loadingView.showLoading();
			ConsumptionBean bean;
			String temp = "";
			for(Map.Entry<Integer, ConsumptionBean> entry : map.entrySet()){
				bean = entry.getValue();
				if(bean != null){
					temp += "," + bean.getConsumption_id();
				}
			}
			temp = temp.substring(1, temp.length());
			requestDelete(temp);
		}
	}
	
	/**
	 * After a delete the list is reloaded with the same handCardNo, so the removed rows disappear
	 * when that search reply arrives.
	 */
	private void onDeleteSuccess(){
		ToastMessages.showCustomMessage("删除成功!");
		loadingView.dismiss();
		requestSearch();
	}
	
	final void requestSearch() {
		if(mHandler != null){
			// Tags mHandler with 293, the case ConsumptionHandler uses for search replies; the
			// reply is delivered to mHandler.
			mHandler.setCurrentType(293);
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("hand_card_no", handCardNo);
		HttpClientConnector.HttpClientRequestCommon("https://service.example/api/room/search_consumption.aspx",  
				map, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * Two known codes get their own toasts. Any other code, or a null reply, gets the generic
	 * failure toast, and the loading view is dismissed in every case.
	 */
	private void showDeleteError(NetInfo netInfo){
		if(netInfo != null){
			if(netInfo.getCode() == 18037001){
				ToastMessages.showCustomMessage("正在上钟的消费记录不能删除!");
			}else if(netInfo.getCode() == 18037002){
				ToastMessages.showCustomMessage("锁定技师的消费记录不能删除!");
			}else{
				ToastMessages.showCustomMessage("删除失败,请稍后再试!");
			}
		}else{
			ToastMessages.showCustomMessage("删除失败,请稍后再试!");
		}
		loadingView.dismiss();
	}
	
	private void requestDelete(String ids){
		if(mHandler != null){
			// 600 is the case ConsumptionHandler uses for delete replies. The ids string is sent
			// as consumption_id.
			mHandler.setCurrentType(600);
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("consumption_id", ids);
		HttpClientConnector.HttpClientRequestCommon("https://service.example/api/room/delete_consumption.aspx",  
				map, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * onClick reads this flag to decide whether to call toggleSoftKeyBoard before a search or an
	 * edit tap.
	 */
	boolean keyBoardVisible;
	public void addOnSoftKeyBoardVisibleListener(Activity act,
			final SoftKeyBoardListener listener) {
		// The listener is added to the decor view's layout observer, so it runs on each global
		// layout pass of the window.
		final View decorView = act.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ConsumptionQuerryKeyboardVisibilityListener(this, decorView, listener));
	}
	
	/**
	 * toggleSoftInput flips whatever state the keyboard is in, so the flag only chooses the focus
	 * handling. True gives the field focus before toggling; false clears focus and toggles only
	 * while imm.isActive() is true.
	 */
	final void toggleSoftKeyBoard(boolean keyBoardVisible, EditText keyNoEditText) {
		try {
			InputMethodManager imm = (InputMethodManager) keyNoEditText
					.getContext().getSystemService(
							this.INPUT_METHOD_SERVICE);
			if (keyBoardVisible) {
				keyNoEditText.setFocusableInTouchMode(true);
				keyNoEditText.requestFocus();
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				keyNoEditText.clearFocus();
				if (imm.isActive()) {
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSoftKeyBoardVisible(final boolean visible) {
	}

	class HorizontalScrollTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Forwards each touch to the header's scroll view and returns false, so the touched
			// view still gets the event. This is how a drag on the list also scrolls the header.
			HorizontalScrollView scrollView = (HorizontalScrollView) titleLayout.findViewById(R.id.horizontalScrollView1);
			scrollView.onTouchEvent(event);
			return false;
		}

	};

	class HorizontalScrollChangedListener implements MyHScrollView.OnScrollChangedListener {
		
		MyHScrollView scrollView;
		
		public HorizontalScrollChangedListener(MyHScrollView scrollView){
			this.scrollView = scrollView;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// The arrow hint shows until the scroll offset reaches three fifths of screenWidth.
			// With 1080 px that is 1080/5*3 = 648, since the integer division comes first.
			if(l < screenWidth/5*3){
				arrowImage.setVisibility(View.VISIBLE);
			}else{
				arrowImage.setVisibility(View.INVISIBLE);
			}
		}

	};
	
	private static class ConsumptionHandler extends TypedHandler{
		
		WeakReference<ConsumptionQuerryActivity> activityRef;
		
		public ConsumptionHandler(ConsumptionQuerryActivity activity) {
			this.activityRef = new WeakReference<ConsumptionQuerryActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Replies for a finished or collected activity are dropped. Exceptions thrown while
			// handling a reply are caught and printed.
			if(activityRef.get() != null && !activityRef.get().isFinishing()){
				try {
					ConsumptionQuerryActivity activity = activityRef.get();
					NetInfo netInfo = (NetInfo) msg.obj;
					switch (msg.what) {
					case 293:
						// A successful reply with data parses the JSON into
						// ConsumptionDetailsBean. A successful reply with empty data shows the
						// no-content view and closes the refresh indicator.
						if(netInfo != null && netInfo.getCode() == 0){
							String data = netInfo.getData();
							if(!TextUtils.isEmpty(data)){
								ConsumptionDetailsBean details = JSON.parseObject(data, ConsumptionDetailsBean.class);
								if(details != null){
									// The parsed bean is stored before showDetails runs, because
									// showDetails reads it from the field.
									activity.consumptionDetails = details;
									activity.showDetails();
								}else{
									activity.loadingView.showError();
								}
							}else{
								activity.loadingView.showNoContent("暂无消费", -1);
								activity.resultListView.onRefreshComplete();
							}
						}else{
							// Known codes get specific toasts, and -100 shows the server's own
							// message. Any other code, or no reply, shows the error view.
							activity.resultListView.onRefreshComplete();
							if(netInfo == null){
								activity.loadingView.showError();
							}else if(netInfo.getCode() == 18037001){
								ToastMessages.showCustomMessage("正在上钟的消费记录不能删除!");
							}else if(netInfo.getCode() == 18037002){
								ToastMessages.showCustomMessage("锁定技师的消费记录不能删除!");
							}else if (netInfo.getCode()==50018) {
								ToastMessages.showCustomMessage(AppConstants.getTypeString("该", "号不存在"));
							} else if (netInfo.getCode() == -100) {
								ToastMessages.showCustomMessage(netInfo.getMsg());
							} else{
								activity.loadingView.showError();
							}
						}
						break;
					case 600:
						// Only code 0 counts as a successful delete. A null reply also goes to
						// showDeleteError.
						if(netInfo != null && netInfo.getCode() == 0){
							activity.onDeleteSuccess();
						}else{
							activity.showDeleteError(netInfo);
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
	}
}
