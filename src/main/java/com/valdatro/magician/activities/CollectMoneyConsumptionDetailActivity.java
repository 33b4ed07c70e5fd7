/*
 * Shows the consumption lines booked against a hand card, grouped by card in an expandable list,
 * and lets the user pick lines, totals their sale prices and submits them as a temporary pay
 * order. onResume sends four requests (consumption list, pay methods, deposits, balances), and the
 * static ResponseHandler writes each reply into the activity's lists and the shared
 * PayCommitStore. Each request sets the handler's current type to the same number as the switch
 * branch that handles that reply. When the temporary order is created, startIntent opens a
 * batch-fee screen if a selected line has ordertype 3 and id "0", and the pay-bill screen
 * otherwise. Returning from either screen reloads the list through onActivityResult, and
 * requestCachedOrder reopens a stored order straight into the pay-bill screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ConsumptionListAdapter;
import com.valdatro.magician.bean.ConSumptionListBean;
import com.valdatro.magician.bean.PostFeeBean;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.info.CastListInfo;
import com.valdatro.magician.info.CollectMoneyDetailInfo;
import com.valdatro.magician.info.ConSumptionListInfo;
import com.valdatro.magician.info.DepositListInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.info.OverOrderInfo;
import com.valdatro.magician.info.PayableInfo;
import com.valdatro.magician.info.TipListInfo;
import com.valdatro.magician.info.UnpayCacheList;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshExpandableListView;
import com.valdatro.magician.utils.AccountSettler;
import com.valdatro.magician.utils.DoubleClickUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.magician.utils.LayoutUtils;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.PrintManager;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.AlwaysMarqueeTextView;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered through bindClickListeners as the click listener for the select-all box and the
 * commit button; onClick tells them apart by view id.
 */
public class CollectMoneyConsumptionDetailActivity extends BaseActivity implements View.OnClickListener {
	private CheckBox checkAllBox;
	private TextView commitView;
	private TextView totalPriceView;
	PullToRefreshExpandableListView pullToRefreshListView;
	CustomLoadingView loadingView;
	private ConsumptionListAdapter adapter;
	private ExpandableListView listView;

	/**
	 * 已选中的项目个数
	 */
	private int selectedCount;
	/**
	 * 已选中的项目中 ordertype 为 3 且 id 为 "0" 的个数
	 */
	private int batchFeeCount;

	/**
	 * The settler and both print managers are built in onCreate with callbacks that hold this
	 * activity.
	 */
	AccountSettler requestHelper;
	PrintManager paymentHelper;
	PrintManager cancelHelper;
	/**
	 * showSettleSuccessDialog splits this object's card codes, so it must be set before that
	 * dialog is shown.
	 */
	OverOrderInfo overOrderInfo;
	/**
	 * The adapter and PayCommitStore hold this same list instance, so refreshes clear and refill
	 * it instead of assigning a new list.
	 */
	List<ConSumptionListBean> consumptionList = new ArrayList<ConSumptionListBean>();
	private String handCardNo;
	/**
	 * Each entry becomes one clickable row in the list header built by initHeaderView.
	 */
	private ArrayList<TipListInfo> tipList = new ArrayList<TipListInfo>();
	ResponseHandler responseHandler = new ResponseHandler(this);
	List<NewPayMethodInfo> payMethodList = new ArrayList<NewPayMethodInfo>();

	/**
	 * Rebuilt by startIntent on each submit and passed to the batch-fee screen as a parcelable
	 * list.
	 */
	ArrayList<PostFeeBean> postFeeList = new ArrayList<PostFeeBean>();
	ArrayList<CastListInfo> castList = new ArrayList<CastListInfo>();
	ArrayList<DepositListInfo> depositList = new ArrayList<DepositListInfo>();
	final StringBuffer cardNoBuffer = new StringBuffer();
	boolean loaded = false;
	/** 是否可打折 */
	private int discountFlag = 0;
	/** 卡号 -> 卡 ID */
	HashMap<String, Integer> cardHashMap = new HashMap<String, Integer>();

	/**
	 * Static and holding the activity only through a weak reference, so a reply that arrives late
	 * does not keep a destroyed activity in memory; handleMessage returns as soon as the reference
	 * is cleared.
	 */
	private static class ResponseHandler extends TypedHandler {
		WeakReference<CollectMoneyConsumptionDetailActivity> activityRef;

		public ResponseHandler(CollectMoneyConsumptionDetailActivity activity) {
			activityRef = new WeakReference<CollectMoneyConsumptionDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CollectMoneyConsumptionDetailActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			NetInfo info = null;
			switch (msg.what) {

			// 余额列表
			case 3:
				// On code 0 the balance list is replaced; -1 and -2 show a generic failure toast,
				// -100 shows the server's own message, and any other code changes nothing.
				info = (NetInfo) msg.obj;
				if (info.getCode() == 0) {
					try {
						ArrayList<CastListInfo> castlistinfos = (ArrayList<CastListInfo>) JSON.parseArray(
								info.getData(), CastListInfo.class);
						// parseArray throws before clear runs, so malformed data leaves the
						// earlier balances in place.
						activity.castList.clear();
						activity.castList.addAll(castlistinfos);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (info.getCode() == -1 || info.getCode() == -2) {
					ToastMessages.showCustomMessage("加载失败");
				}

				else if (info.getCode() == -100) {
					ToastMessages.showCustomMessage(info.getMsg());
				}

				break;
			// 押金列表
			case 4:
				// Same code handling as the balance branch, applied to the deposit list.
				info = (NetInfo) msg.obj;
				if (info.getCode() == 0) {
					try {
						ArrayList<DepositListInfo> depositinfos = (ArrayList<DepositListInfo>) JSON.parseArray(
								info.getData(), DepositListInfo.class);
						// Clearing only after a successful parse keeps the previous deposits when
						// the reply cannot be read.
						activity.depositList.clear();
						activity.depositList.addAll(depositinfos);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (info.getCode() == -1 || info.getCode() == -2) {
					ToastMessages.showCustomMessage("加载失败");
				}

				else if (info.getCode() == -100) {
					ToastMessages.showCustomMessage(info.getMsg());
				}
				break;

			// 支付方式
			case 1:
				info = (NetInfo) msg.obj;
				if (info.getCode() == 0) {
					try {
						// Null data leaves the pay methods unchanged, while an empty array clears
						// them.
						if (info.getData() != null) {
							List<NewPayMethodInfo> list = JSON.parseArray(info.getData(), NewPayMethodInfo.class);
							activity.payMethodList.clear();
							if (list.size() > 0) {
								activity.payMethodList.addAll(list);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (info.getCode() == -1 || info.getCode() == -2) {
					ToastMessages.showCustomMessage("加载失败");
				} else if (info.getCode() == -100) {
					ToastMessages.showCustomMessage(info.getMsg());
				}
				break;

			// 提交买单临时订单
			case 7:
				// Creating the temporary order: the spinner is dismissed first so it goes away
				// whatever the outcome.
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				NetBaseInfo netinfos = (NetBaseInfo) msg.obj;
				// Unlike the NetInfo branches, this reply reports failure through isError and an
				// error message instead of a numeric code.
				if (!netinfos.isError()) {
					try {
						if (netinfos.getResultString() != null) {
							// The order id and cache key are stored in MagicianUserInfo before
							// startIntent opens the next screen; a null result string stores
							// nothing and navigates nowhere.
							int orderid = JSON.parseObject(netinfos.getResultString()).getIntValue("OrderID");
							String cacheKey = JSON.parseObject(netinfos.getResultString()).getString("CacheKey");
							MagicianUserInfo.getInstance(AppLoader.getInstance()).setCacheOrderID(orderid);
							MagicianUserInfo.getInstance(AppLoader.getInstance()).setCacheKey(cacheKey);
							activity.startIntent();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastMessages.showCustomMessage("加载失败");
					}
				} else {
					ToastMessages.showCustomMessage(netinfos.getErrMsg());
				}
				break;

			// 应付金额
			case 2:
				// Payable amounts: the sale price, real price and fee are copied into the pay
				// commit info shared through PayCommitStore.
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				info = (NetInfo) msg.obj;
				if (info.getCode() == 0) {
					try {
						if (info.getData() != null) {
							PayableInfo paylist = JSON.parseObject(info.getData(), PayableInfo.class);
							PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo()
									.setTotalPrice(paylist.getSaleprice());
							PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo()
									.setRealPrice(paylist.getRealprice());
							PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo()
									.setFee(paylist.getFee());
							// The preferential amount is derived as sale minus real price; for
							// example a sale price of 120 and a real price of 100 give 20.
							PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo()
									.setPreferentPrice(paylist.getSaleprice() - paylist.getRealprice());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (info.getCode() == -1 || info.getCode() == -2) {
					ToastMessages.showCustomMessage("加载失败");
				} else if (info.getCode() == -100) {
					ToastMessages.showCustomMessage(info.getMsg());
				}
				break;

			// 消费清单
			case 0:
				// Consumption list: the cache button on the right is hidden until a successful
				// reply with at least one group shows it again.
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				info = (NetInfo) msg.obj;
				activity.getRightTextView().setVisibility(View.GONE);
				if (info.getCode() == 0) {
					parseConsumptionResponse(activity, info);
				} else {
					if (info.getCode() == -1 || info.getCode() == -2) {
						ToastMessages.showCustomMessage("加载失败");
					} else if (info.getCode() == -100) {
						ToastMessages.showCustomMessage(info.getMsg());
					}
					// Any non-zero code ends on the empty or error view, chosen by network state.
					showEmptyOrError(activity);
				}
				break;

			// 获取缓存的买单订单
			case 584:
				// Fetching a stored order: the cache key is taken from the order info in the reply
				// before the pay-bill screen is opened.
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				NetBaseInfo cacheInfo = (NetBaseInfo) msg.obj;
				if (!cacheInfo.isError()) {
					UnpayCacheList orderInfo = JSON.parseObject(cacheInfo.getResultString(), UnpayCacheList.class);
					MagicianUserInfo.getInstance(AppLoader.getInstance())
							.setCacheKey(orderInfo.getOrderResult().getOrderInfo().getPayCachehInfo());
					activity.startPayBill(orderInfo);
				} else {
					ToastMessages.showCustomMessage(cacheInfo.getErrMsg());
				}
				break;
			}
		}

		/**
		 * Copies each card group from the reply into a ConSumptionListBean and each of its order
		 * entries into an InnerListBean field by field, then publishes the flags, the list and the
		 * tips and rebuilds the header.
		 */
		private static void parseConsumptionResponse(CollectMoneyConsumptionDetailActivity activity, NetInfo info) {
			try {
				List<ConSumptionListBean.InnerListBean> chidListlist;
				CollectMoneyDetailInfo consumptioninfo = JSON.parseObject(info.getData(), CollectMoneyDetailInfo.class);
				List<ConSumptionListInfo> orderServiceList = consumptioninfo.getOrderservicelist();
				List<ConSumptionListBean> beanList = new ArrayList<ConSumptionListBean>();
				ConSumptionListBean bean;
				for (int i = 0; i < orderServiceList.size(); i++) {
					bean = new ConSumptionListBean();
					bean.setDeposit(orderServiceList.get(i).getDeposit());
					bean.setBalance(orderServiceList.get(i).getBalance());
					bean.setLcardcode(orderServiceList.get(i).getLcardcode());
					bean.setLcardcodeId(orderServiceList.get(i).getLcardid());
					chidListlist = new ArrayList<>();
					for (int j = 0; j < orderServiceList.get(i).getOrderlist().size(); j++) {
						ConSumptionListBean.InnerListBean childBean = new ConSumptionListBean.InnerListBean();
						childBean.setSaleprice(orderServiceList.get(i).getOrderlist().get(j).getSaleprice());
						childBean.setServicetitle(orderServiceList.get(i).getOrderlist().get(j).getServicetitle());
						childBean.setRemark(orderServiceList.get(i).getOrderlist().get(j).getRemark());
						childBean.setOrdertype(orderServiceList.get(i).getOrderlist().get(j).getOrdertype());
						childBean.setTech(orderServiceList.get(i).getOrderlist().get(j).getTech());
						childBean.setAddtime(orderServiceList.get(i).getOrderlist().get(j).getAddtime());
						childBean.setServiceid(orderServiceList.get(i).getOrderlist().get(j).getServiceid());
						childBean.setServiceclass(orderServiceList.get(i).getOrderlist().get(j).getServiceclass());
						childBean.setBuynum(orderServiceList.get(i).getOrderlist().get(j).getBuynum());
						childBean.setId(orderServiceList.get(i).getOrderlist().get(j).getId());
						childBean.setPayitemtype(orderServiceList.get(i).getOrderlist().get(j).getPayitemtype());
						childBean.setConsumptionlcard(orderServiceList.get(i).getOrderlist().get(j)
								.getConsumptionlcard());
						childBean.setOrderserviceid(orderServiceList.get(i).getOrderlist().get(j).getOrderserviceid());
						childBean.setSevicestate(orderServiceList.get(i).getOrderlist().get(j).getServicestate());
						childBean.setServicestatename(orderServiceList.get(i).getOrderlist().get(j)
								.getServicestatename());
						childBean.setUpdatenum(orderServiceList.get(i).getOrderlist().get(j).getUpdatenum());
						childBean.setUpdateprice(orderServiceList.get(i).getOrderlist().get(j).getUpdateprice());
						chidListlist.add(childBean);
					}

					bean.setOrderlist(chidListlist);
					beanList.add(bean);
				}
				// The derate flag is stored both on the activity and in the pay commit info.
				activity.discountFlag = consumptioninfo.getDerate();
				PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo()
						.setIsCanDiscount(consumptioninfo.getDerate());
				// A settle flag of 0 makes the commit button refuse with a no-permission toast in
				// onClick.
				PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo()
						.setIsCanCollectMoney(consumptioninfo.getSettle());
				// Clear and addAll keep the instance the adapter and the store already hold, so
				// both see the new rows.
				activity.consumptionList.clear();
				activity.consumptionList.addAll(beanList);
				// The member-card and pay-by-project screens read the chosen lines from the store.
				PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo()
						.setConSumptionList(activity.consumptionList);
				activity.tipList.clear();
				if (consumptioninfo.getTipslist() != null && consumptioninfo.getTipslist().size() > 0) {
					activity.tipList.addAll(consumptioninfo.getTipslist());
				}
				// Groups are expanded before the totals are recalculated, so each child row is
				// visible as soon as the data is shown.
				activity.unfoldTheView();
				activity.calculatePriceAndNum();
				if (beanList.size() > 0) {

					activity.getRightTextView().setVisibility(View.VISIBLE);
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.getRightTextView().setVisibility(View.GONE);
					activity.loadingView.showNoContent();
				}
				// initHeaderView reuses one header layout, so it is removed first to keep the list
				// from holding the same header view twice.
				activity.listView.removeHeaderView(activity.headerLayout);
				activity.listView.addHeaderView(activity.initHeaderView(activity.tipList));
				// performClick toggles the box and then runs onClick, so the result depends on the
				// state calculatePriceAndNum just set: an unchecked box becomes checked and
				// selects every line whose state is not 3, while a checked box is cleared. An
				// empty list has no unselected group, so the box is first checked and this click
				// unchecks it.
				activity.checkAllBox.performClick();

			} catch (JSONException e) {
				ToastMessages.showCustomMessage("加载失败");
				showEmptyOrError(activity);
			}
		}

		/**
		 * With a network the list shows the no-content view; without one it shows the error view,
		 * which offers the reload callback.
		 */
		private static void showEmptyOrError(
				final CollectMoneyConsumptionDetailActivity activity) {
			if (NetworkUtils.hasNetWork()) {
				activity.loadingView.showNoContent();
			} else {
				activity.loadingView.showError();
			}
		}

	}

	/**
	 * Counts the selected lines and sums their sale prices as a float; for example lines of 30.5
	 * and 20 give a count of 2 on the commit button and a total of 50.5 formatted with
	 * money_fomat.
	 */
	public void calculatePriceAndNum() {
		selectedCount = 0;
		float price = 0;
		for (int i = 0; i < consumptionList.size(); i++) {
			for (int j = 0; j < consumptionList.get(i).getOrderlist().size(); j++) {
				if (consumptionList.get(i).getOrderlist().get(j).isSelect()) {
					selectedCount++;
					price += consumptionList.get(i).getOrderlist().get(j).getSaleprice();
				}
			}
		}

		// The select-all box follows the group flags, not the line flags: it is checked only when
		// no group is marked unselected.
		int unSelectNum = 0;
		for (int j = 0; j < consumptionList.size(); j++) {
			if (!consumptionList.get(j).isSelect()) {
				unSelectNum++;
			}
		}
		if (unSelectNum == 0) {
			checkAllBox.setChecked(true);
		} else {
			checkAllBox.setChecked(false);
		}
		commitView.setText("买单(" + selectedCount + ")");
		totalPriceView.setText(getResources().getString(R.string.money_fomat, price));
	}

	public CustomLoadingView getCustomLoadingView() {
		return loadingView;
	}

	/**
	 * The hand card number from the intent is the parameter of every list request and is also
	 * stored in the pay commit info.
	 */
	private void initData() {
		handCardNo = getIntent().getStringExtra("hand_card_no");
		PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo()
				.setHand_card_no(handCardNo);
	}

	/**
	 * Views must be bound here before bindClickListeners and the helpers in onCreate use them.
	 */
	private void initView() {
		getRightTextView().setText("");
		getRightTextView().setVisibility(View.VISIBLE);
		getRightTextView().setOnClickListener(this);

		Drawable drawable = getResources().getDrawable(R.mipmap.nav_cache);
		getRightTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		getRightTextView().setCompoundDrawablePadding(10);
		// A view keeps only the last click listener it was given, so taps on the cache button go
		// to NavCacheClickListener.
		getRightTextView().setOnClickListener(new NavCacheClickListener(this));

		setTitle("消费清单");
		pullToRefreshListView = (PullToRefreshExpandableListView) findViewById(R.id.member_id);
		listView = pullToRefreshListView.getRefreshableView();
		checkAllBox = (CheckBox) findViewById(R.id.check_all_cb);
		commitView = (TextView) findViewById(R.id.commit_tv);
		totalPriceView = (TextView) findViewById(R.id.total_price_tv);
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		loadingView.setmReloadCallback(new CollectMoneyReloadListener(this));
		// The adapter reads consumptionList directly, so notifyDataSetChanged is enough after the
		// list is refilled.
		adapter = new ConsumptionListAdapter(this, consumptionList);
		listView.setAdapter(adapter);
		listView.addHeaderView(initHeaderView(tipList));
		pullToRefreshListView.setOnRefreshListener(new ConsumptionRefreshListener(this));
	}

	/**
	 * Single header container, created on first use and emptied and refilled on later calls.
	 */
	LinearLayout headerLayout = null;

	/**
	 * Inflates one tip row per entry, sets its text from the tip's name and gives each row a click
	 * listener carrying its index; with no tips the header is an empty layout.
	 */
	public View initHeaderView(ArrayList<TipListInfo> tipList) {
		if (headerLayout == null) {
			headerLayout = LayoutUtils.createLinearLayout(this, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			headerLayout.removeAllViews();
		}
		if (tipList != null && tipList.size() > 0) {
			for (int i = 0; i < tipList.size(); i++) {
				headerLayout.addView(LayoutInflater.from(this).inflate(R.layout.tip_unpay_layout, headerLayout, false),
						i);
			}
		}
		// The child count equals the tip count, because the layout was emptied and refilled just
		// above, so tipList.get(j) stays in range; with a null list there are no children and it
		// is never read.
		for (int j = 0; j < headerLayout.getChildCount(); j++) {
			AlwaysMarqueeTextView tipContentTv = (AlwaysMarqueeTextView) headerLayout.getChildAt(j).findViewById(
					R.id.tip_content_id);
			tipContentTv.setText(tipList.get(j).getName());
		}
		for (int i = 0; i < headerLayout.getChildCount(); i++) {
			headerLayout.getChildAt(i).setOnClickListener(
					new CollectMoneyConsumptionItemClickListener(this, tipList, i));
		}
		return headerLayout;
	}

	/**
	 * Reloads the consumption list after any child screen returns, whatever the request or result
	 * code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		requestDatas();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_tv:
			// A fast second tap is ignored, so one selection cannot send two temporary orders.
			if (DoubleClickUtils.isFastDoubleClick()) {
				return;
			}
			// Uses the settle flag stored by the last successful consumption load.
			if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo()
					.getIsCanCollectMoney() == 0) {
				ToastMessages.showCustomMessage("该账号无买单权限");
				return;
			}

			// selectedCount is current only after calculatePriceAndNum, which runs on every load
			// and every select-all change.
			if (selectedCount <= 0) {
				ToastMessages.showCustomMessage("请选择需要买单的项目");
				return;
			}
			requestOrderMoney();
			break;

		case R.id.check_all_cb:

			// A click has already toggled the box, so isChecked reports the new state: checked
			// selects every group and every line except those with service state 3, and unchecked
			// clears them all.
			if (checkAllBox.isChecked()) {
				checkAllBox.setChecked(true);

				for (int i = 0; i < consumptionList.size(); i++) {
					consumptionList.get(i).setSelect(true);
					for (int j = 0; j < consumptionList.get(i).getOrderlist().size(); j++) {
						if (consumptionList.get(i).getOrderlist().get(j).getSevicestate() == 3) {
							consumptionList.get(i).getOrderlist().get(j).setSelect(false);
						} else {
							consumptionList.get(i).getOrderlist().get(j).setSelect(true);
						}
						consumptionList.get(i).getOrderlist().get(j).getSaleprice();
					}
				}
				adapter.notifyDataSetChanged();
				calculatePriceAndNum();
			} else {
				checkAllBox.setChecked(false);
				for (int i = 0; i < consumptionList.size(); i++) {
					consumptionList.get(i).setSelect(false);
					for (int j = 0; j < consumptionList.get(i).getOrderlist().size(); j++) {
						consumptionList.get(i).getOrderlist().get(j).setSelect(false);
					}
				}
				adapter.notifyDataSetChanged();
				calculatePriceAndNum();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set first, then the views are bound, then the listeners are attached; the
		// helpers built after that take callbacks tied to this activity.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_money_consumption_detail);
		initData();
		initView();
		bindClickListeners();
		paymentHelper = new PrintManager(this, new CollectMoneyPaymentPrintCallback(this));
		cancelHelper = new PrintManager(this, new CollectMoneyPrintCallback(this));
		requestHelper = new AccountSettler(this, new CollectOverOrderCallback(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		requestDatas();
	}

	@Override
	protected void onResume() {
		// Each of the four requests sets the handler's current type just before it is sent; the
		// consumption list is also reloaded on onNewIntent and onActivityResult.
		super.onResume();
		requestDatas();
		loadPayInfoIfOnline();
		loadDepositList();
		loadBalanceList();
	}

	/**
	 * Without a network only the error view is shown and no request is sent.
	 */
	public void requestDatas() {
		if (NetworkUtils.hasNetWork()) {
			if (!loadingView.isShowing()) {
				loadingView.showLoading();
			}
			loadConsumptionInfo();
		} else {
			loadingView.showError();
		}
	}

	/**
	 * Switches the loading view to transparent mode 2 before submitting; submitPayOrder checks the
	 * network again with a toast and shows loading itself.
	 */
	public void requestOrderMoney() {
		if (NetworkUtils.hasNetWork()) {
			if (!loadingView.isShowing()) {
				loadingView.setTransparentMode(2);
				loadingView.showLoading();
			}
			submitPayOrder();
		} else {
			loadingView.showError();
		}
	}

	/**
	 * Carries the selection from the current list into a new one by matching service ids, then
	 * marks a group selected only when every one of its lines is selected; for example a group
	 * with three lines, one unselected, ends up unselected. Any exception is printed and the list
	 * is returned as far as it was updated.
	 */
	public List<ConSumptionListBean> saveCheckState(List<ConSumptionListBean> infoList) {
		try {
			for (int i = 0; i < infoList.size(); i++) {
				for (int j = 0; j < infoList.get(i).getOrderlist().size(); j++) {
					for (int k = 0; k < consumptionList.size(); k++) {
						for (int l = 0; l < consumptionList.get(k).getOrderlist().size(); l++) {
							if (infoList.get(i).getOrderlist().get(j).getServiceid() == consumptionList.get(k)
									.getOrderlist().get(l).getServiceid()) {
								if (consumptionList.get(k).getOrderlist().get(l).isSelect()) {
									infoList.get(i).getOrderlist().get(j).setSelect(true);
								}
							}
						}
					}
				}
			}
			for (int i = 0; i < infoList.size(); i++) {
				int k = 0;
				for (int j = 0; j < infoList.get(i).getOrderlist().size(); j++) {
					if (!infoList.get(i).getOrderlist().get(j).isSelect()) {
						k++;
					}
				}
				if (k > 0) {
					infoList.get(i).setSelect(false);
				} else {
					infoList.get(i).setSelect(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infoList;
	}

	/**
	 * Current type 0 is the number of the handler branch that parses the consumption list.
	 */
	final void loadConsumptionInfo() {
		Map<String, Object> params;
		params = new HashMap<String, Object>();
		params.put("hand_card_no", handCardNo);
		responseHandler.setCurrentType(0);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.1/order/"
				+ "customer_consumption_info.aspx", params, responseHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Without a network the pay methods are not requested and the error view is shown.
	 */
	final void loadPayInfoIfOnline() {
		if (NetworkUtils.hasNetWork()) {
			loadPayInfoList();
		} else {
			loadingView.showError();
		}
	}

	/**
	 * Current type 1 matches the handler branch that fills payMethodList.
	 */
	private void loadPayInfoList() {
		Map<String, Object> params;
		params = new HashMap<String, Object>();
		params.put("hand_card_no", handCardNo);
		responseHandler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.1/"
				+ "order/payinfolist.aspx", params, responseHandler, REQUSET_TYPE.REQUSET_TYPE_POST,
				EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Current type 4 matches the handler branch that fills depositList.
	 */
	final void loadDepositList() {
		Map<String, Object> params;
		params = new HashMap<String, Object>();
		params.put("hand_card_no", handCardNo);
		responseHandler.setCurrentType(4);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.1/"
				+ "order/depositlist.aspx", params, responseHandler, REQUSET_TYPE.REQUSET_TYPE_POST,
				EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Current type 3 matches the handler branch that fills castList.
	 */
	final void loadBalanceList() {
		Map<String, Object> params;
		params = new HashMap<String, Object>();
		params.put("hand_card_no", handCardNo);
		responseHandler.setCurrentType(3);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.1/"
				+ "order/balancelist.aspx", params, responseHandler, REQUSET_TYPE.REQUSET_TYPE_POST,
				EXTEND_METHOD.METHOD_1, null);
	}

	private void bindClickListeners() {

		// checkbox
		checkAllBox.setOnClickListener(this);

		// commit button
		commitView.setOnClickListener(this);
	}

	// 提交所选项目的买单临时订单
	private void submitPayOrder() {
		// Builds one entry per card group (ID, CardNo and an Items array of the selected lines' ID
		// and Type), for example a single group gives PayServices holding one card with its chosen
		// items, plus PayOrderLcardId; it is sent with current type 7, the branch that stores the
		// order id and opens the next screen.
		if (!NetworkUtils.checkNetworkWithToast()) {
			return;
		}
		loadingView.setTransparentMode(2);
		loadingView.showLoading();

		Map<String, Object> params = new HashMap<String, Object>();
		JSONObject orderJso = new JSONObject();
		JSONArray PayOrderTempListitemLcardIds = new JSONArray();
		// Stays 0 when no group's card code equals the hand card number.
		int defaultCardId = 0;
		for (int i = 0; i < consumptionList.size(); i++) {
			// Every card code is mapped to its card id here, and startIntent later passes this map
			// on to the next screen.
			cardHashMap.put(consumptionList.get(i).getLcardcode(), consumptionList.get(i).getLcardcodeId());
			JSONObject PayOrderTempListlcardJso = new JSONObject();
			PayOrderTempListlcardJso.put("ID", consumptionList.get(i).getLcardcodeId());
			PayOrderTempListlcardJso.put("CardNo", consumptionList.get(i).getLcardcode());
			JSONArray PayIds = new JSONArray();
			// Groups with no selected line are still sent, with an empty Items array.
			for (int j = 0; j < consumptionList.get(i).getOrderlist().size(); j++) {
				if (consumptionList.get(i).getOrderlist().get(j).isSelect()) {
					JSONObject PayIdItemJso = new JSONObject();
					PayIdItemJso.put("ID", consumptionList.get(i).getOrderlist().get(j).getId());
					PayIdItemJso.put("Type", consumptionList.get(i).getOrderlist().get(j).getPayitemtype());
					PayIds.add(PayIdItemJso);
				}
			}

			PayOrderTempListlcardJso.put("Items", PayIds);
			PayOrderTempListitemLcardIds.add(PayOrderTempListlcardJso);
		}

		for (ConSumptionListBean bean : consumptionList) {
			if (bean.getLcardcode().equals(handCardNo)) {
				defaultCardId = bean.getLcardcodeId();
				break;
			}
		}
		orderJso.put("PayServices", PayOrderTempListitemLcardIds);
		orderJso.put("PayOrderLcardId", defaultCardId);

		params.put("PayServices", orderJso.toJSONString());
		params.put("OrderType", 5);

		responseHandler.setCurrentType(7);
		HttpClientConnector.HttpClientRequestCommon("API.Pay.OnlinePayOrderTempsAdd", params, responseHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_4, null);
	}

	/**
	 * Counts the selected lines that need a batch fee, collects each distinct consuming card once,
	 * and opens the batch-fee or pay-bill screen with the same card extras.
	 */
	public void startIntent() {
		batchFeeCount = 0;
		postFeeList.clear();
		PostFeeBean info;
		final List<String> postCardNos = new ArrayList<>();
		for (int i = 0; i < consumptionList.size(); i++) {
			for (int j = 0; j < consumptionList.get(i).getOrderlist().size(); j++) {
				if (consumptionList.get(i).getOrderlist().get(j).isSelect()) {
					// Only a selected line with ordertype 3 and id "0" becomes a PostFeeBean and
					// sends the flow to the batch-fee screen.
					if (consumptionList.get(i).getOrderlist().get(j).getOrdertype() == 3) {
						if (consumptionList.get(i).getOrderlist().get(j).getId().equals("0")) {
							batchFeeCount++;
							info = new PostFeeBean();
							info.setLcardcode(consumptionList.get(i).getOrderlist().get(j).getConsumptionlcard());
							info.setOrderserviceid(consumptionList.get(i).getOrderlist().get(j).getOrderserviceid());
							info.setServiceid(consumptionList.get(i).getOrderlist().get(j).getServiceid());
							info.setServicetitle(consumptionList.get(i).getOrderlist().get(j).getServicetitle());
							postFeeList.add(info);
						}
					}
					// Each consuming card is added once however many of its lines are selected.
					String cardCode = consumptionList.get(i).getOrderlist().get(j).getConsumptionlcard();
					if (!postCardNos.contains(cardCode)) {
						postCardNos.add(cardCode);
					}
				}
			}
		}
		// Cards are joined with a separator and the last one is cut off, so cards A and B give
		// "A、B、" and then "A、B"; this needs at least one selected line, so that there is a
		// separator to cut at.
		StringBuffer cardSb = new StringBuffer();
		for (int i = 0; i < postCardNos.size(); i++) {
			cardSb.append(postCardNos.get(i) + "、");
		}
		Intent intent_hand;
		// Both targets are started for a result, so returning reloads the list through
		// onActivityResult.
		if (batchFeeCount > 0)
		{
			intent_hand = new Intent(this, BatchFeeActivity.class);
			intent_hand.putExtra("hand_card_no", handCardNo);
			intent_hand.putExtra("card_hash_list", cardHashMap);
			intent_hand.putExtra("CONSUMER_CARDS", cardSb.toString().substring(0, cardSb.toString().lastIndexOf("、")));
			intent_hand.putParcelableArrayListExtra("data", postFeeList);
			startActivityForResult(intent_hand, 0);
		} else {
			intent_hand = new Intent(this, PayBillActivity.class);
			intent_hand.putExtra("hand_card_no", handCardNo);
			intent_hand.putExtra("card_hash_list", cardHashMap);
			intent_hand.putExtra("CONSUMER_CARDS", cardSb.toString().substring(0, cardSb.toString().lastIndexOf("、")));
			startActivityForResult(intent_hand, 0);
		}
	}

	/**
	 * Expands one group per card so all lines show without tapping.
	 */
	public void unfoldTheView() {
		for (int i = 0; i < consumptionList.size(); i++) {
			listView.expandGroup(i);
		}
	}

	/** 结账成功后显示的对话框 */
	final void showSettleSuccessDialog() {
		// Splits the comma-separated card codes, skips empty entries and puts the separator only
		// between entries; for example "A,,B" gives A and B joined by one separator, followed by
		// the success text.
		try {
			StringBuffer sunffer = new StringBuffer();
			String[] lcards = overOrderInfo.getLcardcodes().split(",");
			for (int i = 0; i < lcards.length; i++) {
				if (i != (lcards.length - 1)) {
					if (!TextUtils.isEmpty(lcards[i])) {
						sunffer.append(lcards[i] + "锁牌、");
					}
				} else {
					if (!TextUtils.isEmpty(lcards[i])) {
						sunffer.append(lcards[i] + "锁牌");
					}
				}
			}
			sunffer.append("结账成功！");
			// The printer line is added only when there is current print info and its printer name
			// is not empty.
			if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null &&
					!TextUtils.isEmpty(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())) {
				sunffer.append("\n【结账小票】由" +
						MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName()
						+ "打印");
			}
			showNoInteractionDialog(CollectMoneyConsumptionDetailActivity.this, sunffer.toString(), "返回首页",
					new ReturnHomeClickListener(this));

		} catch (com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Integer.parseInt throws on an id that is not a number, before anything is stored or sent;
	 * otherwise the id is stored and the request is sent with current type 584.
	 */
	void requestCachedOrder(String Id) {
		loadingView.showLoading();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("OrderID", Id);
		MagicianUserInfo.getInstance(AppLoader.getInstance()).setCacheOrderID(Integer.parseInt(Id));
		responseHandler.setCurrentType(584);
		HttpClientConnector.HttpClientRequestCommon("API.Pay.OnlinePayOrderTempsGet", params, responseHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_4, null);
	}

	/**
	 * Takes as the default card the list card whose OrderCardID equals the order's ObjectID, with
	 * the last match winning and an empty string when none match. Only cards with YingShou above 0
	 * go into the card map and the consumer-card text.
	 */
	private void startPayBill(UnpayCacheList orderInfo) {
		Intent intent = new Intent(this, PayBillActivity.class);
		String defaultLcardCode = "";
		for (UnpayCacheList.OrderResultBean.LcardListBean item : orderInfo.getOrderResult().getLcardList()) {
			if (orderInfo.getOrderResult().getOrderInfo().getObjectID() == item.getOrderCardID()) {
				defaultLcardCode = item.getCardCode();
			}
		}
		intent.putExtra("hand_card_no", defaultLcardCode);
		HashMap<String, Integer> orderCardID_hash = new HashMap<>();
		for (UnpayCacheList.OrderResultBean.LcardListBean item : orderInfo.getOrderResult().getLcardList()) {
			if (item.getYingShou() > 0)
				orderCardID_hash.put(item.getCardCode(), item.getOrderCardID());
		}
		intent.putExtra("card_hash_list", orderCardID_hash);

		StringBuffer cardBuffer = new StringBuffer();
		for (int i = 0; i < orderInfo.getOrderResult().getLcardList().size(); i++) {
			if (orderInfo.getOrderResult().getLcardList().get(i).getYingShou() > 0)
				cardBuffer.append(orderInfo.getOrderResult().getLcardList().get(i).getCardCode() + "、");
		}
		// With no card above 0 the text stays empty, so lastIndexOf is never called on an empty
		// buffer.
		intent.putExtra("CONSUMER_CARDS", cardBuffer.length() > 0
				? cardBuffer.toString().substring(0, cardBuffer.toString().lastIndexOf("、")) : "");
		startActivityForResult(intent, 0);
	}

}
