/*
 * Statistics menu screen. onCreate inflates the layout, then initView registers the activity as
 * the click listener for six report entries and sets the title. onClick maps the view id of each
 * entry to its report activity and starts that activity on top of this screen, which stays in the
 * back stack.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdatro.magician.R;

public class StatisticsActivity extends BaseActivity implements View.OnClickListener {
	private void initView() {
		findViewById(R.id.tv_business).setOnClickListener(this);
		findViewById(R.id.tv_keep_accounts).setOnClickListener(this);
		findViewById(R.id.tv_receipt).setOnClickListener(this);
		findViewById(R.id.tv_proj_sell).setOnClickListener(this);
		findViewById(R.id.tv_tech_clock).setOnClickListener(this);
		findViewById(R.id.tv_collect_money).setOnClickListener(this);
		setTitleText("统计");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Ids without a listener from initView never arrive here, and any other id falls through
		// to default and does nothing. A new entry needs both a setOnClickListener call in
		// initView and a case here.
		case R.id.tv_business:
			startActivity(new Intent(StatisticsActivity.this, NewBussinessStaticActivity.class));
			break;
		case R.id.tv_keep_accounts:
			startActivity(new Intent(StatisticsActivity.this, KeepAccountsQueryActivity.class));
			break;
		case R.id.tv_receipt:
			startActivity(new Intent(StatisticsActivity.this, InvoiceListActivity.class));
			break;
		case R.id.tv_proj_sell:
			startActivity(new Intent(StatisticsActivity.this, ProjSellStaticActivity.class));
			break;
		case R.id.tv_tech_clock:
			startActivity(new Intent(StatisticsActivity.this, TechUpClockStaticActivity.class));
			break;

		case R.id.tv_collect_money:
			startActivity(new Intent(StatisticsActivity.this, CollectMoneyStaticActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		initView();
	}
}
