/*
 * Shows a deposit selection panel inside a given container, loads the deposit options for the
 * current hand card from the server and lists them. The constructor inflates the panel and adds it
 * to the container once. show() makes it visible, registers it as the activity's back callback
 * and, only if the network check passes, shows the loading view and posts the request.
 * DepositListHandler receives the reply, fills the list through a new adapter, and rebuilds the
 * deposit map shared through PayCommitStore. Closing the panel or going back hides it and shows
 * the parent selector again.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.PayByProjActivity;
import com.valdatro.magician.adapter.DepositPopupListAdapter;
import com.valdatro.magician.bean.DepositListBean;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.callbacks.PopBackCallback;
import com.valdatro.magician.info.DepositListInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class DepositPopup implements PopBackCallback {
	private Context context;
	private View view;
	private ListView depositList;
	private DepositPopupListAdapter adapter;
	private PayOrderSelectView parent;
	private RelativeLayout container;
	private CustomLoadingView loadingView;

	public DepositPopup(Context context, RelativeLayout layout,
			PayOrderSelectView parent) {
		this.context = context;
		this.parent = parent;
		this.container = layout;
		// The context must be an Activity here, and a PayByProjActivity in show(), or the casts
		// throw ClassCastException.
		handler = new DepositListHandler((Activity) context, this);

		view = LayoutInflater.from(context).inflate(R.layout.deposit_select_pop,
				layout, false);
		loadingView = (CustomLoadingView) view.findViewById(R.id.loading_id);
		layout.addView(view);
		bindViews(view, layout);
	}

	@Override
	public void popbackFunc() {
		view.setVisibility(View.GONE);
		parent.show();
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
		((PayByProjActivity) context).RegisterCallback(this);
		// With no network the loading view is not shown and no request is sent, so the list keeps
		// its earlier contents.
		if (NetworkUtils.checkNetworkWithToast()) {
			loadingView.showLoading();
			loadDepositList();
		}

	}

	private void bindViews(View view, View layout) {
		depositList = (ListView) view.findViewById(R.id.deposit_list_id);
		Button closeBut = (Button) view.findViewById(R.id.close_but_id);
		closeBut.setOnClickListener(new DepositCloseWindowsClickListener(this));
	}

	public void CloseWindows() {
		view.setVisibility(View.GONE);
		parent.show();
	}

	private void loadDepositList() {
		HashMap<String, Object> filters = new HashMap<String, Object>();
		// The request depends on the shared store chain already holding a pay commit entry; a null
		// at any step throws before the request is sent.
		filters.put(
				"hand_card_no",
				PayCommitStore.getInstance(
						AppLoader.getInstance()).getNewdatas().getPaycommitInfo()
						.getHand_card_no());
		handler.setCurrentType(0);
		HttpClientConnector.HttpClientRequestCommon(
				"https://shop.example/api2.1/order/depositlist.aspx", filters,
				handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Field initializers run before the constructor body, so this null is overwritten by the
	 * handler assigned in the constructor.
	 */
	private DepositListHandler handler = null;

	/**
	 * Holds the activity and popup only through weak references, so a pending reply does not keep
	 * them alive; if either has been collected, the reply is dropped.
	 */
	public static class DepositListHandler extends TypedHandler {
		private WeakReference<Activity> activityRef;
		private WeakReference<DepositPopup> parentRef;

		public DepositListHandler(Activity activity, DepositPopup parent) {
			activityRef = new WeakReference<Activity>(activity);
			parentRef = new WeakReference<DepositPopup>(parent);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			if (parentRef.get() == null) {
				return;
			}
			Activity activity = activityRef.get();
			DepositPopup parent = parentRef.get();
			switch (msg.what) {
			case 0: {
				NetInfo netInfo = (NetInfo) msg.obj;
				// The loading view is dismissed before any check, so it also closes on a null
				// reply, an error code or an exception.
				parent.loadingView.dismiss();
				if (netInfo == null) {
					break;
				} else {
					try {
						switch (netInfo.getCode()) {
						// Code 0 means success: data holds a JSON array of deposit entries.
						case 0: {
							ArrayList<DepositListInfo> depositList = (ArrayList<DepositListInfo>) JSON
									.parseArray(netInfo.getData(),
											DepositListInfo.class);
							if (depositList == null) {
								break;
							}
							ArrayList<DepositListBean> mList = new ArrayList<DepositListBean>();
							for (int i = 0; i < depositList.size(); i++) {
								DepositListBean tmp = new DepositListBean();
								tmp.setId(depositList.get(i).getPaytypeid());
								// Pay type ids "1" and "2" get the 【在线支付】 suffix after their
								// title; for example, title "A" with id "2" is shown as "A【在线支付】",
								// and other ids keep the plain title.
								if (!TextUtils.isEmpty(depositList.get(i)
										.getPaytypeid())
										&& (depositList.get(i).getPaytypeid()
												.equals("1") || depositList
												.get(i).getPaytypeid()
												.equals("2"))) {
									tmp.setName(depositList.get(i)
											.getPaytypetitle()
											+ "【在线支付】");
								} else {
									tmp.setName(depositList.get(i)
											.getPaytypetitle());
								}
								tmp.setPrice(depositList.get(i).getPrice());
								tmp.setSymbol(depositList.get(i).getSymbol());
								tmp.setRate(depositList.get(i).getRate());
								tmp.setShowPrice(depositList.get(i).getPrice());
								// Status 1 marks the entry whose id equals the stored pay type. A
								// null stored pay type throws here, and the catch below swallows
								// it.
								if (PayCommitStore.getInstance(
										AppLoader.getInstance()).getNewdatas()
										.getPaycommitInfo().getPayType()
										.equals(depositList.get(i).getPaytypeid())) {
									tmp.setStatus(1);
								} else {
									tmp.setStatus(0);
								}
								mList.add(tmp);
							}
							// extra entry for paying without a deposit
							DepositListBean notuse = new DepositListBean();
							// The id "-100" and price -1 set this entry apart from server entries.
							// Its status is always 1, so it is marked alongside any matching
							// server entry.
							notuse.setId("-100");
							notuse.setName("不使用押金");
							notuse.setPrice(-1f);
							notuse.setStatus(1);
							notuse.setSymbol("");
							mList.add(notuse);
							// A fresh adapter is built for each successful reply, replacing the
							// previous one.
							parent.adapter = new DepositPopupListAdapter(activity,
									mList, parent);
							parent.depositList.setAdapter(parent.adapter);
							// The shared map is created on first use and cleared otherwise, so
							// after this step it holds only the entries from this reply.
							if (PayCommitStore
									.getInstance(AppLoader.getInstance())
									.getNewdatas().getPaycommitInfo()
									.getTypedepositMoney() == null) {
								PayCommitStore
										.getInstance(AppLoader.getInstance())
										.getNewdatas()
										.getPaycommitInfo()
										.setTypedepositMoney(
												new HashMap<String, DepositListBean>());
							} else {
								PayCommitStore
										.getInstance(AppLoader.getInstance())
										.getNewdatas().getPaycommitInfo()
										.getTypedepositMoney().clear();
							}
							// Stores a separate copy of each list bean with isCheck reset to 0,
							// keyed by id. If two entries share an id, the later one overwrites
							// the earlier.
							for (int i = 0; i < mList.size(); i++) {
								DepositListBean tmp = new DepositListBean();
								tmp.setName(mList.get(i).getName());
								tmp.setId(mList.get(i).getId());
								tmp.setStatus(mList.get(i).getStatus());
								tmp.setPrice(mList.get(i).getPrice());
								tmp.setIsCheck(0);
								tmp.setSymbol(mList.get(i).getSymbol());
								tmp.setShowPrice(mList.get(i).getPrice());
								tmp.setRate(mList.get(i).getRate());
								PayCommitStore
										.getInstance(AppLoader.getInstance())
										.getNewdatas().getPaycommitInfo()
										.getTypedepositMoney()
										.put(mList.get(i).getId(), tmp);
							}

							break;
						}
						// -100 shows the server's message to the user; -2 and any other code are
						// ignored silently.
						case -100: {
							ToastMessages.showCustomMessage(netInfo.getMsg());
							break;
						}
						case -2: {
							break;
						}
						default: {
							netInfo.getCode();
						}
						}
						break;
					} catch (Exception ex) {
						ex.printStackTrace();
						break;
					}
				}
			}
			}
		}
	}

}
