/*
 * Shows a shop's business totals for a chosen date range in a pull-to-refresh grid. Tapping either
 * date row stores that row's id in pickerTarget and opens one shared bottom popup. The popup's
 * callback then writes the chosen date into the matching row. Querying checks the shown dates and
 * sends a request. BusinessStatisticsCallback receives the result, turns it into labelled cells
 * through changeData and hands them to the adapter; refreshData resends the shown dates without
 * any checks.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BusinessStatisticsAdapter;
import com.valdatro.magician.bean.BusinessStatisticsBean;
import com.valdatro.magician.bean.BusinessStatisticsItemBean;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpRequests;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.WholeTimePopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TimeStatisticsActivity extends BaseActivity implements View.OnClickListener, TimeSelectCallback {
	
	/** 起始时间 */
	long startTime;
	/** 截止时间 */
	long endTime;
	/** 起始时间控件 */
	TextView startTimeView;
	/** 截止时间控件 */
	TextView endTimeView;
	CustomLoadingView loadingView;
	View dividerView;
	/** 记录是哪个控件要弹出选择时间段框 */
	int pickerTarget;
	PullToRefreshGridView listView;
	BusinessStatisticsAdapter adapter;
	ArrayList<BusinessStatisticsItemBean> items;
	
	/**
	 * Built on first use and reused for both rows, so one instance serves start and end selection.
	 */
	WholeTimePopup datePicker;

	/**
	 * The adapter is created here around the empty items list, before any view exists, so initView
	 * can attach it to the grid at once.
	 */
	public TimeStatisticsActivity() {
		items = new ArrayList<BusinessStatisticsItemBean>();
		adapter = new BusinessStatisticsAdapter(items);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_statistics);
		initView();
	}

	/**
	 * Does nothing unless a network is found. It then stops early with a toast if either row still
	 * shows its placeholder text or the end date is before the start date.
	 */
	private void queryData() {
		if (NetworkUtils.checkNetworkWithToast()) {
			String startTimeStr = startTimeView.getText().toString();
			String endTimeStr = endTimeView.getText().toString();
			if ("点击选择".equals(startTimeStr)) {
				ToastMessages.showCustomMessage("请选择起始时间");
				return;
			}
			if ("点击选择".equals(endTimeStr)) {
				ToastMessages.showCustomMessage("请选择截止时间");
				return;
			}
			// Both row texts are parsed again here, so the range check uses what is shown and not
			// only the times set by the picker callback. A range that starts and ends on the same
			// day gives equal values and passes the check.
			startTime = DateUtils.getFormatTime(startTimeStr, "yyyy-MM-dd");
			endTime = DateUtils.getFormatTime(endTimeStr, "yyyy-MM-dd");
			if (endTime < startTime) {
				ToastMessages.showCustomMessage("截止日期不能早于起始日期");
				return;
			}
			// The loading view is shown only after every check has passed, so an early return
			// never leaves it visible; the callback dismisses it.
			loadingView.showLoading();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("shop_id", MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId());
			params.put("toal_way", -1);
			// The request sends the date strings as shown, not the parsed millisecond values.
			params.put("end_time", endTimeStr);
			params.put("start_time", startTimeStr);

			String url = "https://api.salon.example/api/hos_app/v1/total/total_business_list";
			HttpRequests.getRequestSyn(url, params, new BusinessStatisticsCallback(), BusinessStatisticsBean.class);
		} else {
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
		}
	}

	private void showDatePicker() {
		if (datePicker == null) {
			// The activity serves as both the context and the TimeSelectCallback that receives the
			// selection.
			datePicker = new WholeTimePopup(this, this, 10);
		}
		datePicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void initView() {
		setTitle("查询营业统计");
		findViewById(R.id.rl_start_time).setOnClickListener(this);
		findViewById(R.id.rl_end_time).setOnClickListener(this);
		findViewById(R.id.tv_query).setOnClickListener(this);
		// 设置“查询”样式
		int color = getResources().getColor(R.color.radio_checked);
		findViewById(R.id.tv_query).setBackgroundDrawable(
				ColorUtils.createDrawable(getResources().getColor(R.color.radio_checked), color, 5, 0));
		startTimeView = (TextView) findViewById(R.id.tv_start_time);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
		// This call sets the loading view's transparent mode to 2.
		loadingView.setTransparentMode(2);
		dividerView = findViewById(R.id.line1);
		listView = (PullToRefreshGridView) findViewById(R.id.gv_census);
		listView.setAdapter(adapter);
		// Pull-to-refresh goes through a separate listener that receives this activity.
		listView.setOnRefreshListener(new  TimeStatisticsRefreshListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_query:
			queryData();
			break;
		case R.id.rl_end_time:
			// The target must be set before the popup opens, because handleTimeStringAndDate reads
			// it when a date is picked.
			pickerTarget = R.id.rl_end_time;
			showDatePicker();
			break;
		case R.id.rl_start_time:
			pickerTarget = R.id.rl_start_time;
			showDatePicker();
			break;
		}
	}

	/**
	 * Ignores the result once the activity is finishing or destroyed, so views that are being torn
	 * down are not touched.
	 */
	class BusinessStatisticsCallback implements ResultCallback {
		@Override
		public void SynDealwithFunc(Object result) {
			if (!TimeStatisticsActivity.this.isFinishing() && !TimeStatisticsActivity.this.isDestroyed()) {
				// A NetInfo result only ends the refresh and loading states and leaves the grid
				// data as it was.
				if (result != null && (result instanceof NetInfo)) {
					listView.onRefreshComplete();
					loadingView.dismiss();
					return;
				}

				if (result != null && result instanceof BusinessStatisticsBean) {
					BusinessStatisticsBean resultBean = (BusinessStatisticsBean) result;
					List<BusinessStatisticsItemBean> viewItems = changeData(resultBean);
					// Replaces the adapter's data with the newly built cells; a null or
					// unrecognised result leaves the data as it was.
					adapter.setData(viewItems);
				}
				// The refresh and loading states are ended on every path after the guard, whether
				// the data changed or not.
				listView.onRefreshComplete();
				loadingView.dismiss();
			}
		}
	}

	/**
	 * Repeats the query with the dates shown in the time views from the last query or picker
	 * selection. No network or range check runs here.
	 */
	final void refreshData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("shop_id", MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId());
		params.put("toal_way", -1);
		params.put("end_time", endTimeView.getText().toString());
		params.put("start_time", startTimeView.getText().toString());
		String url = "https://api.salon.example/api/hos_app/v1/total/total_business_list";
		HttpRequests.getRequestSyn(url, params, new BusinessStatisticsCallback(), BusinessStatisticsBean.class);
	}

	/**
	 * Builds eleven grid cells in a fixed order. The first six hold money amounts formatted with
	 * the money_fomat string resource. The last five hold counts turned into plain text by string
	 * concatenation.
	 */
	public List<BusinessStatisticsItemBean> changeData(BusinessStatisticsBean source) {
		List<BusinessStatisticsItemBean> result = new ArrayList<BusinessStatisticsItemBean>();

		BusinessStatisticsItemBean item0 = new BusinessStatisticsItemBean();
		item0.setTitle("总业绩");
		item0.setValue(StringUtils.getStringForHtml(R.string.money_fomat, source.getPerformance_price()).toString());
		result.add(item0);

		BusinessStatisticsItemBean item1 = new BusinessStatisticsItemBean();
		item1.setTitle("总提成");
		item1.setValue(StringUtils.getStringForHtml(R.string.money_fomat, source.getSubmit_price()).toString());
		result.add(item1);

		BusinessStatisticsItemBean item2 = new BusinessStatisticsItemBean();
		item2.setTitle("卡金业绩");
		item2.setValue(StringUtils.getStringForHtml(R.string.money_fomat, source.getRecharge_price()).toString());
		result.add(item2);

		BusinessStatisticsItemBean item3 = new BusinessStatisticsItemBean();
		item3.setTitle("项目业绩");
		item3.setValue(StringUtils.getStringForHtml(R.string.money_fomat, source.getProject_price()).toString());
		result.add(item3);

		BusinessStatisticsItemBean item4 = new BusinessStatisticsItemBean();
		item4.setTitle("产品业绩");
		item4.setValue(StringUtils.getStringForHtml(R.string.money_fomat, source.getProduct_price()).toString());
		result.add(item4);

		BusinessStatisticsItemBean item5 = new BusinessStatisticsItemBean();
		item5.setTitle("客单均价");
		item5.setValue(StringUtils.getStringForHtml(R.string.money_fomat, source.getAverage_price()).toString());
		result.add(item5);

		BusinessStatisticsItemBean item6 = new BusinessStatisticsItemBean();
		item6.setTitle("客单量");
		item6.setValue(source.getCustomer_order_count() + "");
		result.add(item6);

		BusinessStatisticsItemBean item7 = new BusinessStatisticsItemBean();
		item7.setTitle("接单数");
		item7.setValue(source.getNumber_times() + "");
		result.add(item7);

		BusinessStatisticsItemBean item8 = new BusinessStatisticsItemBean();
		item8.setTitle("点钟数");
		item8.setValue(source.getCustomer_times() + "");
		result.add(item8);

		BusinessStatisticsItemBean item9 = new BusinessStatisticsItemBean();
		item9.setTitle("Call钟数");
		item9.setValue(source.getCall_times() + "");
		result.add(item9);

		BusinessStatisticsItemBean item10 = new BusinessStatisticsItemBean();
		item10.setTitle("进场客人数");
		item10.setValue(source.getEnter_customer_times() + "");
		result.add(item10);

		return result;
	}

	@Override
	public void handleTimeStringAndDate(String timeString, Date date) {
		if (pickerTarget == R.id.rl_start_time) {
			startTimeView.setText(timeString);
			startTime = date.getTime();
		} else if (pickerTarget == R.id.rl_end_time) {
			endTimeView.setText(timeString);
			endTime = date.getTime();
		}
	}

	@Override
	public void handleCancle() {

	}

}
