/*
 * Shows a paged, pull-to-refresh list of technicians for one bill item and submits the chosen
 * technician to the server. onCreate reads the bill item id and level limit from the launching
 * intent. initView then builds the list, its adapter and a filter bar with left, middle and right
 * option lists, and requests page 1 when the network is up. Each request first records its kind on
 * the shared ActivityHandler, whose switch turns the reply into a replaced list, an appended page,
 * or the outcome of a commit. A successful commit returns the bill id with result code 2 and
 * finishes the activity, while a -200 reply opens a dialog instead.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.TechSelectAdapter;
import com.valdatro.magician.bean.CampanaTechSelectBean;
import com.valdatro.magician.bean.TechLevelBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.info.CampanaTechSelectList;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.CustomPopupWindow;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.PopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 技师选择
 */
@SuppressWarnings("unchecked")
public class CamapanTechSelectActivity extends BaseActivity implements View.OnClickListener {
	PullToRefreshListView mPullRefreshListView;
	TechSelectAdapter adapter;
	private ListView actualListView;
	CustomPopupWindow wp;
	/**
	 * Overwritten in onCreate from the intent and sent with every list and commit request;
	 * getStringExtra returns null when the extra is absent, so the empty default does not survive
	 * a launch without it.
	 */
	private String billItemId = "";
	CustomLoadingView customloadingView;
	// 列表相关
	ArrayList<CampanaTechSelectBean> techSelectBeans = new ArrayList<CampanaTechSelectBean>();
	/**
	 * Filter bar whose left, middle and right columns are filled from the three lists below, which
	 * initFilterData must build before the setters in initView run.
	 */
	private PopSelectionView topSelectionView;
	private ArrayList<ZoneFilterBean> leftFilterData;
	private ArrayList<ZoneFilterBean> middleFilterData;
	private ArrayList<ZoneFilterBean> rightFilterData;
	public int type = 0;
	public int follow = 0;
	/**
	 * Sent as "orderbytype" on both page requests; it starts at 0 and nothing shown here changes
	 * it.
	 */
	int orderByType = 0;
	int mSelectedPosition;
	/**
	 * Single handler shared by every request; each request calls setCurrentType with one of the
	 * constants below, and handleMessage dispatches on msg.what against the same constants.
	 */
	private CamapanTechSelectActivity.ActivityHandler messageHandler = new CamapanTechSelectActivity.ActivityHandler(this);
	int pageNo = 2;//下一页的页码
	private void initView() {
		// The loading view doubles as the error, empty-list and submit-result display for the
		// whole screen, so later steps call it rather than separate widgets.
		customloadingView = (CustomLoadingView) findViewById(R.id.loading_id);
		customloadingView.setTransparentMode(2);
		customloadingView.showLoading();
		getTitleTextView().setText("选择技师");// 设置标题
		getLeftImageVew().setVisibility(View.VISIBLE);
		getLeftImageVew().setOnClickListener(new CampaignTechSelectFinishListener(CamapanTechSelectActivity.this));
		
		getRightTextView().setText("排序");// 设置右边text
		getRightTextView().setVisibility(View.VISIBLE);
		getRightTextView().setTextColor(getResources().getColor(R.color.commit_btn_blue_color));
		getRightTextView().setOnClickListener(new CamapanTechSelectClickListener(CamapanTechSelectActivity.this));
		// 获取技师列表
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.tech_list_id);
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setOnRefreshListener(new CamapanTechRefreshListener(CamapanTechSelectActivity.this));
		actualListView = mPullRefreshListView.getRefreshableView();
		// Row clicks go through the inner list view, not the pull-to-refresh wrapper.
		actualListView.setOnItemClickListener(new TechSelectItemClickListener(CamapanTechSelectActivity.this));

		// 给listview设置一个adapter
		adapter = new TechSelectAdapter(techSelectBeans, CamapanTechSelectActivity.this);
		// The adapter wraps techSelectBeans itself, so the handler only mutates that list and
		// calls notifyDataSetChanged; it must be attached before loadFirstPage so a reply has an
		// adapter to notify.
		actualListView.setAdapter(adapter);
		// When offline no request is made; the error view is shown with a reload callback instead,
		// and the list stays empty.
		if (!NetworkUtils.isNetworkerConnect()) {
			customloadingView.showError();
			customloadingView.setmReloadCallback(new TechSelectReloadListener(CamapanTechSelectActivity.this));
		} else {
			customloadingView.showLoading();
			loadFirstPage();
		}
		topSelectionView = (PopSelectionView) findViewById(R.id.layout_top);
		topSelectionView.initView(3, "全部状态", "按排位显示", "全部级别");
		topSelectionView.setOnPopSelectItemListener(new CamapanTechZoneFilterSelectListener(CamapanTechSelectActivity.this));
		// Must run before the three setters below, which would otherwise receive null lists.
		initFilterData();
		topSelectionView.setLeftDatas(leftFilterData);
		topSelectionView.setMiddDatas(middleFilterData);
		topSelectionView.setRightDatas(rightFilterData);
		topSelectionView.setDefault("全部状态", "按排位显示", "全部级别");
	}
     

	/**
	 * Posts the chosen technician for billItemId with the given isconfirm flag; the reply arrives
	 * in the CHECK_TECH case, which either finishes with a result, shows a failure text for two
	 * seconds, or opens showConfirmDialog on code -200.
	 */
	public void CommitData(int Technician_no, final int isconfirm) {
		// 选中技师之后点击确定进行选排操作网络请求
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("bill_item_id", billItemId);
		param.put("technicican_id", Technician_no);
		param.put("isconfirm", isconfirm);
		// Set before the request so the reply is handled by the CHECK_TECH branch; the loading
		// view stays up until that branch dismisses or replaces it.
		messageHandler.setCurrentType(CHECK_TECH);
		customloadingView.showLoading();
		HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api1.9.3/order/commit_technician_order.aspx", param, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}
	/**
	 * Posts through the handler so the adapter is notified inside handleMessage rather than on the
	 * caller's stack.
	 */
	public void RefreshDraw() {
		messageHandler.sendEmptyMessage(REFRESH_DRAW);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camapan_tech_select);
		// 获取技师列表数据
		billItemId = getIntent().getStringExtra("bill_item_id");
		// Sent as "level_limit" on the first-page and next-page requests.
		type = getIntent().getIntExtra("entry_type", 0);
		follow = getIntent().getIntExtra("services_kind", 0);
		// Runs after the extras are read, because initView may start loadFirstPage, which sends
		// billItemId and type.
		initView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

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

	@Override
	public void onClick(View v) {

	}

	/*
	 * 加载下一页
	 */
	final void loadNextPage() {
		// Requests page pageNo with 20 rows; pageNo only advances in the handler when a page comes
		// back non-empty, so an empty or failed reply makes the next call ask for the same page
		// again.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderbytype", orderByType);
		params.put("bill_item_id", billItemId);
		params.put("level_limit", type);
		params.put("page_num", pageNo);
		params.put("page_size", 20);
		// The REFRESH_LIST_NET_REQUEST_NEXT branch appends to the list instead of replacing it.
		messageHandler.setCurrentType(REFRESH_LIST_NET_REQUEST_NEXT);
		HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api2.0.2/tech/wait_work_technicain_list.aspx", params, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	//第一页
	final void loadFirstPage() {

		// Reset so that the first next-page request after a refresh asks for page 2; for example,
		// after page 1 a non-empty page 2 reply moves pageNo to 3, while an empty one leaves it at
		// 2.
		pageNo = 2;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("level_limit", type);
		params.put("orderbytype", orderByType);
		params.put("bill_item_id", billItemId);
		params.put("page_num", 1);
		params.put("page_size", 20);
		// The REFRESH_LIST_NET_REQUEST branch clears and rebuilds the whole list from this reply.
		messageHandler.setCurrentType(REFRESH_LIST_NET_REQUEST);
		HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api2.0.2/tech/wait_work_technicain_list.aspx", params, messageHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		
	}

	private void initFilterData() {
		// 设置头部筛选数据
		leftFilterData = new ArrayList<ZoneFilterBean>();
		// Left column: an id-0 "全部状态" entry followed by each name here with the id at the same
		// index in typeValueArr, giving ids 0 and 1.
		String[] typeArr = { "空闲" };
		int[] typeValueArr = { 1 };
		ZoneFilterBean allStateFilter = new ZoneFilterBean();// 加上全部状态
		allStateFilter.setId(0);
		allStateFilter.setName("全部状态");
		leftFilterData.add(allStateFilter);
		for (int i = 0; i < typeArr.length; i++) {
			ZoneFilterBean zoneFilterBean = new ZoneFilterBean();
			zoneFilterBean.setName(typeArr[i]);
			zoneFilterBean.setId(typeValueArr[i]);
			leftFilterData.add(zoneFilterBean);
		}

		rightFilterData = new ArrayList<ZoneFilterBean>();
		// 查找店铺设置的技师等级列表
		List<TechLevelBean> levellist = MagicianShopInfo.getInstance(AppLoader.getInstance()).getTechLevelList();
		String[] typeArr1 = new String[levellist.size()];
		int[] typeValueArr1 = new int[levellist.size()];
		for (int i = 0; i < levellist.size(); i++) {
			typeArr1[i] = levellist.get(i).getTitle();
			typeValueArr1[i] = levellist.get(i).getLevelid();
		}
		for (int i = 0; i < typeArr1.length; i++) {
			ZoneFilterBean zoneFilterBean1 = new ZoneFilterBean();
			zoneFilterBean1.setName(typeArr1[i]);
			zoneFilterBean1.setId(typeValueArr1[i]);
			// A level with id 0 is shown as "全部级别", matching the default label passed to
			// setDefault in initView.
			if (zoneFilterBean1.getId() == 0) {
				zoneFilterBean1.setName("全部级别");
			}
			rightFilterData.add(zoneFilterBean1);
		}
		middleFilterData = new ArrayList<ZoneFilterBean>();
		// 按钟数显示 | 按排位显示
		String[] typeArr2 = { "按钟数显示" };
		int[] typeValueArr2 = { 1 };
		ZoneFilterBean rankFilter = new ZoneFilterBean();// 加上按排位显示
		rankFilter.setId(0);
		rankFilter.setName("按排位显示");
		middleFilterData.add(rankFilter);
		for (int i = 0; i < typeArr2.length; i++) {
			ZoneFilterBean zoneFilterBean2 = new ZoneFilterBean();
			zoneFilterBean2.setName(typeArr2[i]);
			zoneFilterBean2.setId(typeValueArr2[i]);
			middleFilterData.add(zoneFilterBean2);
		}
	}

	/*
	 * 排序弹出菜单view
	 */
	final void showFilterPopup() {
		// Inflated against the main layout with attachToRoot false so the root's layout params
		// resolve without adding the view to that layout.
		View popView = LayoutInflater.from(CamapanTechSelectActivity.this).inflate(R.layout.select_filtrate_layout, (RelativeLayout)findViewById(R.id.main), false);
		bindFilterViews(popView);
		// Dims the activity window to half opacity while the popup is open; the popup is shown at
		// the bottom centre of the main layout with a dismiss listener registered.
		WindowUtils.setWindowAlpha(CamapanTechSelectActivity.this, 0.5f);
		wp = new CustomPopupWindow.PopupBuilder(CamapanTechSelectActivity.this)
				.setView(popView)
				.setOnDissmissListener(new CamapanTechSelectDismissListener(CamapanTechSelectActivity.this))
				.setTouchable(true).setOutsideTouchable(false).setFocusable(true)
				.setAnimationStyle(R.style.mypopwindow_anim_style).create()
				.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 绑定排序的筛选
	 */
	private void bindFilterViews(View popView) {
		// Binds the three rows of the sort popup; each gets its own listener, and none of the
		// choices is handled in this method.
		TextView bellNumView = (TextView) popView.findViewById(R.id.filtrate_by_bell_num_tv);// 按钟数显示
		TextView rankNumView = (TextView) popView.findViewById(R.id.filtrate_by_rank_num_tv);// 按排位显示
		TextView cancelView = (TextView) popView.findViewById(R.id.cancel_tv);// 取消
		// 按钟数显示
		bellNumView.setOnClickListener(new CamapanTechSelectBellNumClickListener(CamapanTechSelectActivity.this));
		rankNumView.setOnClickListener(new CamapanTechSelectRankNumClickListener(CamapanTechSelectActivity.this));
		// 取消
		cancelView.setOnClickListener(new CamapanTechSelectCloseListener(CamapanTechSelectActivity.this));
	}

	//确认安排dialog
	private void showConfirmDialog(String title) {
		// The message is the server text from a -200 commit reply; the two buttons are wired to
		// separate listeners for stopping or continuing the assignment.
		MessageDialog.Builder builder = new MessageDialog.Builder(CamapanTechSelectActivity.this);
		builder.setMessage(title);
		builder.hideTitle();
		builder.is_bule_backgroud();
		builder.setNegativeButton("取消安排", new CamapanTechSelectCancelListener(CamapanTechSelectActivity.this));
		builder.setPositiveButton("继续安排", new TechSelectConfirmListener(CamapanTechSelectActivity.this));
		Dialog dialog = builder.create();
		// Touching outside does not close the dialog, so the user has to pick one of the two
		// buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	

	private static final int REFRESH_LIST_NET_REQUEST = 1;// 刷新列表的网络请求
	private static final int REFRESH_LIST_NET_REQUEST_NEXT = 2;// 加载下一页的网络请求
	/**
	 * Sent only by RefreshDraw and does nothing but redraw the current list.
	 */
	private static final int REFRESH_DRAW = 3;
	/**
	 * Marks the reply to CommitData.
	 */
	private static final int CHECK_TECH = 4;

	/*
	 * 消息处理类, 以弱引用持有activity
	 */
	public static class ActivityHandler extends TypedHandler {
		/**
		 * A weak reference lets a reply that arrives after the activity is gone find null and
		 * return, instead of holding the activity in memory or touching its views.
		 */
		private WeakReference<Activity> activityRef;
		public ActivityHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			CamapanTechSelectActivity activity = (CamapanTechSelectActivity) activityRef.get();
			switch (msg.what) {
			case REFRESH_LIST_NET_REQUEST:// 刷新列表网络请求
				NetInfo netInfo = (NetInfo) msg.obj;
				// Stops the pull indicator first, whatever the reply code, so a failed refresh
				// does not leave the list stuck refreshing.
				activity.mPullRefreshListView.onRefreshComplete();
			
				if (netInfo.getCode() == 0) {
					activity.customloadingView.dismiss();
					// 同步技师列表
					String string = netInfo.getData();
					if (netInfo.getData() != null) {
						try {
							// If parsing throws, the clear below is skipped and the previous rows
							// stay on screen; the exception is only printed.
							CampanaTechSelectList asTechBack = JSON.parseObject(string, CampanaTechSelectList.class);
							// An empty or missing result list shows the no-content view, yet the
							// loop below still runs, so the old rows are cleared and the adapter
							// sees an empty list.
							if (asTechBack.getResult_list() == null || asTechBack.getResult_list().size() <= 0) {
								activity.customloadingView.showNoContent();
							}
							activity.techSelectBeans.clear();

							for (int i = 0; asTechBack.getResult_list() != null && i < asTechBack.getResult_list().size(); i++) {
								if (asTechBack.getResult_list() != null) {
									CampanaTechSelectBean bean = new CampanaTechSelectBean();
									// Every row starts unselected with background state 0, so a
									// refresh drops any earlier selection.
									bean.setIsSelected(false);
									bean.setBgcolor_state(0);// 设置技师背景颜色
									bean.setTech_local(asTechBack.getResult_list().get(i).getBirthplace());
									// Only status 0 sets the "空闲" label; for other status values
									// tech_state keeps the bean's default.
									if (asTechBack.getResult_list().get(i).getStatus() == 0) {
										bean.setTech_state("空闲");
									}
									bean.setTech_clock_type(String.valueOf(asTechBack.getResult_list().get(i).getRound_cards()));
									bean.setSex(asTechBack.getResult_list().get(i).getSex());
									bean.setTech_num(asTechBack.getResult_list().get(i).getTechnician_no());
									bean.setTech_type(asTechBack.getResult_list().get(i).getTechnicain_type());
									bean.setTech_id(asTechBack.getResult_list().get(i).getTechnician_id());
									bean.setOrdernum(asTechBack.getResult_list().get(i).getOrdernum());
									bean.setTech_min_image(asTechBack.getResult_list().get(i).getTech_min_image());
									bean.setEngineer_name(asTechBack.getResult_list().get(i).getEngineer_name());
									bean.setAppointnum(asTechBack.getResult_list().get(i).getAppointnum());
									bean.setCallnum(asTechBack.getResult_list().get(i).getCallnum());
									bean.setLeveltitle(asTechBack.getResult_list().get(i).getLeveltitle());
									bean.setSchedu_title(asTechBack.getResult_list().get(i).getSchedu_title());
									bean.setState(asTechBack.getResult_list().get(i).getState());
									bean.setMinute(asTechBack.getResult_list().get(i).getMinute());
									bean.setAge(asTechBack.getResult_list().get(i).getAge());
									bean.setBanchistate(asTechBack.getResult_list().get(i).getBanchistate());
									bean.setBcstate(asTechBack.getResult_list().get(i).getBcstate());
									bean.setService_state(asTechBack.getResult_list().get(i).getService_state());
									activity.techSelectBeans.add(bean);
								}

							}
							activity.adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						activity.customloadingView.showNoContent();
					}

				} else {
					// Codes -1 and -2 leave the loading view as it was; only -100 shows the server
					// message as a toast.
					if (netInfo.getCode() == -1) {

					} else if (netInfo.getCode() == -2) {

					} else if (netInfo.getCode() == -100) {
						ToastMessages.showCustomMessage(netInfo.getMsg());
					}
				}
				break;
			case REFRESH_LIST_NET_REQUEST_NEXT:// 加载下一页的网络请求
				NetInfo nextPageInfo = (NetInfo) msg.obj;
				activity.mPullRefreshListView.onRefreshComplete();
				if (nextPageInfo.getCode() == 0) {
					activity.customloadingView.dismiss();
					// 同步技师列表
					String string = nextPageInfo.getData();
					if (nextPageInfo.getData() != null) {
						try {
							CampanaTechSelectList asTechBack = JSON.parseObject(string, CampanaTechSelectList.class);
							// The page counter moves forward only when rows come back; for
							// example, pageNo 2 with 20 rows becomes 3, while an empty page keeps
							// 2 and appends nothing.
							if (asTechBack.getResult_list() != null && asTechBack.getResult_list().size() > 0) {
								activity.pageNo++;
								ArrayList<CampanaTechSelectBean> tempbean = new ArrayList<CampanaTechSelectBean>();
								for (int i = 0; i < asTechBack.getResult_list().size() && asTechBack.getResult_list() != null; i++) {
									CampanaTechSelectBean b = new CampanaTechSelectBean();
									b.setIsSelected(false);
									b.setBgcolor_state(0);// 设置技师背景颜色
									b.setTech_local(asTechBack.getResult_list().get(i).getBirthplace());
									if (asTechBack.getResult_list().get(i).getStatus() == 0) {
										b.setTech_state("空闲");
									}
									b.setTech_clock_type(String.valueOf(asTechBack.getResult_list().get(i).getRound_cards()));
									b.setSex(asTechBack.getResult_list().get(i).getSex());
									b.setTech_num(asTechBack.getResult_list().get(i).getTechnician_no());
									b.setTech_type(asTechBack.getResult_list().get(i).getTechnicain_type());
									b.setTech_id(asTechBack.getResult_list().get(i).getTechnician_id());
									b.setOrdernum(asTechBack.getResult_list().get(i).getOrdernum());
									b.setTech_min_image(asTechBack.getResult_list().get(i).getTech_min_image());
									b.setEngineer_name(asTechBack.getResult_list().get(i).getEngineer_name());
									b.setCallnum(asTechBack.getResult_list().get(i).getCallnum());
									b.setAppointnum(asTechBack.getResult_list().get(i).getAppointnum());
									b.setLeveltitle(asTechBack.getResult_list().get(i).getLeveltitle());
									b.setSchedu_title(asTechBack.getResult_list().get(i).getSchedu_title());
									b.setState(asTechBack.getResult_list().get(i).getState());
									b.setMinute(asTechBack.getResult_list().get(i).getMinute());
									b.setAge(asTechBack.getResult_list().get(i).getAge());
									b.setBanchistate(asTechBack.getResult_list().get(i).getBanchistate());
									b.setBcstate(asTechBack.getResult_list().get(i).getBcstate());
									b.setService_state(asTechBack.getResult_list().get(i).getService_state());
									tempbean.add(b);
								}
								// New rows are collected into tempbean and added in one addAll, so
								// the adapter is notified once per page rather than once per row.
								activity.techSelectBeans.addAll(tempbean);
								activity.adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else {
					if (nextPageInfo.getCode() == -1) {

					} else if (nextPageInfo.getCode() == -2) {

					} else if (nextPageInfo.getCode() == -100) {

					}
				}
				break;
			case CHECK_TECH:// 提交选中技师的结果
				NetInfo checkInfo = (NetInfo) msg.obj;
				if (checkInfo.getCode() == 0) {
					try {
						// The bill id comes from the reply's data object and is returned as the
						// "bill_id" extra; a JSONException here skips the result, the finish and
						// the counter update.
						int billID = JSON.parseObject(checkInfo.getData()).getIntValue("bill_item_id");
						activity.customloadingView.showLoading("提交成功！");
						activity.customloadingView.dismissDelay(2000L);
						Intent intent = new Intent();
						intent.putExtra("bill_id", billID);
						// Result code 2 with the bill id is what the calling activity receives
						// once this one finishes.
						activity.setResult(2, intent);
						activity.finish();
						// Lowers the stored no_chime_number by one for each successful commit; for
						// example, 5 becomes 4.
						MagicianUserInfo.getInstance(AppLoader.getInstance()).setNo_chime_number(MagicianUserInfo.getInstance(AppLoader.getInstance()).getNo_chime_number() - 1);
					} catch (JSONException e) {
					}
				} else if (checkInfo.getCode() == -2) {
					activity.customloadingView.showLoading("提交失败！");
					activity.customloadingView.dismissDelay(2000L);
				} else if (checkInfo.getCode() == -1) {
					activity.customloadingView.showLoading("提交失败！");
					activity.customloadingView.dismissDelay(2000L);
				} else if (checkInfo.getCode() == 18035801) {
					activity.customloadingView.showLoading("技师状态不是空闲！");
					activity.customloadingView.dismissDelay(2000L);
				} else if (checkInfo.getCode() == -100) {
					activity.customloadingView.showLoading(checkInfo.getMsg());
					activity.customloadingView.dismissDelay(2000L);
				} else if (checkInfo.getCode() == -200) {
					// 选择技师之前这里需要弹出对话框说已经安排多少了，还要不要继续安排
					if (activity.customloadingView.isShowing()) {
						activity.customloadingView.dismiss();
					}
					activity.showConfirmDialog(checkInfo.getMsg());
				}
				break;
			case REFRESH_DRAW:// 刷新列表
				activity.adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	}

}
