/*
 * Shows the products a technician offers in a pull-to-refresh list and records the single item the
 * user picks. onCreate reads the technician number and origin flag from the intent, then requests
 * page 1. ProjectListHandler compares the message's what value with TYPE_REFRESH: a refresh reply
 * replaces the list and any other reply is appended. The adapter reports each selection through
 * SelectedIndexHandler, which stores it in selectedIndex.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SelectProjectCommodityAdapter;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppointmentSelectProjectActivity extends BaseActivity {

	private String techNo;
	private ListView listView;
	/**
	 * Position picked in the adapter's single-select mode; -1 until the adapter reports a choice.
	 */
	int selectedIndex = -1;
	List<CommodityBean> commodities = new ArrayList<>();
	private SelectProjectCommodityAdapter adapter;
	/**
	 * Origin flag from the INTENT_FROM extra, 0 when the extra is absent.
	 */
	int fromIntent;
	PullToRefreshListView refreshListView;//下拉刷新控件

	/**
	 * Both handlers hold the activity weakly, so replies arriving after it is gone are ignored.
	 */
	private Handler selectedIndexHandler = new SelectedIndexHandler(this);
	private TypedHandler projectListHandler = new ProjectListHandler(this);

	/**
	 * Pages loaded: set to 1 by a successful refresh and raised by one for each successful
	 * load-more.
	 */
	int pageNum = 0;
	private final int TYPE_REFRESH = 1;
	private final int TYPE_LOAD_MORE = 2;

	private void initView() {
		setTitleText("选项目");
		TextView title = this.getRightTextView();
		title.setVisibility(View.VISIBLE);
		title.setText("提交");
		title.setTextSize(15);
		title.setOnClickListener(new SelectProjectClickListener(this));
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_project);
		refreshListView.setOnRefreshListener(new AppointmentRefreshListener(this));
		adapter = new SelectProjectCommodityAdapter(this, commodities);
		adapter.setHandler(selectedIndexHandler);
		adapter.setIsSingleSelect(true);
		listView = refreshListView.getRefreshableView();
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_select_project);
		// initView then builds the adapter that is attached to the list and given the selection
		// handler.
		resetAdapter();
		initView();
		// The technician number must be read before requestProjects, which sends it as tech_no.
		techNo = getIntent().getStringExtra("KEY_TECH_NO");
		fromIntent = getIntent().getIntExtra("INTENT_FROM", 0);
		requestProjects();
	}

	/**
	 * Always asks for page 1 with 20 items and marks the shared handler's type as refresh, so the
	 * reply replaces the current list.
	 */
	final void requestProjects() {
		String url = "https://server.example/api/hos_app/v1/commodity/tech_commodity_list";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("shop_id", MagicianShopInfo.getInstance(this).getShopId());
		params.put("tech_no", techNo);
		params.put("page_num", 1);
		params.put("page_size", 20);
		projectListHandler.setCurrentType(TYPE_REFRESH);
		HttpClientConnector.HttpClientRequestCommon(url, params, projectListHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private static class SelectedIndexHandler extends Handler {
		WeakReference<AppointmentSelectProjectActivity> activityRef;

		public SelectedIndexHandler(AppointmentSelectProjectActivity activity) {
			activityRef = new WeakReference<AppointmentSelectProjectActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			AppointmentSelectProjectActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			// msg.what carries the selected position sent by the adapter.
			activity.selectedIndex = msg.what;
			AppLog.d("SelectProject", "--->handleMessage: mSelectedIndex=" + activity.selectedIndex);
		}
	}
	private void resetAdapter() {
		adapter = new SelectProjectCommodityAdapter(this, commodities);
		adapter.notifyDataSetChanged();
	}

	private static class ProjectListHandler extends TypedHandler {
		WeakReference<AppointmentSelectProjectActivity> activityRef;

		public ProjectListHandler(AppointmentSelectProjectActivity activity) {
			activityRef = new WeakReference<AppointmentSelectProjectActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			AppointmentSelectProjectActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			NetInfo data = (NetInfo) msg.obj;
			// Refresh replies replace the list and reset pageNum; anything else is treated as
			// load-more and appended.
			if (msg.what == activity.TYPE_REFRESH) {
				if (data.getCode() == 0) {
					activity.pageNum = 1;
					activity.commodities.clear();
					JSONObject dataObject = JSON.parseObject(data.getData());
					String serviesStr = dataObject.getString("result_list");
					List<CommodityBean> temp = JSON.parseArray(serviesStr, CommodityBean.class);
					activity.commodities.clear();
					activity.commodities.addAll(temp);
					activity.adapter.notifyDataSetChanged();
				} else {
					if (activity.commodities.size() == 0) {

					}
				}
				// The pull indicator is stopped whether the request succeeded or not.
				activity.refreshListView.onRefreshComplete();
			} else {
				if (data.getCode() == 0) {
					// For example, after a refresh pageNum is 1; one successful load-more makes it
					// 2, while a failed one leaves it at 1.
					activity.pageNum += 1;
					JSONObject dataObject = JSON.parseObject(data.getData());
					String serviesStr = dataObject.getString("result_list");
					List<CommodityBean> temp = JSON.parseArray(serviesStr, CommodityBean.class);

					activity.commodities.addAll(temp);
					activity.adapter.notifyDataSetChanged();

				}
				activity.refreshListView.onRefreshComplete();
			}
		}
	}

	/**
	 * Same endpoint and page size as requestProjects, but with the caller's page number and the
	 * load-more type, so the reply is appended.
	 */
	final void loadMoreProjects(int pageId) {
		String url = "https://server.example/api/hos_app/v1/commodity/tech_commodity_list";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("shop_id", MagicianShopInfo.getInstance(this).getShopId());
		params.put("tech_no", techNo);
		params.put("page_num", pageId);
		params.put("page_size", 20);
		projectListHandler.setCurrentType(TYPE_LOAD_MORE);
		HttpClientConnector.HttpClientRequestCommon(url, params, projectListHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
}
