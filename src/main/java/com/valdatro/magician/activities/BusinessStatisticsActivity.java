/*
 * Shows business statistics for four periods (today, yesterday, this month, last month) in a
 * pull-to-refresh grid, with a radio group to pick the period. Picking a period shows its cached
 * list, or starts a background HTTP task through fetchData when nothing is cached. Results come
 * back to StatisticsHandler, which caches each list under its period and shows it only if that
 * period is still selected. Messages carry the radio id in arg1 and a strategy code in arg2: 86 is
 * a first load under the loading mask, 133 a pull-to-refresh. A CustomLoadingView covers the grid
 * for the loading, empty, error and no-network states, and its reload callback repeats the current
 * selection.
 */
package com.valdatro.magician.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BusinessStatisticsAdapter;
import com.valdatro.magician.bean.BusinessStatisticsBean;
import com.valdatro.magician.bean.BusinessStatisticsItemBean;
import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BusinessStatisticsActivity extends BaseActivity implements OnCheckedChangeListener,ReloadCallback {

	RadioGroup censusRadioGroup;
	PullToRefreshGridView gridView;
	/**
	 * todayList is still null when this initializer runs, so the grid gets its rows only from
	 * later setData calls.
	 */
	BusinessStatisticsAdapter adapter = new BusinessStatisticsAdapter(this.todayList);
	CustomLoadingView loadingView;

	/**
	 * Rows cached per period: null means not fetched yet, and an empty list means fetched with no
	 * rows; onCheckedChanged uses this difference to choose between fetching and showing.
	 */
	ArrayList<BusinessStatisticsItemBean> todayList;
	ArrayList<BusinessStatisticsItemBean> yesterdayList;
	ArrayList<BusinessStatisticsItemBean> thisMonthList;
	ArrayList<BusinessStatisticsItemBean> lastMonthList;

	StatisticsHandler handler = new StatisticsHandler(this);

	private void showErrorView() {
		loadingView.showError();

	}

	private void showLoadingView() {
		loadingView.showLoading();
	}

	private void showEmptyView() {
		loadingView.showNoContent();
	}

	private void initData() {
		// When this changes the selection, the listener set in initView runs, and with nothing
		// cached it starts the first load.
		censusRadioGroup.check(R.id.rb_today);

		// Offline, the error view ends up replacing the no-network view that initView showed.
		if (!NetworkUtils.isNetworkerConnect()) {
			showErrorView();
		}
	}

	private void initView() {
		setTitleText("店内营业统计");
		TextView temp = getRightTextView();
		temp.setText("时段查询");
		temp.setVisibility(View.VISIBLE);
		temp.setOnClickListener(new BusinessStatisticsClickListener(this));
		loadingView=(CustomLoadingView)findViewById(R.id.view_mask);
		loadingView.setTransparentMode(1);
		loadingView.setmReloadCallback(this);
		if(!NetworkUtils.isNetworkerConnect()){
			loadingView.showNoNetwork();
		}
		censusRadioGroup = (RadioGroup) findViewById(R.id.rg_census);
		Drawable drawable = ColorUtils.createDrawable(Color.TRANSPARENT,
				getResources().getColor(R.color.line3_diliver),
				Color.TRANSPARENT, 1);
		censusRadioGroup.setBackgroundDrawable(drawable);
		censusRadioGroup.setOnCheckedChangeListener(this);
		
		gridView = (PullToRefreshGridView) findViewById(R.id.gv_census);
		gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(new RefreshListener(this));
		
	}
	/**
	 * Refetches the selected period without the mask; the handler ends the pull gesture when the
	 * answer arrives.
	 */
	final void refreshData(){
		// 133: pull-to-refresh request
		fetchData(censusRadioGroup.getCheckedRadioButtonId(), 133, false);
	}
	/**
	 * Turns one bean into eleven grid items in a fixed order: six amounts formatted through
	 * money_fomat, then five counts turned into strings by concatenation. The order of the add
	 * calls is the order of the cells.
	 */
	public List<BusinessStatisticsItemBean> changeData(BusinessStatisticsBean test) {
		List<BusinessStatisticsItemBean> list = new ArrayList<BusinessStatisticsItemBean>();

		BusinessStatisticsItemBean bean = new BusinessStatisticsItemBean();
		bean.setTitle("总业绩");
		bean.setValue(getResources().getString(R.string.money_fomat, test.getPerformance_price()));
		list.add(bean);

		bean = new BusinessStatisticsItemBean();
		bean.setTitle("总提成");
		bean.setValue(getResources().getString(R.string.money_fomat,test.getSubmit_price()));
		list.add(bean);

		bean = new BusinessStatisticsItemBean();
		bean.setTitle("卡金业绩");
		bean.setValue(getResources().getString(R.string.money_fomat,test.getRecharge_price()));
		list.add(bean);

		bean = new BusinessStatisticsItemBean();
		bean.setTitle("项目业绩");
		bean.setValue(getResources().getString(R.string.money_fomat,test.getProject_price()));
		list.add(bean);

		bean = new BusinessStatisticsItemBean();
		bean.setTitle("产品业绩");
		bean.setValue(getResources().getString(R.string.money_fomat,test.getProduct_price()));
		list.add(bean);

		bean = new BusinessStatisticsItemBean();
		bean.setTitle("客单均价");
		bean.setValue(getResources().getString(R.string.money_fomat,test.getAverage_price()));
		list.add(bean);

		bean = new BusinessStatisticsItemBean();
		bean.setTitle("客单量");
		bean.setValue(test.getCustomer_order_count() + "");
		list.add(bean);

		bean = new BusinessStatisticsItemBean();
		bean.setTitle("接单数");
		bean.setValue(test.getNumber_times() + "");
		list.add(bean);

		bean = new BusinessStatisticsItemBean();
		bean.setTitle("点钟数");
		bean.setValue(test.getCustomer_times() + "");
		list.add(bean);

		bean = new BusinessStatisticsItemBean();
		bean.setTitle("Call钟数");
		bean.setValue(test.getCall_times() + "");
		list.add(bean);

		bean = new BusinessStatisticsItemBean();
		bean.setTitle("进场客人数");
		bean.setValue(test.getEnter_customer_times() + "");

		list.add(bean);

		return list;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// An id outside the four cases leaves list null and takes the fetch path, which requests
		// type 0.
		ArrayList<BusinessStatisticsItemBean> list = null;
		switch (checkedId) {
		case R.id.rb_today:
			list = todayList;//今日统计
			break;
		case R.id.rb_last_month:
			list = lastMonthList;//上月统计
			break;
		case R.id.rb_the_month:
			list = thisMonthList;//本月统计
			break;
		case R.id.rb_yesterday:
			list = yesterdayList;//昨日统计
			break;
		default:
			break;
		}

		if (list == null) {
			if (NetworkUtils.isNetworkerConnect()) {
				// 86: first load of a period
				fetchData(checkedId, 86, true);
			} else {
				showErrorView();
			}
		} else {
			// A cached list is shown at once, with no request; an empty one gets the empty view.
			adapter.setData(list);
			if (list.size() == 0) {
				showEmptyView();
			} else {
				loadingView.dismiss();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_statistics);
		initView();
		initData();
	}

	@Override
	public void reload() {
		// A period whose list is cached is only shown again; just an uncached one triggers a
		// fetch.
		if(NetworkUtils.isNetworkerConnect()){
			onCheckedChanged(censusRadioGroup, censusRadioGroup.getCheckedRadioButtonId());
		}else{
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
		}
		
	}

	/**
	 * The radio id and the strategy go to the callback, while the request itself gets only the
	 * numeric type. refreshData passes false so the mask does not cover the grid during a pull.
	 */
	private void fetchData(final int id, final int strategy, boolean flag) {

		if (flag) {
			showLoadingView();
		}

		final int type = toRequestType(id);
		BusinessStatisticsCallback businessStatisticsCallback = new BusinessStatisticsCallback(this,id, strategy);
		BusinessStatisticsRunnable businessStatisticsRunnable = new BusinessStatisticsRunnable(this, type, businessStatisticsCallback);
		HttpTaskExecutor.executeHttpTask(businessStatisticsRunnable);
		
	}

	/**
	 * today 0, yesterday 1, last month 2, this month 3, so the month types do not follow the
	 * button order; any other id falls back to 0.
	 */
	private int toRequestType(int id) {
		int type=0;
		switch (id) {
		case R.id.rb_today:
			type = 0;
			break;
		case R.id.rb_yesterday:
			type = 1;
			break;
		case R.id.rb_last_month:
			type = 2;
			break;
		case R.id.rb_the_month:
			type = 3;
			break;

		default:
			break;
		}
		
		return type;
		
	}

	/**
	 * Holds the activity through a WeakReference so that queued messages do not keep it alive, and
	 * drops messages once it is finishing or destroyed.
	 */
	public static class StatisticsHandler extends Handler {
		WeakReference<BusinessStatisticsActivity> activityRef;

		StatisticsHandler(BusinessStatisticsActivity activity) {
			activityRef = new WeakReference<BusinessStatisticsActivity>(activity);
		}
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			BusinessStatisticsActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()|| activity.isDestroyed()) {
				return;
			}
			
			ArrayList<BusinessStatisticsItemBean> data;
			switch (msg.what) {
			// Success: the list is cached for its period even if another period is now checked.
			case 69:

				data = (ArrayList<BusinessStatisticsItemBean>)msg.obj;
				
				switch (msg.arg1) {
				case R.id.rb_today:
					activity.todayList = data;
					break;
				case R.id.rb_yesterday:
					activity.yesterdayList = data;
					break;
				case R.id.rb_the_month:
					activity.thisMonthList = data;
					break;
				case R.id.rb_last_month:
					activity.lastMonthList = data;
					break;
				default:
					break;
				}
				
				// The screen changes only if the answer's period is still checked, so a late
				// answer for a period the user left just fills the cache. An empty result shows
				// the empty view and does not touch the adapter.
				if(msg.arg2==133||msg.arg2==86){
					
					if(msg.arg1==activity.censusRadioGroup.getCheckedRadioButtonId()){
						if(data.size()==0){
							activity.showEmptyView();
						}else{
							activity.adapter.setData(data);
							activity.loadingView.dismiss();
						}
						
					}
					if(msg.arg2==133){
						activity.gridView.onRefreshComplete();
					}
					
					
				}
				break;
			// On a failed first load of the still selected period, the grid is cleared and the error view appears.
			// On a failed refresh, the old data stays and only the gesture ends.
			case 65:
				if(msg.arg2==86){
					if (msg.arg1 == activity.censusRadioGroup.getCheckedRadioButtonId()) {
						activity.adapter.setData(new ArrayList<BusinessStatisticsItemBean>());
						activity.showErrorView();

					}
				}else if(msg.arg2==133){
					activity.gridView.onRefreshComplete();
				}
				break;

			default:
				break;
			}
		}
	}

}
