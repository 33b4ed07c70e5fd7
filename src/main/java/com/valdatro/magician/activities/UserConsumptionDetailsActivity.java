/*
 * Shows the unpaid consumption details for one hand card. onCreate reads the hand_card_no extra,
 * builds a UserConsumptionDetailFragment for it and places it in fl_list; the header views are
 * filled later through setUpHead. The order in onCreate matters: initData creates the fragment and
 * initView finds the loading view before the reload callback and the fragment transaction use
 * them. The loading view starts in its loading state if there is a network, or its error state if
 * not.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.UnpaiedOrderBaseBean;
import com.valdatro.magician.fragments.UserConsumptionDetailFragment;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

import java.text.DecimalFormat;

public class UserConsumptionDetailsActivity extends BaseFragmentActivity {

	/** 手牌号码、消费单号 */
	private TextView handCardNoView;
	/** 消费项目数量 */
	private TextView countView;
	/** 已付金额 */
	private TextView paidView;
	/** 消费总金额 */
	private TextView consumptionPriceView;
	/** 折扣金额合计 */
	private TextView discountTotalView;
	/** 待付款 */
	private TextView toBePaidView;
	UserConsumptionDetailFragment detailFragment;
	private String handCardNo;
	private CustomLoadingView loadingView;
	private String titlePrefix = AppConstants
			.getTypeString1();
	/**
	 * Always two decimals; for example, 12.5 becomes 12.50 and 0 becomes 0.00.
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("#0.00");

	private void initData() {
		// Replaces the field's initial value, then appends a dash and the order id label;
		// setUpHead puts the result in front of the hand card line.
		titlePrefix = AppConstants
				.getTypeString2();
		titlePrefix = titlePrefix + "-" + getString(R.string.unpaied_orders_order_id);
		Intent starterIntent = getIntent();
		handCardNo = starterIntent
				.getStringExtra("hand_card_no");
		detailFragment = UserConsumptionDetailFragment.newInstance(handCardNo);
	}

	private void initTitle() {
		setTitleText(getString(R.string.unpaied_orders_details_title));
	}

	private void initReloadCallback() {
		loadingView.setmReloadCallback(new UserConsumptionReloadListener(this));
	}

	private void showListFragment() {
		// commitAllowingStateLoss lets the replace go through even after the activity's state has
		// been saved, at the cost of losing it on restore.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_list, detailFragment)
				.commitAllowingStateLoss();
	}

	private void initView() {
		loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
		handCardNoView = (TextView) findViewById(R.id.tv_hand_card_no_account);
		countView = (TextView) findViewById(R.id.tv_count);
		paidView = (TextView) findViewById(R.id.tv_paied);
		consumptionPriceView = (TextView) findViewById(R.id.tv_consumption_price);
		discountTotalView = (TextView) findViewById(R.id.tv_discount_money_total);
		toBePaidView = (TextView) findViewById(R.id.tv_to_be_paied);
	}

	/**
	 * Returns the loading view so other code can switch its state.
	 */
	public CustomLoadingView getmViewMask() {
		return loadingView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return reloads the fragment's data and then forwards the result to it;
		// other result codes are ignored.
		if (resultCode == RESULT_OK) {
			if (detailFragment != null) {
				detailFragment.reLoadData();
				detailFragment.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_consumption_detail_list);

		initData();
		initView();
		initTitle();
		initReloadCallback();
		showListFragment();
		if (NetworkUtils.hasNetWork()) {
			loadingView.showLoading();
		} else {
			loadingView.showError();
		}
	}

	/**
	 * Depends on onCreate having run, because detailFragment is created in initData.
	 */
	public void reloadFragmentData() {
		detailFragment.reLoadData();
	}

	public void setUpHead(UnpaiedOrderBaseBean bean) {
		if (bean != null) {
			// The header reads prefix: handCard-consumptionNo, and each amount below is the money
			// sign followed by the two-decimal format.
			handCardNoView.setText(titlePrefix +": "
					+ bean.getHand_card_no() + "-"
					+ bean.getConsumption_no());
			countView.setText(bean.getConsumption_project_count() + "");
			paidView.setText(getString(R.string.money_sign)
					+ moneyFormat.format(bean.getDeposit_money()));
			consumptionPriceView.setText(getString(R.string.money_sign)
					+ moneyFormat.format(bean.getConsumption_total_money()));
			discountTotalView.setText(getString(R.string.money_sign)
					+ moneyFormat.format(bean.getDiscount_money()));
			toBePaidView.setText(getString(R.string.money_sign)
					+ moneyFormat.format(bean.getSettle_money()));
		}
	}
}
