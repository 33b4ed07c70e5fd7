/*
 * Lists marketing staff, either internal or external, chosen through the title radio group and
 * loaded from the server. staffType is the shared state: a radio change sets it and calls
 * loadStaffList, and requestStaff sends it as mantype. StaffHandler turns the response into
 * MacketingBean rows in staffList. onCreate calls initView before loadStaffList, because the
 * loader uses loadingView and the adapter.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Message;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.MarketingAdapter;
import com.valdatro.magician.bean.MacketingBean;
import com.valdatro.magician.info.MacketingStaffInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetMarketingStaffActivity extends BaseFragmentActivity
		implements RadioGroup.OnCheckedChangeListener {

	private PullToRefreshListView listView;
	private CustomLoadingView loadingView;
	int staffType = 1;// 针对接口的参数 选择的员工类型 1是内部 2外部
	private RadioGroup radioGroup;
	private MarketingAdapter staffAdapter;
	ArrayList<MacketingBean> staffList = new ArrayList<MacketingBean>();

	/**
	 * Holds the activity only through a WeakReference, so a late response after the activity is
	 * gone is ignored.
	 */
	private StaffHandler staffHandler = new StaffHandler(this);

	/**
	 * 请求营销人员列表数据
	 */
	final void requestStaff() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("mantype", staffType);
		HttpClientConnector.HttpClientRequestCommon(
				"https://server.example/api2.1/dict/salemanlist.aspx", map, staffHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	public void setdata1() {
		staffList.clear();
		for (int i = 0; i < 10; i++) {
			MacketingBean market = new MacketingBean("张三" + "", i + "",
					"大保健部-技师");
			staffList.add(market);
		}
		staffAdapter.notifyDataSetChanged();
	}

	public void setdata2() {
		staffList.clear();
		for (int i = 0; i < 10; i++) {
			MacketingBean market = new MacketingBean("郭富城" + "", i + "",
					"洗剪吹部-托尼");
			staffList.add(market);
		}
		staffAdapter.notifyDataSetChanged();
	}

	/**
	 * 请求营销人员
	 */
	private void loadStaffList() {
		// Without a network, the error view is shown and staffList keeps whatever it already
		// holds.
		if (NetworkUtils.hasNetWork()) {
			if (!loadingView.isShowing()) {
				loadingView.setTransparentMode(2);
				loadingView.showLoading();
			}
			requestStaff();
		} else {
			loadingView.showError();
		}
	}

	private void initView() {
		setIsRadioGropTitle();
		setTitleRGName("内部营销员", "外部营销员");
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		staffAdapter = new MarketingAdapter(this, staffList);
		radioGroup = this.getTitleRadioGroup();
		radioGroup.setOnCheckedChangeListener(this);
		listView.setAdapter(staffAdapter);
		listView.setOnItemClickListener(new SetMarketingStaffItemClickListener(this));
		loadingView.setmReloadCallback(new SetMarketingStaffReloadListener(this));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's checked id rather than the checkedId argument. An id that matches
		// neither title button changes nothing and sends no request.
		int checkResourceId = group.getCheckedRadioButtonId();
		if (checkResourceId == R.id.title_rb_1) {
			staffType = 1;
			loadStaffList();
		} else if (checkResourceId == R.id.title_rb_2) {
			staffType = 2;
			loadStaffList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_marketing_staff);
		this.initView();
		loadStaffList();
	}

	private static class StaffHandler extends TypedHandler {
		WeakReference<SetMarketingStaffActivity> activityRef;

		public StaffHandler(SetMarketingStaffActivity activity) {
			activityRef = new WeakReference<SetMarketingStaffActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SetMarketingStaffActivity activity = activityRef.get();
			if (activity == null)
				return;
			// The spinner is dismissed first, so each branch below leaves either the list, the
			// no-content view or the error view showing.
			if (activity.loadingView.isShowing()) {
				activity.loadingView.dismiss();
			}
			NetInfo netInfo = (NetInfo) msg.obj;
			// Code 0 is success. Codes -1 and -2 show a generic failure toast and -100 shows the
			// server's msg, and every failure then picks no-content or error depending on the
			// network.
			if (netInfo.getCode() == 0) {
				applyStaffList(activity, netInfo);
			} else {
				if ((netInfo.getCode() == -1) || (netInfo.getCode() == -2)) {
					ToastMessages.showCustomMessage("加载失败");
				} else if (netInfo.getCode() == -100) {
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}
				showEmptyState(activity);
			}
		}

		private static void applyStaffList(
				final SetMarketingStaffActivity activity, NetInfo netInfo) {
			try {
				MacketingStaffInfo info = JSON.parseObject(netInfo.getData(),
						MacketingStaffInfo.class);
				List<MacketingBean> finalStaffList = new ArrayList<MacketingBean>();
				// Maps each item's showname to tech_name, usercode to tech_no, partmentrole to
				// department, and copies salemanid, into new beans.
				for (int i = 0; i < info.getList().size(); i++) {
					MacketingBean ma = new MacketingBean();
					ma.setTech_name(info.getList().get(i).getShowname());
					ma.setTech_no(info.getList().get(i).getUsercode());
					ma.setDepartment(info.getList().get(i).getPartmentrole());
					ma.setSalemanid(info.getList().get(i).getSalemanid());
					finalStaffList.add(ma);
				}
				activity.staffList.clear();
				activity.staffList.addAll(finalStaffList);
				// The adapter is notified before the empty check, so an empty result clears the
				// old rows and then shows the no-content view.
				activity.staffAdapter.notifyDataSetChanged();
				if (activity.staffList.size() == 0) {
					activity.loadingView.showNoContent();
				}
			} catch (JSONException e) {
				// A parse failure always shows the failure toast and the error view, whatever the
				// network state, unlike the failure path in handleMessage.
				ToastMessages.showCustomMessage("加载失败");
				activity.loadingView.showError();
			}
		}

		private static void showEmptyState(SetMarketingStaffActivity activity) {
			if (NetworkUtils.hasNetWork()) {
				activity.loadingView.showNoContent();
			} else {
				activity.loadingView.showError();
			}
		}
	}

}
