/*
 * Shows one production id's orders from the order_caterinfo list request with state 4, and lets
 * the user accept, depart or print orders. onCreate sets the list request and reads two permission
 * flags from the user's purview tree. onCreateView wires the data callback, the row view provider
 * and timer "3", whose onBeanOut reloads the list. Each Request method tags the shared
 * responseHandler with type 1, 2 or 3 before posting. handleMessage branches on msg.what with
 * those same values, edits adapter rows and topBean counters in place, then calls updateButtomData
 * to redraw the host activity's bottom bar.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.bean.TimerBean;
import com.valdatro.magician.bean.UncompleteProdutionBean;
import com.valdatro.magician.bean.UncompleteTopBean;
import com.valdatro.magician.callbacks.BeanListener;
import com.valdatro.magician.holder.ProductionItemHolder;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.UncompleteProdutionInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.TimerManager;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * List fragment for state-4 production orders, built on the countdown base class with
 * UncompleteProdutionBean rows and ProductionItemHolder views; it listens to timer beans through
 * BeanListener.
 */
public class UnCompleteProductionFragment extends DownClockBaseFragment<UncompleteProdutionBean, ProductionItemHolder, UncompleteProdutionInfo>
		implements BeanListener {

	/**
	 * Read from the ARG_PARAM1 argument and sent as "prodid" in the list request; stays 0 when no
	 * arguments were set.
	 */
	private int prodId;
	/**
	 * Stored from the ARG_PARAM2 argument.
	 */
	private String extraArg;
	private FragmentInteractionListener fragmentListener;
	/**
	 * Counters shown in the bottom bar; the response handler adjusts them locally after accept and
	 * depart results rather than reloading them.
	 */
	UncompleteTopBean topBean = new UncompleteTopBean();

	/**
	 * Flags hold 0 or 1; onCreate only ever raises them to 1, so a user with no matching purview
	 * entries keeps both at 0.
	 */
	int hasAcceptPermission = 0;
	int hasDepartPermission = 0;

	/**
	 * Puts the values in the arguments bundle so that a fragment re-created by the framework still
	 * finds them in onCreate.
	 */
	public static UnCompleteProductionFragment newInstance(int prodId, String param2) {
		UnCompleteProductionFragment fragment = new UnCompleteProductionFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM1, prodId);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework needs a public no-argument constructor to re-create the fragment.
	 */
	public UnCompleteProductionFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			prodId = getArguments().getInt(ARG_PARAM1);
			extraArg = getArguments().getString(ARG_PARAM2);
		}
		// Page size 200 for the list request.
		this.setPageSize(200);
		setmUrl("https://appshop.example/api/production/order_caterinfo.aspx");
		// The map captures prodId's current value, so it must be built after the arguments are
		// read; "lcardcode" is sent empty.
		HashMap<String, Object> map = new HashMap<>();
		map.put("lcardcode", "");
		map.put("prodid", prodId);
		map.put("state", 4);
		setParam(map);

		this.setUserVisibleHint(true);

		// Look up the accept/depart permissions in the user's purview tree
		if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list() != null) {
			// The walk keeps top-level entries that have a child list and id 100001, then their
			// children with id 301018, then those children's children. Id 30101801 sets the accept
			// flag and 30101802 sets the depart flag; any other id leaves both flags unchanged.
			for(int i=0; i<MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().size(); i++) {
				if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getChild_list() != null) {
					if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getParent_module_id() == 100001) {
						for(int j=0; j<MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getChild_list().size(); j++) {
							if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getChild_list().get(j).getParent_module_id() == 301018) {
								for(int k=0; k<MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getChild_list().get(j).getChild_list().size(); k++) {
									if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getChild_list().get(j).getChild_list().get(k).getParent_module_id() == 30101801)
										hasAcceptPermission = 1;
									else if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getChild_list().get(j).getChild_list().get(k).getParent_module_id() == 30101802)
										hasDepartPermission = 1;
								}
							}
						}
					}
				}
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// BOTH lets the list be pulled from its top and from its bottom.
		super.setPull_status(PullToRefreshBase.Mode.BOTH);
		// The callback and the provider both receive this fragment, so they can reach its adapter
		// and request methods.
		this.dataCallback = new UnCompleteProductionDataCallback(this);
		super.setCallfunc(new UncompleteOrderViewProvider(this));

		// Registers this fragment as listener on timer instance "3" before starting it, so its
		// callbacks arrive at onBeanIn and onBeanOut.
		TimerManager.creatInstance("3").setOnBeanInListener(this);
		TimerManager.creatInstance("3").startTimer();

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}

	@Override
	public void onDetach() {
		super.onDetach();
		fragmentListener = null;
	}

	/**
	 * Forwards the uri only while a listener is set; onDetach clears it.
	 */
	@Override
	public void onButtonPressed(Uri uri) {
		if (fragmentListener != null) {
			fragmentListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onBeanIn(Map<Integer, TimerBean> beanMap) {

	}

	@Override
	public void onBeanOut(HashMap<Integer, TimerBean> beanMap) {

		// Reloads only when an activity is attached, the app-wide openTimeRefresh switch is on,
		// and the host activity reports its background flag true. The cast requires the host to be
		// a BaseFragmentActivity.
		if (getActivity() != null && AppLoader.getInstance().openTimeRefresh && 
				((BaseFragmentActivity)getActivity()).getIsActivityBackground() == true) {
			RefreshData();
		}

	}

	/**
	 * Argument bundle keys used by newInstance and onCreate.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	public interface FragmentInteractionListener {

		void onFragmentInteraction(Uri uri);
	}

	/**
	 * Posts the given value as "caterinfoid" under type 1; case 1 of ResponseHandler handles the
	 * reply.
	 */
	public void RequestAcceptOrder(int toptype) {
		responseHandler.setCurrentType(1);
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("caterinfoid", toptype);
		HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/production/order_caterinfo_begin.aspx", 
				param, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Posts the id string as "caterinfoid" under type 2; case 2 handles the reply.
	 */
	public void RequestDepartOrder(String ids) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("caterinfoid", ids);
		responseHandler.setCurrentType(2);
		HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/production/order_caterinfo_end.aspx", 
				param, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Posts the id list with "printtype" 1 under type 3; case 3 handles the reply and dismisses
	 * the loading view.
	 */
	public void RequestPrintOrder(String ids) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("idlist", ids);
		param.put("printtype", 1);
		responseHandler.setCurrentType(3);
		HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api2.2.1/production/orderprint.aspx", 
				param, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null) ;
	}

	/**
	 * Exposes the inherited loading view so the static handler can dismiss it.
	 */
	public CustomLoadingView getloadingView() {
		return this.loadingView;
	}

	/**
	 * Case 2 compares this id with each row id to pick the row to remove; it defaults to 0.
	 */
	public int currentOrderId = 0;

	public ResponseHandler responseHandler = new ResponseHandler(this);

	/**
	 * Static and holding only a weak reference, so queued replies do not keep a destroyed fragment
	 * in memory; handleMessage returns early once the fragment is gone.
	 */
	public static class ResponseHandler extends TypedHandler {

		WeakReference<Fragment> fragmentRef;

		public ResponseHandler(Fragment fragment) {
			fragmentRef = new WeakReference<Fragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Fragment fragment = fragmentRef.get();
			if(fragment == null) return;

			switch (msg.what) {
			case 1:
				NetInfo info = (NetInfo) msg.obj;

				if(info != null) {
					// Code 0 is success, -100 shows the server's message, and -1 and -2 do
					// nothing.
					if (info.getCode() == 0) {
						//成功
						ToastMessages.showCustomMessage("接单成功");

						try {
							// The reply data is JSON with "caterinfoid" and "accepttime"; the
							// matching row gets that time and status 2. A parse failure is printed
							// and skips the counter update below.
							JSONObject jObj = new JSONObject(info.getData());
							int caterinfoId = jObj.getInt("caterinfoid");
							String acceptTime = jObj.getString("accepttime");
							
							for(int i=0; i<((UnCompleteProductionFragment)fragment).adapter.getAdapterList().size(); i++) {
								if(caterinfoId == ((UnCompleteProductionFragment)fragment).adapter.getAdapterList().get(i).getId()) {
									((UnCompleteProductionFragment)fragment).adapter.getAdapterList().get(i).setAccept_time(acceptTime);
									((UnCompleteProductionFragment)fragment).adapter.getAdapterList().get(i).setStatus(2);
									((UnCompleteProductionFragment)fragment).adapter.notifyDataSetChanged();
								}
							}
							
							((UnCompleteProductionFragment)fragment).topBean.setCheck_num( ((UnCompleteProductionFragment)fragment).topBean.getCheck_num() + 1 );
							((UnCompleteProductionFragment)fragment).topBean.setUncheck_num( ((UnCompleteProductionFragment)fragment).topBean.getUncheck_num() - 1 >= 0 ? ((UnCompleteProductionFragment)fragment).topBean.getUncheck_num() - 1 : 0 );
							((UnCompleteProductionFragment)fragment).updateButtomData();

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else if (info.getCode() == -100) {
						//失败
						ToastMessages.showCustomMessage(info.getMsg());

					} else if (info.getCode() == -2) {

					} else if (info.getCode() == -1) {

					}
				}
				break;
			case 2:
				NetInfo produceInfo = (NetInfo) msg.obj;

				if(produceInfo != null) {
					if (produceInfo.getCode() == 0) {
						//成功
						ToastMessages.showCustomMessage("出品成功");

						// Removes the row whose id equals currentOrderId. After that, check_num
						// drops by one but not below 0, so 0 stays 0 and 3 becomes 2.
						for (int i = 0; i < ((UnCompleteProductionFragment)fragment).adapter.getAdapterList().size(); i++) {
							if(((UnCompleteProductionFragment)fragment).currentOrderId == ((UnCompleteProductionFragment)fragment).adapter.getAdapterList().get(i).getId()) {
								((UnCompleteProductionFragment)fragment).adapter.getAdapterList().remove(i);
								((UnCompleteProductionFragment)fragment).adapter.notifyDataSetChanged();
							}

						}

						((UnCompleteProductionFragment)fragment).topBean.setCheck_num( ((UnCompleteProductionFragment)fragment).topBean.getCheck_num() - 1 >= 0 ? ((UnCompleteProductionFragment)fragment).topBean.getCheck_num() - 1 : 0);
						((UnCompleteProductionFragment)fragment).updateButtomData();

					} else if (produceInfo.getCode() == -100) {
						//失败
						ToastMessages.showCustomMessage(produceInfo.getMsg());

					} else if (produceInfo.getCode() == -2) {

					} else if (produceInfo.getCode() == -1) {

					}
				}
				break;

			case 3:
				NetInfo netInfo = (NetInfo) msg.obj;
				// Dismisses the loading view before the result is checked, so it closes on every
				// outcome, including a null reply.
				if(fragment instanceof UnCompleteProductionFragment) {
					if(((UnCompleteProductionFragment)fragment).getloadingView() != null)
						((UnCompleteProductionFragment)fragment).getloadingView().dismiss();
				}
				if(netInfo != null) {
					if (netInfo.getCode() == 0) {
						ToastMessages.showCustomMessage("打印发送成功！");

					} else if (netInfo.getCode() == -100) {
						ToastMessages.showCustomMessage(netInfo.getMsg());

					} else if (netInfo.getCode() == -2) {

					} else if (netInfo.getCode() == -1) {

					}
				}
				break;
			}
		}
	}

	/**
	 * Looks the bar up in the host activity's view tree, not in this fragment's own view, so it
	 * returns early when detached. It writes work time, check_num into deliver_num_id and
	 * uncheck_num into accept_num_id, and makes both count views visible.
	 */
	public void updateButtomData() {
		if (getActivity() == null) return;
		View downBar = getActivity().findViewById(R.id.down_bar_id);
		TextView timeView = (TextView) downBar
				.findViewById(R.id.time_id);
		timeView.setText(StringUtils.getStringForHtml(R.string.work_time,
				topBean.getWork_time()));
		TextView uncheckNumView = (TextView) downBar
				.findViewById(R.id.deliver_num_id);
		uncheckNumView.setVisibility(View.VISIBLE);
		uncheckNumView.setText(StringUtils.getStringForHtml(
				R.string.check_order_num, topBean.getCheck_num()));
		TextView checkNumView = (TextView) downBar
				.findViewById(R.id.accept_num_id);
		checkNumView.setVisibility(View.VISIBLE);
		checkNumView.setText(StringUtils.getStringForHtml(
				R.string.uncheck_order_num, topBean.getUncheck_num()));
	}
	
}
