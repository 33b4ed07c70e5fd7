/*
 * Shows a card's package consumption records and lets staff place or edit orders for the items
 * inside each package. onCreate reads the launch extras, and initView then calls loadPackages,
 * whose reply reaches RecordHandler. On success the handler rebuilds packageRecords through
 * fillPackageList and redraws it with renderPackageList. Tapping an item in a package's
 * ListViewInViewPager calls but_callback_one or but_callback_two, which open
 * PackageSelectProjActivity. A later onNewIntent carrying cur_list patches one record in place
 * through updateItemAfterOrder; without it, the whole list is reloaded. packageRecords and the
 * children of recordListLayout must stay aligned: record i sits at child 2i, and dividers take the
 * odd positions.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.PackageLeftItem;
import com.valdatro.magician.bean.PackageRecordItemBean;
import com.valdatro.magician.bean.PackageRightItem;
import com.valdatro.magician.callbacks.PagerListButtonCallback;
import com.valdatro.magician.constants.OrderType;
import com.valdatro.magician.info.CurListInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PackageInputListInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshScrollView;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.ListViewInViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 套餐消费记录
 */
public class PackageRecordActivity extends BaseActivity implements View.OnClickListener, PagerListButtonCallback {
	/**
	 * Shown in initView before the first request and dismissed by RecordHandler when a reply with
	 * what 1 arrives.
	 */
	private CustomLoadingView loadingView;
	private RecordHandler handler;
	/**
	 * Replaced in onCreate by the card_no extra, which makes it null if that extra is missing. It
	 * is sent as hand_card_no in the request and passed on to the next screens.
	 */
	private String cardNo = "";
	private LinearLayout recordListLayout;
	private PullToRefreshScrollView refreshScrollView;
	private NewCardBean card;
	/**
	 * Compared with OrderType.CARD_ORDER to decide whether the skip button shows, and forwarded by
	 * but_callback_two.
	 */
	private int technicianWay;
	private String roomNo, position;
	private int returnType = 0;// 1 代表返回首页，其他直接 finish
	/**
	 * Model behind the rendered list: entry i belongs to child view i*2 of recordListLayout. It is
	 * cleared and refilled on every successful load and changed in place by updateItemAfterOrder.
	 */
	private ArrayList<PackageRecordItemBean> packageRecords;
	private TextView cardNoText;
	/**
	 * Holds the same view as getRightTextView(), which is why onClick can compare against
	 * getRightTextView().
	 */
	private TextView skipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_package_record);
		cardNo = getIntent().getStringExtra("card_no");
		roomNo = getIntent().getStringExtra("KEY_ROOM_NO");
		position = getIntent().getStringExtra("position");
		technicianWay = getIntent().getIntExtra("KEY_TECHNICIAN_WAY", 0);
		card = (NewCardBean) getIntent().getParcelableExtra("KEY_CARD_BEAN");
		returnType = getIntent().getIntExtra("package_return_type", 0);
		// Must be created before initView, because initView ends by calling loadPackages, which
		// passes this handler to the request.
		handler = new RecordHandler(this);
		initView();
	}

	@Override
	public void onClick(View v) {
		// Only the skip text is handled; any other clicked view does nothing.
		if (v == this.getRightTextView()) {
			Intent intent = new Intent(this, CardConsumptionDetailsActivity.class);
			intent.putExtra("hand_card_no", cardNo);
			// finish() only schedules closing, so startActivity still runs, and this screen is not
			// left underneath the details screen.
			finish();
			startActivity(intent);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		setTitleText("套餐消费记录");
		loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_id);
		// Only a pull from the top triggers refresh; there is no pull-up paging.
		refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshScrollView.setOnRefreshListener(new PackageRecordRefreshListener(this));
		cardNoText = (TextView) findViewById(R.id.header_tip_content_id);
		// Prefixes the card number with a label; a null cardNo would show as the text null.
		cardNoText.setText("锁牌号：" + cardNo);
		getRightTextView().setVisibility(View.VISIBLE);
		skipText = getRightTextView();
		skipText.setText("跳过");
		// Read from the launch intent here, not stored in a field. A value of 1 hides the skip
		// button even in card-order mode.
		int order_package_ok = getIntent().getIntExtra("order_package_ok", 0);
		// The skip button shows only when technicianWay equals the CARD_ORDER value and
		// order_package_ok is not 1; every other case sets it GONE.
		if (technicianWay == OrderType.CARD_ORDER.getValue()) {
			// 锁牌点
			skipText.setVisibility(View.VISIBLE);
			if (order_package_ok == 1) {
				skipText.setVisibility(View.GONE);
			}
		} else {
			skipText.setVisibility(View.GONE);
		}

		// The listener is attached whether or not the button is visible; a GONE view gets no
		// clicks.
		getRightTextView().setOnClickListener(this);

		getLeftImageVew().setVisibility(View.VISIBLE);
		getLeftImageVew().setOnClickListener(new BackClickListener(this));
		recordListLayout = (LinearLayout) findViewById(R.id.record_list_id);
		// Created before loadPackages so the handler's clear and fillPackageList always get a
		// non-null list.
		packageRecords = new ArrayList<PackageRecordItemBean>();
		this.loadingView.showLoading();
		loadPackages();
	}

	@Override
	public void but_callback_three() {

	}

	/**
	 * Holds the activity only through a weak reference, so a reply that arrives late is dropped
	 * once the activity has been collected, instead of keeping it reachable.
	 */
	public static class RecordHandler extends TypedHandler {

		private WeakReference<PackageRecordActivity> activityRef;

		public RecordHandler(PackageRecordActivity which) {
			this.activityRef = new WeakReference<PackageRecordActivity>(which);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			PackageRecordActivity perent = this.activityRef.get();

			// Only messages with what 1 are handled; loadPackages sets the handler's current type
			// to 1 before sending.
			if (msg.what == 1) {
				// Both the loading view and the pull-to-refresh indicator stop before the result
				// code is checked, so they also close on failure codes.
				perent.loadingView.dismiss();
				perent.refreshScrollView.onRefreshComplete();
				NetInfo info = (NetInfo) msg.obj;
				int resultCode = info.getCode();
				if (resultCode == 0) {
					try {
						// Parsing runs before the clear, so if it throws, the old records and
						// views stay on screen unchanged.
						PackageInputListInfo packageInputListInfo = JSON.parseObject(info.getData(), PackageInputListInfo.class);
						// fillPackageList only appends, so the old records are cleared first;
						// otherwise a refresh would duplicate every package.
						if (perent.packageRecords != null && perent.packageRecords.size() > 0) {
							perent.packageRecords.clear();
						}
						perent.fillPackageList(perent.packageRecords, packageInputListInfo);
						perent.renderPackageList(perent.packageRecords);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (resultCode == -1) {
				} else if (resultCode == -2) {
				} else if (resultCode == -100) {
					// Only code -100 shows the server message; codes -1 and -2, like any other
					// non-zero code, leave the list as it was.
					ToastMessages.showCustomMessage(info.getMsg());
				}
			}
		}

	}

	public void onBackPressed() {
		// super.onBackPressed() runs first and finishes this activity by default; back() may then
		// start a home screen on top of that.
		super.onBackPressed();
		back();
	}

	public void back() {
		// With returnType 1 a home screen is chosen by AppLoader.counter: 1 opens
		// ReceptionistOrderActivity, any other value opens NewRoomOrderActivity.
		// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of that screen.
		if (returnType == 1) {
			if (AppLoader.counter == 1) {
				// 前台 返回首页
				Intent goHomIntent = new Intent(this, ReceptionistOrderActivity.class);
				goHomIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(goHomIntent);
			} else {
				Intent goHomIntent = new Intent(this, NewRoomOrderActivity.class);
				goHomIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(goHomIntent);
			}

		} else {
			finish();
		}
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Sends a GET whose only parameter is hand_card_no. Called from initView and from onNewIntent
	 * when no cur_list extra arrives.
	 */
	final void loadPackages() {
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("hand_card_no", cardNo);
		handler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api1.9.4/Package/PackageInputList.aspx", requestParams, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private void fillPackageList(ArrayList<PackageRecordItemBean> packageRecords, PackageInputListInfo packageInputListInfo) {
		// Appends one record per package_list entry. A null info object or a null package_list
		// adds nothing, so the list renders empty.
		for (int i = 0; packageInputListInfo != null && packageInputListInfo.getPackage_list() != null && i < packageInputListInfo.getPackage_list().size(); i++) {
			PackageRecordItemBean packageRecord = new PackageRecordItemBean();
			// The id is the position in the server list; but_callback_one and but_callback_two
			// match the callback id against it to find the refcode.
			packageRecord.setId(i);
			packageRecord.setProj_name(packageInputListInfo.getPackage_list().get(i).getPackage_name());
			packageRecord.setAdd_time("下单时间：" + DateUtils.formatMomentTimeFormessage(packageInputListInfo.getPackage_list().get(i).getPackage_time()));
			packageRecord.setProj_price(packageInputListInfo.getPackage_list().get(i).getPackage_price());
			packageRecord.setProj_count(packageInputListInfo.getPackage_list().get(i).getItem_count());
			packageRecord.setOrdered_count(packageInputListInfo.getPackage_list().get(i).getOrder_count());
			packageRecord.setPackage_id(packageInputListInfo.getPackage_list().get(i).getCommodity_id());
			packageRecord.setOrder_package_id(packageInputListInfo.getPackage_list().get(i).getOrderpackageid());
			packageRecord.setNot_count(packageInputListInfo.getPackage_list().get(i).getNot_count());
			packageRecord.setRefcode(packageInputListInfo.getPackage_list().get(i).getRefcode());


			// Left items come from nolist and right items from curlist. A null sublist gives an
			// empty list, so records built here never have null left or right lists. Example: a
			// package with three nolist entries and one curlist entry gives left size 3 and right
			// size 1.
			ArrayList<PackageLeftItem> packageLeftItems = new ArrayList<PackageLeftItem>();
			ArrayList<PackageRightItem> packageRightItems = new ArrayList<PackageRightItem>();

			for (int j = 0; packageInputListInfo.getPackage_list().get(i).getNolist() != null && j < packageInputListInfo.getPackage_list().get(i).getNolist().size(); j++) {
				PackageLeftItem packageLeftItem = new PackageLeftItem();
				// Every left item gets index "1", whatever its position.
				packageLeftItem.setIndex("1");
				packageLeftItem.setProj_name(packageInputListInfo.getPackage_list().get(i).getNolist().get(j).getInfoname());
				packageLeftItem.setProj_max(packageInputListInfo.getPackage_list().get(i).getNolist().get(j).getCount());
				packageLeftItem.setSelected_count(packageInputListInfo.getPackage_list().get(i).getNolist().get(j).getOrder());
				packageLeftItem.setPackageinfoid(packageInputListInfo.getPackage_list().get(i).getNolist().get(j).getPackageinfoid());
				packageLeftItem.setOrderpackageid(packageInputListInfo.getPackage_list().get(i).getNolist().get(j).getOrderpackageid());
				packageLeftItem.setOrderpackageinfoid(packageInputListInfo.getPackage_list().get(i).getNolist().get(j).getOrderpackageinfoid());
				packageLeftItem.setServiceid(packageInputListInfo.getPackage_list().get(i).getNolist().get(j).getServiceid());
				packageLeftItems.add(packageLeftItem);
			}

			for (int j = 0; packageInputListInfo.getPackage_list().get(i).getCurlist() != null && j < packageInputListInfo.getPackage_list().get(i).getCurlist().size(); j++) {
				PackageRightItem packageRightItem = new PackageRightItem();
				packageRightItem.setProj_name(packageInputListInfo.getPackage_list().get(i).getCurlist().get(j).getItemname());
				packageRightItem.setProj_price(packageInputListInfo.getPackage_list().get(i).getCurlist().get(j).getPrice());
				packageRightItem.setProj_time(packageInputListInfo.getPackage_list().get(i).getCurlist().get(j).getServicetime());
				packageRightItem.setPackageitemid(packageInputListInfo.getPackage_list().get(i).getCurlist().get(j).getPackageitemid());
				packageRightItem.setOrderpackageinfoid(packageInputListInfo.getPackage_list().get(i).getCurlist().get(j).getOrderpackageinfoid());
				packageRightItem.setOrderpackageid(packageInputListInfo.getPackage_list().get(i).getCurlist().get(j).getOrderpackageid());
				packageRightItem.setPackageinfoid(packageInputListInfo.getPackage_list().get(i).getCurlist().get(j).getPackageinfoid());
				packageRightItem.setServiceclass(packageInputListInfo.getPackage_list().get(i).getCurlist().get(j).getServiceclass());
				packageRightItems.add(packageRightItem);
			}

			packageRecord.setLeft(packageLeftItems);
			packageRecord.setRight(packageRightItems);
			packageRecords.add(packageRecord);
		}
	}

	/**
	 * 下单后更新对应套餐的列表和计数
	 */
	private void updateItemAfterOrder(int index, int packageInfoID, CurListInfo curListInfo, int type) {
		// Child index*2 is the record's view because a divider sits between neighbouring records.
		// Example: records A, B, C are laid out as A, divider, B, divider, C, so B at index 1 is
		// child 2.
		View view = recordListLayout.getChildAt(index * 2);// 0 记录列表 1 分隔线
		if (view != null) {
			ListViewInViewPager listViewInViewPager = (ListViewInViewPager) view.findViewById(R.id.list_test_id);
			TextView orderCount = (TextView) view.findViewById(R.id.package_content);
			if (listViewInViewPager != null) {
				// Type 0 means an order was placed from a not-ordered (left) entry; any other type
				// edits an already ordered (right) entry.
				if (type == 0) {
					// Scans the whole left list, so if packageinfoid repeats, the last match wins.
					// With no match, nothing changes.
					int j = -1;
					for (int k = 0; k < packageRecords.get(index).getLeft().size(); k++) {
						if (packageRecords.get(index).getLeft().get(k).getPackageinfoid() == packageInfoID) {
							j = k;
						}
					}
					if (j != -1) {
						// The new ordered entry is built from the returned CurListInfo and
						// appended to the record's right list.
						PackageRightItem packageRightItem = new PackageRightItem();
						packageRightItem.setProj_time(curListInfo.getServicetime());
						packageRightItem.setProj_price(curListInfo.getPrice());
						packageRightItem.setProj_name(curListInfo.getItemname());
						packageRightItem.setOrderpackageid(curListInfo.getOrderpackageid());
						packageRightItem.setOrderpackageinfoid(curListInfo.getOrderpackageinfoid());
						packageRightItem.setPackageinfoid(curListInfo.getPackageinfoid());
						packageRightItem.setPackageitemid(curListInfo.getPackageitemid());
						packageRightItem.setServiceclass(curListInfo.getServiceclass());
						packageRecords.get(index).getRight().add(packageRightItem);
						packageRecords.get(index).getLeft().get(j).setSelected_count(packageRecords.get(index).getLeft().get(j).getSelected_count() + 1);
						// The header shows ordered_count + 1 right away; the stored ordered_count
						// is only raised in the else branch further down.
						orderCount.setText(StringUtils.getStringForHtml(R.string.package_content_tip, packageRecords.get(index).getProj_count(), packageRecords.get(index).getOrdered_count() + 1));
						// When the server reports no remaining count for that entry, it leaves the
						// left list and the tab titles show not_count - 1 and ordered_count + 1.
						if (curListInfo.getPackageinfo_notcount() <= 0) {
							listViewInViewPager.settitle("未下单(" + (packageRecords.get(index).getNot_count() - 1) + ")", "已下单(" + (packageRecords.get(index).getOrdered_count() + 1) + ")");
							packageRecords.get(index).getLeft().remove(j);
						}
						// If the record has no left entries left, its model entry and view are
						// removed, and the divider that followed moves into the same child slot.
						// Example: A, d, B, d, C with B removed becomes A, d, d, C, and the d at
						// child 2 is removed to give A, d, C. For the last record nothing follows,
						// so the divider before it stays.
						if (packageRecords.get(index).getLeft().size() <= 0) {
							packageRecords.remove(index);
							recordListLayout.removeViewAt(index * 2);
							if (recordListLayout.getChildAt(index * 2) != null && recordListLayout.getChildAt(index * 2) instanceof RelativeLayout) {
								// 分割线
								recordListLayout.removeViewAt(index * 2);
							}
						} else {
							// The list view is refreshed with the decremented and incremented
							// counts before the same values are stored on the record, so the model
							// and the view agree.
							listViewInViewPager.resetData(packageRecords.get(index).getLeft(), packageRecords.get(index).getRight(), packageRecords.get(index).getNot_count() - 1,
									packageRecords.get(index).getOrdered_count() + 1);
							packageRecords.get(index).setNot_count(packageRecords.get(index).getNot_count() - 1);
							packageRecords.get(index).setOrdered_count(packageRecords.get(index).getOrdered_count() + 1);
						}
					}
				} else {
					// Edit path: finds the last right entry with the same packageinfoid,
					// overwrites its name, price, time and service class, and redraws with
					// unchanged counts.
					int k = -1;
					for (int j = 0; j < packageRecords.get(index).getRight().size(); j++) {
						if (packageRecords.get(index).getRight().get(j).getPackageinfoid() == packageInfoID) {
							k = j;
						}
					}
					if (k != -1) {
						packageRecords.get(index).getRight().get(k).setProj_name(curListInfo.getItemname());
						packageRecords.get(index).getRight().get(k).setProj_price(curListInfo.getPrice());
						packageRecords.get(index).getRight().get(k).setProj_time(curListInfo.getServicetime());
						packageRecords.get(index).getRight().get(k).setServiceclass(curListInfo.getServiceclass());
						listViewInViewPager.resetData(packageRecords.get(index).getLeft(), packageRecords.get(index).getRight(), packageRecords.get(index).getNot_count(), packageRecords.get(index).getOrdered_count());
					}
				}
			}
		}
	}

	/**
	 * 渲染页面
	 */
	private void renderPackageList(ArrayList<PackageRecordItemBean> packageRecordItemBeans) {
		// Rebuilds the whole list from scratch, so the child positions restart at 0 and record i
		// lands at child 2i.
		recordListLayout.removeAllViews();
		for (int i = 0; packageRecordItemBeans != null && i < packageRecordItemBeans.size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.package_item_view, null);
			TextView packageName = (TextView) view.findViewById(R.id.package_name);
			TextView AddTime = (TextView) view.findViewById(R.id.time_id);
			TextView packageContent = (TextView) view.findViewById(R.id.package_content);
			TextView packagePrice = (TextView) view.findViewById(R.id.package_price);
			packageName.setText(packageRecordItemBeans.get(i).getProj_name());// 套餐名
			AddTime.setText(packageRecordItemBeans.get(i).getAdd_time());
			packageContent.setText(StringUtils.getStringForHtml(R.string.package_content_tip, packageRecordItemBeans.get(i).getProj_count(), packageRecordItemBeans.get(i).getOrdered_count()));// 20个项目/8个已下单
			packagePrice.setText(StringUtils.getStringForHtml(R.string.money_fomat, packageRecordItemBeans.get(i).getProj_price()));
			ListViewInViewPager listViewInViewPager = (ListViewInViewPager) view.findViewById(R.id.list_test_id);
			// The tag is the record's position at render time; removals done later by
			// updateItemAfterOrder do not renumber it.
			listViewInViewPager.setTag(i);
			listViewInViewPager.setCallback(this);
			// The left and right lists are read from the packageRecords field, not from the
			// argument; handleMessage passes that same list, so both match.
			listViewInViewPager.setData(packageRecords.get(i).getLeft(), packageRecords.get(i).getRight(), packageRecordItemBeans.get(i).getNot_count(), packageRecordItemBeans.get(i).getOrdered_count());
			// Each divider is a 15dp RelativeLayout in the background colour. updateItemAfterOrder
			// relies on that type to tell a divider from a record view.
			RelativeLayout divideLine = new RelativeLayout(this);
			divideLine.setBackgroundColor(ColorUtils.GetColor(R.color.background_color));
			RelativeLayout.LayoutParams divideLineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(AppLoader.getInstance(), 15));
			divideLine.setLayoutParams(divideLineParams);
			recordListLayout.addView(view);
			// No divider follows the last record, so a list of n records has 2n - 1 children.
			if (i != packageRecordItemBeans.size() - 1) {
				recordListLayout.addView(divideLine);
			}
		}
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// A CurListInfo means one entry changed and is patched locally; its absence leads to a
			// full reload from the server.
			CurListInfo curListInfo = intent.getParcelableExtra("cur_list");
			// entry_type defaults to 0, the not-ordered path, when it is absent.
			int type = intent.getIntExtra("entry_type", 0);
			if (curListInfo != null) {
				int index = -1;
				int j = -1;
				// A match needs both the order package id and the package info id of a not-ordered
				// entry (type 0) or an ordered entry (edit), and the last match wins. With no match,
				// the list is left untouched.
				for (int i = 0; i < packageRecords.size(); i++) {
					for (int k = 0; k < (type == 0 ? packageRecords.get(i).getLeft().size() : packageRecords.get(i).getRight().size()); k++) {
						if (packageRecords.get(i).getOrder_package_id() == curListInfo.getOrderpackageid() && (type == 0 ? packageRecords.get(i).getLeft().get(k).getPackageinfoid() : packageRecords.get(i).getRight().get(k).getPackageinfoid()) == curListInfo.getPackageinfoid()) {
							index = i;
							j = k;
						}
					}
				}
				// Only the record index is passed on; updateItemAfterOrder searches that record
				// again by packageinfoid rather than using j.
				if (index != -1 && j != -1) {
					updateItemAfterOrder(index, curListInfo.getPackageinfoid(), curListInfo, type);
				}
			} else {
				loadPackages();
			}
		}
	}

	@Override
	public void but_callback_one(int id, Object object) {
		Intent intent = new Intent(this, PackageSelectProjActivity.class);
		PackageLeftItem packageLeftItem = (PackageLeftItem) object;
		intent.putExtra("ORDER_PACKAGE_INFO_ID", packageLeftItem.getOrderpackageinfoid());
		intent.putExtra("PACKAGE_INFO_ID", packageLeftItem.getPackageinfoid());
		intent.putExtra("ORDER_PACKAGE_ID", packageLeftItem.getOrderpackageid());
		intent.putExtra("TITLE_NAME", packageLeftItem.getProj_name());
		intent.putExtra("HAND_CARD_NO", cardNo);
		// The technician way and the card bean are read again from the launch intent rather than
		// taken from the fields.
		intent.putExtra("KEY_TECHNICIAN_WAY", getIntent().getIntExtra("KEY_TECHNICIAN_WAY", 0));
		intent.putExtra("ENTRY_TYPE", 0);
		intent.putExtra("KEY_ROOM_NO", roomNo);
		intent.putExtra("position", position);
		intent.putExtra("FROM_WHAT", 0);
		intent.putExtra("KEY_SERVICES_ID", packageLeftItem.getServiceid());
		intent.putExtra("KEY_CARD_BEAN", (Parcelable) getIntent().getParcelableExtra("KEY_CARD_BEAN"));
		String refCode = "";
		// Finds the refcode of the record whose id equals the callback id; with no match an empty
		// string is sent, and with several matches the last one wins.
		for (int i = 0; i < packageRecords.size(); i++) {
			if (packageRecords.get(i).getId() == id) {
				refCode = packageRecords.get(i).getRefcode();
			}
		}
		intent.putExtra("TUI_JIAN_NO", refCode);

		startActivity(intent);
	}

	@Override
	public void but_callback_two(int id, Object object) {
		Intent intent = new Intent(this, PackageSelectProjActivity.class);
		PackageRightItem packageRightItem = (PackageRightItem) object;
		intent.putExtra("ORDER_PACKAGE_INFO_ID", packageRightItem.getOrderpackageinfoid());
		intent.putExtra("PACKAGE_INFO_ID", packageRightItem.getPackageinfoid());
		intent.putExtra("ORDER_PACKAGE_ID", packageRightItem.getOrderpackageid());
		intent.putExtra("TITLE_NAME", packageRightItem.getProj_name());
		intent.putExtra("HAND_CARD_NO", cardNo);
		intent.putExtra("KEY_TECHNICIAN_WAY", technicianWay);
		intent.putExtra("ENTRY_TYPE", 1);
		intent.putExtra("KEY_ROOM_NO", roomNo);
		intent.putExtra("position", position);
		intent.putExtra("FROM_WHAT", 0);
		intent.putExtra("KEY_CARD_BEAN", (Parcelable) getIntent().getParcelableExtra("KEY_CARD_BEAN"));
		String refCode = "";
		// Same id-to-refcode lookup as in but_callback_one, with an empty string when nothing
		// matches.
		for (int i = 0; i < packageRecords.size(); i++) {
			if (packageRecords.get(i).getId() == id) {
				refCode = packageRecords.get(i).getRefcode();
			}
		}
		intent.putExtra("TUI_JIAN_NO", refCode);
		startActivity(intent);
	}
}
