/*
 * Loads the commodities of one commodity type and one service type for the user's shop into a
 * pull-to-refresh list, where SelectProjectCommodityAdapter lets items be picked. onCreate reads
 * the two type ids from the arguments. onCreateView builds the views and, if the network is up,
 * calls loadCommodities for page 1. ProjectHandler receives the replies. Type 1 replaces the list
 * and carries over each item's selection, or broadcasts the selected count when selectRefreshFlag
 * is 1. Any other type appends a page.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SelectProjectCommodityAdapter;
import com.valdatro.magician.activities.OrderSelectProjectActivity;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.CommodityListBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择服务或商品的Fragment
 */
public class SelectProjectFragment extends BaseFragment {
	
	
	CustomLoadingView loadingView;
	PullToRefreshListView refreshListView;
	private  ListView listView;
	
	/**
	 * Argument keys that newInstance writes and onCreate reads back.
	 */
	private  static String commodityTypeKey = "COMMODITY_TYPE_ID";
	
	private static String serviceTypeKey = "SERVICE_TYPE_ID";

	private int commodityTypeId;
	private int serviceTypeId;
	
	private SelectProjectCommodityAdapter adapter;
	private List<CommodityBean> commodities = new ArrayList<CommodityBean>();
	private TypedHandler handler = new ProjectHandler(this);
	
	/**
	 * Stays 0 until a refresh succeeds. A successful refresh sets it to 1, and each successful
	 * appended page adds 1.
	 */
	int pageNum = 0;
	
	int selectRefreshFlag; //标识是否需要回传商品数量

	 public static SelectProjectFragment newInstance(int typeId , int serviceTypeId) {
		 SelectProjectFragment fragment = new SelectProjectFragment();
		 Bundle args = new Bundle();
		 args.putInt(commodityTypeKey, typeId);
		 args.putInt(serviceTypeKey, serviceTypeId);
		 fragment.setArguments(args);
		 return fragment;
	 }

	public int getmCommodityTypeId() {
		return commodityTypeId;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// A missing key reads as 0.
			commodityTypeId = getArguments().getInt(commodityTypeKey, 0);
			serviceTypeId = getArguments().getInt(serviceTypeKey,0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_select_project, null);
		// initViews must run first, because it assigns loadingView, which the next line uses.
		initViews(view);
		loadingView.setmReloadCallback(new SelectProjectReloadListener(this));
		// Offline, only the error view is shown and no request is sent. Its reload callback can
		// start one later.
		if(!NetworkUtils.isNetworkerConnect()){
			loadingView.showError();
		} else{
			loadingView.showLoading();
			loadCommodities();//加载数据
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getActivity() == null) {
			// 未初始化
		}
	}

	// Lets the refresh listener load a further page
	static void requestCommodityPage(SelectProjectFragment fragment, int page) {
		// Static access point that forwards the page number to loadCommodityPage unchanged.
		fragment.loadCommodityPage(page);
	}

	private void initViews(View view) {
		loadingView = (CustomLoadingView) view.findViewById(R.id.view_mask);
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_project);
		refreshListView.setOnRefreshListener(new SelectProjectRefreshListener(this));
		adapter = new SelectProjectCommodityAdapter(getActivity(), commodities, this);
		// Multiple selection is the default. Only an OrderSelectProjectActivity whose entry type
		// is 1 switches to single selection.
		adapter.setIsSingleSelect(false);
		if (getActivity() instanceof OrderSelectProjectActivity) {
			if (((OrderSelectProjectActivity) getActivity()).getEntry_type() == 1) {
				adapter.setIsSingleSelect(true);
			}
		}
		listView = refreshListView.getRefreshableView();
		listView.setAdapter(adapter);
	}

	final void loadCommodities() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("shop_id", MagicianUserInfo.getInstance(AppLoader.getInstance())
				.getShopId());
		// neworderserviceid is sent only from an OrderSelectProjectActivity that has a non-empty
		// new order id.
		if (getActivity() instanceof OrderSelectProjectActivity) {
			String newOrderId = ((OrderSelectProjectActivity) getActivity())
					.getNew_order_id();
			if(!TextUtils.isEmpty(newOrderId)){
				params.put("neworderserviceid", newOrderId);
			}
		}
		params.put("commodity_type_id", commodityTypeId);
		params.put("commodity_service", serviceTypeId);
		// Always asks for page 1 of size 20 as type 1, so the reply replaces the whole list.
		params.put("page_num", 1);
		params.put("page_size", 20);
		handler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon(
				"https://api.shop.example/api1.9.4/service/itembyservice.aspx",
				params, handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Page loads send the shop_id. Handled as type 2, which appends.
	 */
	void loadCommodityPage(int start) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("shop_id", MagicianUserInfo.getInstance(AppLoader.getInstance())
				.getShopId());
		if (getActivity() instanceof OrderSelectProjectActivity) {
			String newOrderId = ((OrderSelectProjectActivity) getActivity())
					.getNew_order_id();
			if(!TextUtils.isEmpty(newOrderId)){
				params.put("neworderserviceid", newOrderId);
			}
		}
		params.put("commodity_type_id", commodityTypeId);
		params.put("commodity_service", serviceTypeId);
		// The caller's start value is sent as page_num. The page size is fixed at 20, the same as
		// the refresh.
		params.put("page_num", start);
		params.put("page_size", 20);
		handler.setCurrentType(2);
		HttpClientConnector.HttpClientRequestCommon(
				"https://api.shop.example/api1.9.4/service/itembyservice.aspx",
				params, handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * These match the types 1 and 2 that loadCommodities and loadCommodityPage pass to
	 * setCurrentType.
	 */
	private final int refreshType = 1, loadMoreType = 2;
	
	private static class ProjectHandler extends TypedHandler {
		
		WeakReference<SelectProjectFragment> fragmentRef;
		
		public ProjectHandler(SelectProjectFragment fragment){
			this.fragmentRef = new WeakReference<SelectProjectFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {

			
			SelectProjectFragment fragment = fragmentRef.get();
			// Replies that arrive after the fragment has been collected are dropped.
			if(fragment == null){
				return;
			}
			
			NetInfo info = (NetInfo) msg.obj;
			// Dispatch follows msg.what, the type this reply's request was sent with.
			switch (msg.what) {
			
			case 1: // 刷新初始化 refreshType
				// Code 0 replaces the list. Code -100 shows the server's message. Any other code
				// changes nothing, but still reaches the empty check and the end of the refresh
				// below.
				if (info.getCode() == 0) {
					if (fragment.loadingView.isShowing()) {
						fragment.loadingView.dismiss();
					}
					fragment.pageNum = 1;
					CommodityListBean listBean = JSON.parseObject(info.getData(),
							CommodityListBean.class);
					if(fragment.selectRefreshFlag == 1){
						//计算购物车数量
						int selectNum = 0;
						// Adds up the old selectNum of each old item whose id appears in the new
						// list. For example, old items 5 (selectNum 2) and 7 (selectNum 1) against
						// a new list of 5 and 9 give 2.
						for (CommodityBean newData : listBean.getResult_list()) {
							for (CommodityBean oldData : fragment.commodities) {
								if(newData.getCommodity_id() == oldData.getCommodity_id()){
									selectNum += oldData.getSelectNum();
								}
							}
						}
						Intent intentRefresh = new Intent(
								"com.valdatro.magician.select_commodity_refresh");
						Bundle bundle = new Bundle();
						bundle.putInt("select_num", selectNum); // 选中的数量
						// 添加商品类型
						bundle.putInt("ServiceTypeId", fragment.getmCommodityTypeId());
						// The commodity type id is sent under the key ServiceTypeId both directly
						// and in the bundle. putExtras merges the bundle in, and both carry the
						// same value.
						intentRefresh
								.putExtra(
										"ServiceTypeId",
										fragment != null && (fragment instanceof SelectProjectFragment) ? ((SelectProjectFragment) fragment)
												.getmCommodityTypeId() : -1);

						intentRefresh.putExtras(bundle);
						if (fragment.getActivity() != null) {
							fragment.getActivity().sendBroadcast(intentRefresh);
						}
						// The flag is cleared after one broadcast, so later refreshes carry
						// selections over again.
						fragment.selectRefreshFlag = 0;
					} else{
						// Copies each matching old item's selected state and count onto the new
						// bean, so a refresh keeps the user's picks.
						for (CommodityBean newData : listBean.getResult_list()) {
							for (CommodityBean oldData : fragment.commodities) {
								if(newData.getCommodity_id() == oldData.getCommodity_id()){
									newData.setIsSelected(oldData.isSelected());
									newData.setSelectNum(oldData.getSelectNum());
								}
							}

						}
					}
					// The same list object is refilled and the adapter is notified, rather than
					// replaced.
					fragment.commodities.clear();
					fragment.commodities.addAll(listBean.getResult_list());
					fragment.adapter.notifyDataSetChanged();
				} else if (info.getCode() == -100) {
					ToastMessages.showCustomMessage(info.getMsg());
				}
				// Runs after any type-1 reply, so a failed first load with nothing listed also
				// shows the no-content view.
				if (fragment.commodities.size() == 0) {
					fragment.loadingView.showNoContent();
					
				}

				fragment.refreshListView.onRefreshComplete();
				break;
			default: // 翻页
				if (info.getCode() == 0) {
					// pageNum advances only when the page loads with code 0. The new items are
					// appended after the existing ones.
					fragment.pageNum++;
					CommodityListBean pageBean = JSON.parseObject(
							info.getData(), CommodityListBean.class);
					fragment.commodities.addAll(pageBean.getResult_list());
					fragment.adapter.notifyDataSetChanged();
				}

				// The pull indicator is closed whether or not the page loaded.
				fragment.refreshListView.onRefreshComplete();
				break;
			}

		}

	}
}
