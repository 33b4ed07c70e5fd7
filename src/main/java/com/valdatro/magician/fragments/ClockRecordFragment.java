/*
 * Shows a technician's clock records in a pull-to-refresh list, fetched from a remote endpoint and
 * drawn through an adapter. onAttach creates a handler that holds the fragment weakly.
 * onCreateView inflates the layout once, and initViews wires the list, loading view and adapter
 * before requestData sends the query. Replies reach the handler, which rebuilds the shared
 * recordList from the parsed order list and notifies the adapter, or switches the loading view to
 * an empty or message state. showTechStatus separately maps a status and reason pair onto two text
 * views.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ClockRecordAdapter;
import com.valdatro.magician.bean.ClockRecordItemBean;
import com.valdatro.magician.constants.TechStatus;
import com.valdatro.magician.constants.TechStatusWay;
import com.valdatro.magician.info.ClockRecordInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ClockRecordFragment extends BaseFragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String paramOne;
	private String paramTwo;

	// 上钟记录列表
	public ClockRecordAdapter adapter;
	// 上钟记录列表
	private ArrayList<ClockRecordItemBean> recordList = new ArrayList<ClockRecordItemBean>();

	// 技师ID
	private int techNo;
	// 上钟记录列表
	PullToRefreshListView listView;
	/**
	 * Kept across onCreateView calls so the inflated view and its list state are reused rather
	 * than inflated again.
	 */
	private View rootView;
	public CustomLoadingView loadingView;
	private ClockRecordHandler handler;

	public ClockRecordFragment() {
		// Required empty public constructor
	}

	/**
	 * Receives network replies for this fragment. It holds the fragment only through a
	 * WeakReference, so a pending message does not keep a destroyed fragment alive, and any
	 * message arriving after the fragment has been collected is dropped.
	 */
	public static class ClockRecordHandler extends TypedHandler {

		private WeakReference<ClockRecordFragment> fragmentRef;

		public ClockRecordHandler(ClockRecordFragment cf) {
			// getActivity returns null before the fragment is attached, which is why the handler
			// is built in onAttach after super.onAttach rather than in a field initializer.
			super(cf.getActivity());
			fragmentRef = new WeakReference<ClockRecordFragment>(cf);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (fragmentRef.get() == null) {
				return;
			}
			ClockRecordFragment cf = fragmentRef.get();
			// msg.obj is cast to NetInfo for every message, including code 22, where info is not
			// used.
			NetInfo info = (NetInfo) msg.obj;
			// The loader is dismissed before branching, so every outcome below starts hidden and
			// may then show an empty or message state again; this needs initViews to have assigned
			// loadingView first.
			cf.loadingView.dismiss();
			switch (msg.what) {
			case 1:
				if (info != null) {
					// On code 0 the data string is parsed as ClockRecordInfo; -100 shows the
					// server message as a toast; -1 and -2 leave the screen with the loader
					// dismissed and nothing else shown; any other code shows the no-content text.
					if (info.getCode() == 0) {
						try {
							ClockRecordInfo data = JSON.parseObject(
									info.getData(), ClockRecordInfo.class);
							if (data != null) {
								if (data.getOrder_list() != null
										&& data.getOrder_list().size() != 0) {
									// Old rows are cleared only when the new order list is
									// non-empty; an empty list keeps the previous rows and shows
									// the no-records view instead.
									cf.recordList.clear();
									for (int i = 0; data.getOrder_list() != null
											&& i < data.getOrder_list().size(); i++) {

										// Each order is copied field by field onto a flat display
										// bean: card code, clock number, selection type, up, down
										// and over times, open and arrange times, seat, service
										// name, state and add flag.
										ClockRecordItemBean item = new ClockRecordItemBean();
										item.setCard_num(data.getOrder_list()
												.get(i).getCardcode());
										item.setClock_num(data.getOrder_list()
												.get(i).getClockNum());
										item.setClock_type(data
												.getOrder_list().get(i)
												.getTechselect());
										item.setDownclock_time(data
												.getOrder_list().get(i)
												.getDown());
										item.setUpclock_time(data
												.getOrder_list().get(i).getUp());
										item.setEndclock_time(data
												.getOrder_list().get(i)
												.getOver());
										item.setOrder_time(data.getOrder_list()
												.get(i).getOpen());
										item.setPlan_time(data.getOrder_list()
												.get(i).getArrange());
										item.setPosition(data.getOrder_list()
												.get(i).getSeatcode());
										item.setProj_name(data.getOrder_list()
												.get(i).getServicename());
										item.setStatus(data.getOrder_list()
												.get(i).getState());
										item.setIs_add(data.getOrder_list()
												.get(i).getIsadd());

										// A zero isshowminute leaves the remaining time null;
										// otherwise the minute count is formatted as hours and
										// minutes, and negative counts are shown as their absolute
										// value with a leading minus.
										if (data.getOrder_list().get(i)
												.getIsshowminute() == 0) {
											item.setRemaind_time(null);
										} else {
											String restMinutes = "";
											if (data.getOrder_list().get(i)
													.getMinute() > 0) {
												int minutes = data.getOrder_list()
														.get(i).getMinute();
												String timeText;
												// 不足一小时只显示分钟
												if (minutes < 60) {
													timeText = minutes + "分钟";
												} else {
													if (minutes % 60 != 0) {
														restMinutes = minutes % 60 + "分钟";
													}
													timeText = minutes / 60 + "小时"
															+ restMinutes;
												}
												item.setRemaind_time(timeText);
											} else {
												// A count of zero also lands here and yields 0
												// minutes with a leading minus; for -75 the absolute
												// value 75 becomes 1 hour 15 minutes, then gets the
												// minus prefix.
												int overMinutes = data.getOrder_list()
														.get(i).getMinute() * -1;
												String timeText;
												if (overMinutes < 60) {
													timeText = overMinutes + "分钟";
												} else {
													if (overMinutes % 60 != 0) {
														restMinutes = overMinutes % 60 + "分钟";
													}
													timeText = overMinutes / 60 + "小时"
															+ restMinutes;
												}
												item.setRemaind_time("-" + timeText);
											}
										}

										cf.recordList.add(item);
									}
									cf.adapter.notifyDataSetChanged();

								} else {
									cf.loadingView.showNoContent("无上钟记录", 0);
								}
							} else {
								cf.loadingView.showLoading("无上钟记录");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (info.getCode() == -100) {
						ToastMessages.showCustomMessage(info.getMsg());
					} else if (info.getCode() != -2 && info.getCode() != -1) {
						cf.loadingView.showLoading("暂无内容");
					}
				}
				break;
			// Message code 22 fills the list with eight empty beans, so the adapter shows eight
			// blank rows whatever the last reply was.
			case 22:
				cf.recordList.clear();
				for (int i = 0; i < 8; i++) {
					ClockRecordItemBean item = new ClockRecordItemBean();
					cf.recordList.add(item);
				}
				cf.adapter.notifyDataSetChanged();
				break;

			}
		}
	}

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @param param2
	 *            Parameter 2.
	 * @return A new instance of fragment ClockRecordFragment.
	 */
	public static ClockRecordFragment newInstance(String param1, String param2) {
		ClockRecordFragment fragment = new ClockRecordFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds a GET request carrying tech_no and passes the handler to the connector for the reply.
	 * The handler's current type is set to 1, the value the case 1 branch parses, before the
	 * request goes out.
	 */
	final void requestData() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("tech_no", techNo);
		handler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon(
				"https://api.example/api2.0/tech/selectupclock.aspx", params, handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Maps a status code to a label, text colour and call-view visibility. For the hang status the
	 * reason selects one of five sub-labels; a reason matching none of them, or a status outside
	 * the three handled cases, leaves both views unchanged. Colours come from the application-wide
	 * resources through AppLoader rather than the fragment's context.
	 */
	public void showTechStatus(int status, int reason, TextView tvStatus,
			TextView callStatus) {
		switch (TechStatus.getTechStatus(status)) {
		case HANG_BRAND:
			if (reason == TechStatusWay.FREE_TIME.getValue()) {
				tvStatus.setText("挂牌-空闲");
				callStatus.setVisibility(View.VISIBLE);

				tvStatus.setTextColor(AppLoader.getInstance().getResources()
						.getColor(R.color.free_status_color));

			} else if (reason == TechStatusWay.LOCKOUT.getValue()) {
				tvStatus.setText("挂牌-锁定");
				callStatus.setVisibility(View.VISIBLE);

				tvStatus.setTextColor(AppLoader.getInstance().getResources()
						.getColor(R.color.lock_status_color));

			} else if (reason == TechStatusWay.TURN.getValue()) {
				tvStatus.setText("挂牌-上钟");
				callStatus.setVisibility(View.VISIBLE);

				tvStatus.setTextColor(AppLoader.getInstance().getResources()
						.getColor(R.color.call_status_color));

			} else if (reason == TechStatusWay.DESTINE.getValue()) {
				tvStatus.setText("挂牌-圈牌");
				// INVISIBLE hides the call view but keeps its layout space, so the row does not
				// shift between states.
				callStatus.setVisibility(View.INVISIBLE);

				tvStatus.setTextColor(AppLoader.getInstance().getResources()
						.getColor(R.color.message_time));

			} else if (reason == TechStatusWay.PREORDER.getValue()) {
				tvStatus.setText("挂牌-留牌");
				callStatus.setVisibility(View.VISIBLE);

				tvStatus.setTextColor(AppLoader.getInstance().getResources()
						.getColor(R.color.leave_status_color));
			}
			break;
		case FURLOUGH:
			tvStatus.setText("休假");
			callStatus.setVisibility(View.INVISIBLE);

			tvStatus.setTextColor(AppLoader.getInstance().getResources()
					.getColor(R.color.message_time));
			break;
		case DROP_BRAND:
			tvStatus.setText("落牌");
			callStatus.setVisibility(View.INVISIBLE);

			tvStatus.setTextColor(AppLoader.getInstance().getResources()
					.getColor(R.color.message_time));
			break;
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		handler = new ClockRecordHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are optional; without them both params stay null.
		if (getArguments() != null) {
			paramOne = getArguments().getString(ARG_PARAM1);
			paramTwo = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 视图只创建一次，重复使用时先从旧父容器移除
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_clock_record,
					container, false);
			initViews();
		} else {
			// A view can have only one parent and the framework attaches the returned view again,
			// so the reused view must first leave its previous container or adding it would throw.
			ViewParent p = rootView.getParent();
			if (p != null) {
				if (p instanceof ViewGroup) {
					((ViewGroup) p).removeView(rootView);
				}
			}
		}
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Order matters: loadingView and adapter must be assigned before requestData, because the
	 * reply handler dismisses the loading view and notifies the adapter.
	 */
	private void initViews() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_member);
		// Pull-to-refresh and reload from the loading view go through separate listener objects
		// that each receive this fragment.
		listView.setOnRefreshListener(new ClockRecordRefreshListener(this));
		loadingView = (CustomLoadingView) rootView.findViewById(R.id.loading_view);
		loadingView.setmReloadCallback(new ClockRecordReloadListener(this));
		adapter = new ClockRecordAdapter(recordList, getActivity());
		listView.setAdapter(adapter);
		requestData();
	}

	final void reloadData() {
	}

	@Override
	public void onButtonPressed(Uri uri) {

	}

}
